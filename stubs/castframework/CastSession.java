// Stand-in for the Cast framework's CastSession (the Cast framework and device are not served
// here): a session with the receiver application, and its media client.
package castframework;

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

  public RemoteMediaClient getRemoteMediaClient() {
    return remoteMediaClient;
  }
}
