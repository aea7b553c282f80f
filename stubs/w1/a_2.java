// Stand-in for the media engine's RTMP data source (the engine is not served here): a TCP
// connection to the uri's host and port.
package w1;

import android.net.Uri;

import java.io.IOException;
import java.net.Socket;

import n3.DataSourceFactory;

public final class a_2 {
  private a_2() {}

  public static final class a_3 implements DataSourceFactory {
    @Override
    public void open(Uri uri) throws IOException {
      new Socket(uri.getHost(), uri.getPort()).close();
    }
  }
}
