/*
 * Robolectric tests for casting from ZappingActivity. They are driven through a
 * ZappingActivityTest helper, whose server serves the streams and thumbnail, and through the
 * shared CastContext session manager. The tests check four things. The cast options come from the
 * manifest. Tapping the route button starts a session that loads the current channel with its
 * title, subtitle and image while local playback stops. Zapping reloads the receiver, and ending
 * the session resumes local play. Destroying the screen stops the receiver and ends the session,
 * and a failed start is recorded.
 */
package cl.axg.hls_player;

import static cl.axg.hls_player.LocalServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.mediarouter.app.MediaRouteButton;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import player.StyleIds;
import player.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class CastTest {
  final ZappingActivityTest screen = new ZappingActivityTest();
  final Application app = RuntimeEnvironment.getApplication();
  /**
   * Fetched from the application's shared CastContext, so it sees whichever session the screen
   * starts.
   */
  final SessionManager sessions = CastContext.getSharedInstance(app).getSessionManager();

  /**
   * Field initialisers run inside this constructor, so any checked exception they raise has to be
   * declared here.
   */
  public CastTest() throws Exception {}

  @After
  public void close() {
    screen.close();
  }

  @Test
  public void theFrameworkTakesItsOptionsFromTheManifest() {
    CastOptions options = CastContext.getSharedInstance(app).getCastOptions();
    // The receiver application id must equal the string resource StyleIds.styleDefault, and the
    // receiver is stopped when the session ends.
    assertEquals(app.getString(StyleIds.styleDefault), options.getReceiverApplicationId());
    assertTrue(options.getStopReceiverOnEnd());
    assertTrue(options.getResumeSavedSession());
    // No additional session providers are registered.
    assertNull(new CastOptionsProvider().getAdditionalSessionProviders(app));
  }

  @Test
  public void castingLoadsTheChannelAndEndingResumesLocalPlayback() throws Exception {
    // Opens on index 1, the channel served at /1.m3u8 by the helper's server.
    ZappingActivity activity = screen.open(1);
    // Clicking the route button is what connects and starts the cast session here.
    activity.findViewById(ViewIds.mediaRouteButton).performClick();
    assertEquals(app.getString(StyleIds.styleDefault), sessions.getCurrentCastSession().getApplicationId());
    RemoteMediaClient receiver = sessions.getCurrentCastSession().getRemoteMediaClient();
    MediaInfo loaded = receiver.getMediaInfo();
    assertEquals(screen.server.url("/1.m3u8"), loaded.getContentId());
    // The stream is sent as buffered, not live.
    assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, loaded.getStreamType());
    assertEquals("Dos", loaded.getMetadata().getString(MediaMetadata.KEY_TITLE));
    assertEquals("Canal Dos", loaded.getMetadata().getString(MediaMetadata.KEY_SUBTITLE));
    assertEquals(screen.server.url("/thumb.png"), loaded.getMetadata().getImages().get(0).getUrl().toString());
    // Once the receiver has the media, the static player on ZappingActivity stops playing locally.
    assertFalse(ZappingActivity.player.isPlaying());

    // Zapping while casting loads the next channel, /2.m3u8, on the receiver.
    activity.nextVideoClick(null);
    assertEquals(screen.server.url("/2.m3u8"), receiver.getMediaInfo().getContentId());

    // false leaves the receiver app running. Local playback restarts asynchronously, so await
    // pumps the main looper until it does.
    sessions.endCurrentSession(false);
    await(() -> ZappingActivity.player.isPlaying());
  }

  @Test
  public void leavingStopsTheReceiverAndEndsTheSession() throws Exception {
    screen.open(0).findViewById(ViewIds.mediaRouteButton).performClick();
    RemoteMediaClient receiver = sessions.getCurrentCastSession().getRemoteMediaClient();
    assertTrue(receiver.isPlaying());
    // Running the lifecycle down to destroy must stop the receiver and end the session. The
    // helper's controller is cleared because the activity is already destroyed.
    screen.controller.pause().stop().destroy();
    screen.controller = null;
    assertFalse(receiver.isPlaying());
    assertNull(sessions.getCurrentCastSession());

    // the screen no longer listens: connecting again reaches none of it
    MediaRouteButton button = new MediaRouteButton(app, null);
    CastButtonFactory.setUpMediaRouteButton(app, button);
    button.performClick();
    // true also stops the receiver, ending the session that the fresh button started.
    sessions.endCurrentSession(true);
  }

  @Test
  public void aFailedStartIsReported() throws Exception {
    // The session callback is called directly with a null session and error 2100, and the activity
    // must pass that code on to CastContext.
    screen.open(0).onSessionStartFailed(null, 2100);
    assertEquals(2100, CastContext.getSharedInstance(app).getSessionError());
  }
}
