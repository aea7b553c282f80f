// Stand-in for ExoPlayer's ProgressiveMediaSource (see the README).
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Opens the uri only; ExoPlayer's version extracts and loads samples.
 */
public final class ProgressiveMediaSource extends MediaSource {
  private ProgressiveMediaSource(DataSource.Factory dataSourceFactory, MediaItem mediaItem) {
    super(dataSourceFactory, mediaItem);
  }

  public static final class Factory implements MediaSource.Factory {
    private final DataSource.Factory dataSourceFactory;

    public Factory(DataSource.Factory dataSourceFactory) {
      this.dataSourceFactory = dataSourceFactory;
    }

    public ProgressiveMediaSource createMediaSource(MediaItem mediaItem) {
      return new ProgressiveMediaSource(dataSourceFactory, mediaItem);
    }
  }
}
