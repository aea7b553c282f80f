// Stand-in for the Cast framework's CastStateListener (see the README).
package com.google.android.gms.cast.framework;

public interface CastStateListener {
  /** 4: connected. */
  void onCastStateChanged(int newState);
}
