// Stand-in for the media engine's PlaybackException (the engine is not served here).
package exoplayer;

public class PlaybackException extends Exception {
  public PlaybackException(String message, Throwable cause) {
    super(message, cause);
  }
}
