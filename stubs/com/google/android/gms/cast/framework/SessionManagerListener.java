// Stand-in for the Cast framework's SessionManagerListener (see the README).
package com.google.android.gms.cast.framework;

/**
 * Not generic here, unlike the framework's session-typed one.
 */
public interface SessionManagerListener {
  void onSessionStarting(CastSession session);

  void onSessionStarted(CastSession session, String sessionId);

  void onSessionStartFailed(CastSession session, int error);

  void onSessionEnding(CastSession session);

  void onSessionEnded(CastSession session, int error);

  void onSessionResuming(CastSession session, String sessionId);

  void onSessionResumed(CastSession session, boolean wasSuspended);

  void onSessionResumeFailed(CastSession session, int error);

  void onSessionSuspended(CastSession session, int reason);
}
