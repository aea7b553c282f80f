// Stand-in for the media engine's player under its obfuscated name (the engine is not served
// here): exoplayer.ExoPlayer, with setRepeatMode (s) and its builder.
package r1;

import android.content.Context;

import exoplayer.ExoPlayer;
import u2.u_2;

public class s_2 extends ExoPlayer {
  /** setRepeatMode: 2 repeats the whole playlist. */
  public void s(int repeatMode) {
    this.repeatMode = repeatMode;
  }

  public static final class b_2 {
    public b_2(Context context, m_2 renderersFactory) {}

    /** The player is handed its media sources ready-made, so it needs no factory of its own. */
    public b_2 l(u_2.a_2 mediaSourceFactory) {
      return this;
    }

    /** build */
    public s_2 f() {
      return new s_2();
    }
  }
}
