// Stand-in for ExoPlayer's DefaultTrackSelector (see the README; a stream has one track, so its
// parameters change nothing).
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

public final class DefaultTrackSelector {
  public DefaultTrackSelector(Context context) {}

  public Parameters.Builder buildUponParameters() {
    // A fresh builder each call, not one built on the current parameters as in ExoPlayer.
    return new Parameters.Builder();
  }

  public void setParameters(Parameters.Builder parameters) {}

  public static final class Parameters {
    public static final class Builder {
      /** A setting that the code calls under an obfuscated name that no use shows. */
      public Builder v0(int value) {
        return this;
      }
    }
  }
}
