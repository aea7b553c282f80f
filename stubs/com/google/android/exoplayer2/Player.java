// Stand-in for ExoPlayer's Player (see the README): its states and listener.
package com.google.android.exoplayer2;

public interface Player {
  int STATE_IDLE = 1;
  int STATE_BUFFERING = 2;
  int STATE_READY = 3;
  int STATE_ENDED = 4;

  /**
   * Only two callbacks here; ExoPlayer's Listener has many more.
   */
  interface Listener {
    default void onPlaybackStateChanged(int playbackState) {}

    default void onPlayerError(PlaybackException error) {}
  }
}
