// Stand-in for ExoPlayer's DefaultMediaSourceFactory (see the README).
package com.google.android.exoplayer2.source;

import android.content.Context;

public final class DefaultMediaSourceFactory implements MediaSource.Factory {
  /**
   * Builds no sources here, unlike ExoPlayer's, which makes one per MediaItem.
   */
  public DefaultMediaSourceFactory(Context context) {}
}
