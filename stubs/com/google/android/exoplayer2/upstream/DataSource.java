// Stand-in for ExoPlayer's DataSource (see the README): its factory opens the stream at a uri and
// throws when it can't.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

public interface DataSource {
  interface Factory {
    /**
     * ExoPlayer's Factory has createDataSource() instead of this.
     */
    void open(Uri uri) throws IOException;
  }
}
