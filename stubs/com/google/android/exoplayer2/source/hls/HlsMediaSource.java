// Stand-in for ExoPlayer's HlsMediaSource (see the README): it opens the playlist over HTTP.
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

public final class HlsMediaSource extends MediaSource {
  private HlsMediaSource(DefaultHttpDataSource.Factory dataSourceFactory, MediaItem mediaItem) {
    super(dataSourceFactory, mediaItem);
  }

  public static final class Factory implements MediaSource.Factory {
    private final DefaultHttpDataSource.Factory dataSourceFactory;

    /**
     * ExoPlayer's Factory takes any DataSource.Factory; here the playlist is fetched but never
     * parsed.
     */
    public Factory(DefaultHttpDataSource.Factory dataSourceFactory) {
      this.dataSourceFactory = dataSourceFactory;
    }

    public HlsMediaSource createMediaSource(MediaItem mediaItem) {
      return new HlsMediaSource(dataSourceFactory, mediaItem);
    }
  }
}
