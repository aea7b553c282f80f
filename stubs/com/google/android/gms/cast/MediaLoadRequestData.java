// Stand-in for the Cast framework's MediaLoadRequestData (see the README).
package com.google.android.gms.cast;

/**
 * Keeps only the media info, not Cast's autoplay or start time.
 */
public class MediaLoadRequestData {
  private MediaInfo mediaInfo;

  public MediaInfo getMediaInfo() {
    return mediaInfo;
  }

  public static class Builder {
    private final MediaLoadRequestData request = new MediaLoadRequestData();

    public Builder setMediaInfo(MediaInfo mediaInfo) {
      request.mediaInfo = mediaInfo;
      return this;
    }

    public MediaLoadRequestData build() {
      return request;
    }
  }
}
