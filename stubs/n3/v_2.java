// Stand-in for the media engine's HTTP data source (the engine is not served here).
package n3;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class v_2 {
  private v_2() {}

  /** Opens a stream with a GET that sends its User-Agent; an HTTP error throws. */
  public static class b_2 implements DataSourceFactory {
    private String userAgent;

    /** Redirects that change protocol are not followed here. */
    public b_2 c(boolean allowCrossProtocolRedirects) {
      return this;
    }

    public b_2 d(String userAgent) {
      this.userAgent = userAgent;
      return this;
    }

    @Override
    public void open(Uri uri) throws IOException {
      HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
      connection.setRequestProperty("User-Agent", userAgent);
      connection.getInputStream().close();
    }
  }
}
