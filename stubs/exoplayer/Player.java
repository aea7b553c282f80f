// Stand-in for the media engine's Player (the engine is not served here): its states and listener.
package exoplayer;

public interface Player {
  int STATE_IDLE = 1;
  int STATE_BUFFERING = 2;
  int STATE_READY = 3;
  int STATE_ENDED = 4;

  interface Listener {
    default void onPlaybackStateChanged(int playbackState) {}

    default void onPlayerError(PlaybackException error) {}
  }
}
