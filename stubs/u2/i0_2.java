// Stand-in for the media engine's progressive media source (the engine is not served here).
package u2;

import n3.DataSourceFactory;
import r1.w1_2;

public final class i0_2 extends u_2 {
  private i0_2(DataSourceFactory dataSourceFactory, w1_2 mediaItem) {
    super(dataSourceFactory, mediaItem);
  }

  public static final class b_2 implements u_2.a_2 {
    private final DataSourceFactory dataSourceFactory;

    public b_2(DataSourceFactory dataSourceFactory) {
      this.dataSourceFactory = dataSourceFactory;
    }

    public i0_2 b(w1_2 mediaItem) {
      return new i0_2(dataSourceFactory, mediaItem);
    }
  }
}
