// Stand-in for ExoPlayer's MediaSource (see the README): one media item, opened through a data
// source factory.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

public class MediaSource {
  private final DataSource.Factory dataSourceFactory;
  private final MediaItem mediaItem;

  public MediaSource(DataSource.Factory dataSourceFactory, MediaItem mediaItem) {
    this.dataSourceFactory = dataSourceFactory;
    this.mediaItem = mediaItem;
  }

  /**
   * ExoPlayer's MediaSource is an interface without this method.
   */
  public void open() throws IOException {
    dataSourceFactory.open(mediaItem.uri);
  }

  /** A factory of media sources. */
  public interface Factory {}
}
