// Stand-in for ExoPlayer's PlaybackException (see the README).
package com.google.android.exoplayer2;

public class PlaybackException extends Exception {
  /**
   * Takes no error code, unlike ExoPlayer's constructor, which requires one.
   */
  public PlaybackException(String message, Throwable cause) {
    super(message, cause);
  }
}
