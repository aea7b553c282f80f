// Stand-in for the Cast framework's WebImage (see the README).
package com.google.android.gms.common.images;

import android.net.Uri;

public class WebImage {
  private final Uri url;

  public WebImage(Uri url) {
    // Null accepted; framework throws.
    this.url = url;
  }

  public Uri getUrl() {
    return url;
  }
}
