// Stand-in for the media engine's media item (the engine is not served here).
package r1;

import android.net.Uri;

public final class w1_2 {
  public final Uri uri;

  private w1_2(Uri uri) {
    this.uri = uri;
  }

  /** fromUri */
  public static w1_2 d(Uri uri) {
    return new w1_2(uri);
  }
}
