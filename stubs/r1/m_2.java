// Stand-in for the media engine's renderers factory (the engine is not served here; there are no
// renderers, so its setting changes nothing).
package r1;

import android.content.Context;

public final class m_2 {
  public m_2(Context context) {}

  public m_2 j(int mode) {
    return this;
  }
}
