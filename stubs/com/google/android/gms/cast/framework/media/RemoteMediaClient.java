// Stand-in for the Cast framework's RemoteMediaClient (see the README): it keeps what the receiver
// was last told to load, and whether it plays.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;

public class RemoteMediaClient {
  private MediaInfo mediaInfo;
  private boolean playing;

  public void load(MediaLoadRequestData request) {
    mediaInfo = request.getMediaInfo();
    // Returns nothing and plays at once, unlike the framework's PendingResult.
    playing = true;
  }

  public void stop() {
    playing = false;
  }

  public MediaInfo getMediaInfo() {
    return mediaInfo;
  }

  public boolean isPlaying() {
    return playing;
  }
}
