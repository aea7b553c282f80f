// Stand-in for the Cast framework's WebImage (the Cast framework is not served here).
package images;

import android.net.Uri;

public class WebImage {
  private final Uri url;

  public WebImage(Uri url) {
    this.url = url;
  }

  public Uri getUrl() {
    return url;
  }
}
