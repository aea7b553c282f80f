// Stand-in for ExoPlayer's DefaultHttpDataSource (see the README).
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DefaultHttpDataSource {
  private DefaultHttpDataSource() {}

  /** Opens a stream with a GET that sends its User-Agent; an HTTP error throws. */
  public static class Factory implements DataSource.Factory {
    private String userAgent;

    /** Redirects that change protocol are not followed here. */
    public Factory setAllowCrossProtocolRedirects(boolean allowCrossProtocolRedirects) {
      return this;
    }

    public Factory setUserAgent(String userAgent) {
      this.userAgent = userAgent;
      return this;
    }

    @Override
    public void open(Uri uri) throws IOException {
      // No connect or read timeout is set, unlike ExoPlayer's 8-second defaults, and no body is
      // read.
      HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
      connection.setRequestProperty("User-Agent", userAgent);
      connection.getInputStream().close();
    }
  }
}
