// Stand-in for ExoPlayer's PlayerEmsgHandler, which only
// com.google.android.exoplayer2.source.dash.DashChunkSource names (see the README).
package com.google.android.exoplayer2.source.dash;

public final class PlayerEmsgHandler {
  /**
   * The callback declares none of ExoPlayer's methods here.
   */
  public interface PlayerEmsgCallback {}
}
