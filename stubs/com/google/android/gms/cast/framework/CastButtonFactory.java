// Stand-in for the Cast framework's CastButtonFactory (see the README): a click on the button
// connects the stand-in device.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
  private CastButtonFactory() {}

  public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
    // A click connects at once, no chooser.
    button.setOnClickListener(v -> CastContext.getSharedInstance(context).connect());
  }
}
