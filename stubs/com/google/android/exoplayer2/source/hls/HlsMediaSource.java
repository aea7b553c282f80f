// Stand-in for the media engine's HLS media source (the engine is not served here): it opens the
// playlist over HTTP.
package com.google.android.exoplayer2.source.hls;

import n3.v_2;
import r1.w1_2;
import u2.u_2;

public final class HlsMediaSource extends u_2 {
  private HlsMediaSource(v_2.b_2 dataSourceFactory, w1_2 mediaItem) {
    super(dataSourceFactory, mediaItem);
  }

  public static final class Factory implements u_2.a_2 {
    private final v_2.b_2 dataSourceFactory;

    public Factory(v_2.b_2 dataSourceFactory) {
      this.dataSourceFactory = dataSourceFactory;
    }

    public HlsMediaSource a(w1_2 mediaItem) {
      return new HlsMediaSource(dataSourceFactory, mediaItem);
    }
  }
}
