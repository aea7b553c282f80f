// Stand-in for ExoPlayer's DashMediaSource (see the README): it opens the manifest over HTTP.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class DashMediaSource extends MediaSource {
  private DashMediaSource(DefaultDataSourceFactory dataSourceFactory, MediaItem mediaItem) {
    super(dataSourceFactory, mediaItem);
  }

  public static final class Factory implements MediaSource.Factory {
    private final DefaultDataSourceFactory dataSourceFactory;

    /**
     * ExoPlayer's Factory takes any DataSource.Factory; here the manifest is fetched but never
     * parsed.
     */
    public Factory(DefaultDataSourceFactory dataSourceFactory) {
      this.dataSourceFactory = dataSourceFactory;
    }

    public DashMediaSource createMediaSource(MediaItem mediaItem) {
      return new DashMediaSource(dataSourceFactory, mediaItem);
    }
  }
}
