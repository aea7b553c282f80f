// Stand-in for the media engine's DASH media source (the engine is not served here): it opens the
// manifest over HTTP.
package com.google.android.exoplayer2.source.dash;

import n3.u_2;
import r1.w1_2;

public final class DashMediaSource extends u2.u_2 {
  private DashMediaSource(u_2 dataSourceFactory, w1_2 mediaItem) {
    super(dataSourceFactory, mediaItem);
  }

  public static final class Factory implements u2.u_2.a_2 {
    private final u_2 dataSourceFactory;

    public Factory(u_2 dataSourceFactory) {
      this.dataSourceFactory = dataSourceFactory;
    }

    public DashMediaSource a(w1_2 mediaItem) {
      return new DashMediaSource(dataSourceFactory, mediaItem);
    }
  }
}
