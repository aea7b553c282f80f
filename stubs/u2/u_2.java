// Stand-in for the media engine's media source (the engine is not served here): one media item,
// opened through a data source factory.
package u2;

import java.io.IOException;

import n3.DataSourceFactory;
import r1.w1_2;

public class u_2 {
  private final DataSourceFactory dataSourceFactory;
  private final w1_2 mediaItem;

  public u_2(DataSourceFactory dataSourceFactory, w1_2 mediaItem) {
    this.dataSourceFactory = dataSourceFactory;
    this.mediaItem = mediaItem;
  }

  public void open() throws IOException {
    dataSourceFactory.open(mediaItem.uri);
  }

  /** A factory of media sources. */
  public interface a_2 {}
}
