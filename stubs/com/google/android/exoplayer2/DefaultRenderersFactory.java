// Stand-in for ExoPlayer's DefaultRenderersFactory (see the README; there are no renderers, so its
// setting changes nothing).
package com.google.android.exoplayer2;

import android.content.Context;

public final class DefaultRenderersFactory {
  public DefaultRenderersFactory(Context context) {}

  public DefaultRenderersFactory setExtensionRendererMode(int mode) {
    return this;
  }
}
