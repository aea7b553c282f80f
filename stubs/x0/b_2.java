// Stand-in for the SRT data source factory that the code calls under an obfuscated name (see the
// README): a TCP connection to the host and port it was given.
package x0;

import android.net.Uri;

import java.io.IOException;
import java.net.Socket;

import com.google.android.exoplayer2.upstream.DataSource;

public final class b_2 implements DataSource.Factory {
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
