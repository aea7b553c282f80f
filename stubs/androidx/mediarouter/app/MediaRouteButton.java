// Stand-in for androidx.mediarouter's MediaRouteButton (see the README): a plain view that
// CastButtonFactory makes connect the Cast device.
package androidx.mediarouter.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing and opens no route chooser on a click, unlike the library's button.
 */
public class MediaRouteButton extends View {
  public MediaRouteButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
