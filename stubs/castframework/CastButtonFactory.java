// Stand-in for the Cast framework's CastButtonFactory (the Cast framework and device are not
// served here): a click on the button connects the stand-in device.
package castframework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
  private CastButtonFactory() {}

  public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
    button.setOnClickListener(v -> CastContext.getSharedInstance(context).connect());
  }
}
