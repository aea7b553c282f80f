// Stand-in for the Cast framework's SessionManager (see the README): it keeps the current session
// and tells its listeners of its start and end.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SessionManager {
  private final List<SessionManagerListener> listeners = new ArrayList<>();
  private CastSession currentSession;

  public CastSession getCurrentCastSession() {
    return currentSession;
  }

  public void addSessionManagerListener(SessionManagerListener listener) {
    listeners.add(listener);
  }

  public void removeSessionManagerListener(SessionManagerListener listener) {
    listeners.remove(listener);
  }

  void startSession(String applicationId) {
    CastSession session = new CastSession(applicationId);
    currentSession = session;
    // Listeners run inside this call, back to back; the framework reports these events later, as
    // the device answers.
    for (SessionManagerListener listener : new ArrayList<>(listeners)) listener.onSessionStarting(session);
    String sessionId = UUID.randomUUID().toString();
    for (SessionManagerListener listener : new ArrayList<>(listeners)) listener.onSessionStarted(session, sessionId);
  }

  /** stopCasting also stops what the receiver plays. */
  public void endCurrentSession(boolean stopCasting) {
    CastSession session = currentSession;
    if (session == null) return;
    for (SessionManagerListener listener : new ArrayList<>(listeners)) listener.onSessionEnding(session);
    if (stopCasting) session.getRemoteMediaClient().stop();
    currentSession = null;
    for (SessionManagerListener listener : new ArrayList<>(listeners)) listener.onSessionEnded(session, 0);
  }
}
