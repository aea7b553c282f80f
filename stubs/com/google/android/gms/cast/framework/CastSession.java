// Stand-in for the Cast framework's CastSession (see the README): a session with the receiver
// application, and its media client.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession {
  private final String applicationId;
  private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

  CastSession(String applicationId) {
    this.applicationId = applicationId;
  }

  public String getApplicationId() {
    return applicationId;
  }

  /**
   * Never null here, unlike the framework when disconnected.
   */
  public RemoteMediaClient getRemoteMediaClient() {
    return remoteMediaClient;
  }
}
