// Stand-in for ExoPlayer's RTMP extension, RtmpDataSource (see the README): a TCP connection to
// the uri's host and port.
package com.google.android.exoplayer2.ext.rtmp;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.net.Socket;

public final class RtmpDataSource {
  private RtmpDataSource() {}

  public static final class Factory implements DataSource.Factory {
    @Override
    public void open(Uri uri) throws IOException {
      // No RTMP handshake; a uri without a port gives -1, which Socket rejects.
      new Socket(uri.getHost(), uri.getPort()).close();
    }
  }
}
