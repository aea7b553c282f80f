// Stand-in for the media engine's default media source factory (the engine is not served here).
package u2;

import android.content.Context;

public final class j_2 implements u_2.a_2 {
  public j_2(Context context) {}
}
