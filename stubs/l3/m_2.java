// Stand-in for the media engine's track selector (the engine is not served here; a stream has one
// track, so its parameters change nothing).
package l3;

import android.content.Context;

public final class m_2 {
  public m_2(Context context) {}

  public d_2 C() {
    return new d_2();
  }

  public void c0(d_2 parameters) {}

  public static final class d_2 {
    public d_2 v0(int value) {
      return this;
    }
  }
}
