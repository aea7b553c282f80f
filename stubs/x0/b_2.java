// Stand-in for the media engine's SRT data source (the engine is not served here): a TCP
// connection to the host and port it was given.
package x0;

import android.net.Uri;

import java.io.IOException;
import java.net.Socket;

import n3.DataSourceFactory;

public final class b_2 implements DataSourceFactory {
  private final String host;
  private final int port;

  public b_2(String host, int port, String passphrase) {
    this.host = host;
    this.port = port;
  }

  @Override
  public void open(Uri uri) throws IOException {
    new Socket(host, port).close();
  }
}
