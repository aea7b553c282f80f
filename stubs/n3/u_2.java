// Stand-in for the media engine's default data source factory (the engine is not served here):
// HTTP with the given User-Agent.
package n3;

import android.content.Context;

public final class u_2 extends v_2.b_2 {
  public u_2(Context context, String userAgent) {
    d(userAgent);
  }
}
