/*
 * Robolectric tests for MainActivity, the single-stream screen. open starts the activity from an
 * intent carrying the url extra for a LocalServer that serves a minimal HLS playlist. player
 * reaches its ExoPlayer through the player view, and await pumps the main looper until playback or
 * requests catch up. The tests cover the user agent sent, a missing extra, the play/pause, seek,
 * tap and close controls, the retry after a failed load, and lifecycle stop/restart/destroy. They
 * also cover how StreamPlayer picks a media source from the URL.
 */
package cl.axg.hls_player;

import static cl.axg.hls_player.LocalServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import player.DrawableIds;
import player.StreamPlayer;
import player.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  final Application app = RuntimeEnvironment.getApplication();
  final LocalServer server = new LocalServer();
  ActivityController<MainActivity> controller;

  public MainActivityTest() throws Exception {
    // A bare #EXTM3U header is enough stream for the player to reach playing here.
    server.put("/live.m3u8", "#EXTM3U\n");
  }

  @After
  public void stopServer() {
    server.stop();
  }

  MainActivity open(String path) {
    Intent intent = new Intent(app, MainActivity.class).putExtra("url", server.url(path));
    // setup runs create, start and resume, and the controller is kept so tests can drive the rest
    // of the lifecycle.
    controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
    return controller.get();
  }

  static ExoPlayer player(MainActivity activity) {
    return ((StyledPlayerView) activity.findViewById(ViewIds.playerView)).getPlayer();
  }

  @Test
  public void playsTheUrlWithTheUserAgent() throws Exception {
    MainActivity activity = open("/live.m3u8");
    await(() -> player(activity).isPlaying());
    // The first request is the playlist, sent with StreamPlayer's static userAgent.
    assertEquals("/live.m3u8 " + StreamPlayer.userAgent, server.requests.get(0));
  }

  @Test
  public void withoutExtrasItThrows() {
    // Built with no intent extras, create throws IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> Robolectric.buildActivity(MainActivity.class).create());
  }

  @Test
  public void theControls() throws Exception {
    MainActivity activity = open("/live.m3u8");
    ExoPlayer player = player(activity);
    await(player::isPlaying);
    ImageView button = activity.findViewById(ViewIds.playPauseButton);
    // Each click toggles playback and swaps the button icon: iconSecondary while paused,
    // iconPrimary while playing.
    button.performClick();
    assertEquals(DrawableIds.iconSecondary, ZappingActivityTest.icon(activity));
    assertFalse(player.isPlaying());
    button.performClick();
    assertEquals(DrawableIds.iconPrimary, ZappingActivityTest.icon(activity));
    assertTrue(player.isPlaying());

    activity.forwardVideoClick(null);
    activity.forwardVideoClick(null);
    activity.rewindVideoClick(null);
    // Two forwards and one rewind from 0 leave the position at 10 000 ms.
    assertEquals(10_000, player.getCurrentPosition());

    StyledPlayerView playerView = activity.findViewById(ViewIds.playerView);
    // Taps on the video surface toggle the controller: the first hides it, the second shows it
    // fully.
    playerView.getVideoSurfaceView().performClick();
    assertFalse(playerView.isControllerFullyVisible());
    playerView.getVideoSurfaceView().performClick();
    assertTrue(playerView.isControllerFullyVisible());
    // The controls layout's background is created from DrawableIds.iconTertiary.
    assertEquals(DrawableIds.iconTertiary,
        shadowOf(activity.findViewById(ViewIds.controlsLayout).getBackground()).getCreatedFromResId());

    // The close button finishes the activity.
    activity.closeImgBtnOnClick(null);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void aPlaybackErrorRetriesTenSecondsLater() throws Exception {
    MainActivity activity = open("/missing.m3u8");
    // The missing path gets a 404; a single request with an idle player marks the first failed
    // attempt.
    await(() -> server.count("/missing.m3u8") == 1 && player(activity).getPlaybackState() == Player.STATE_IDLE);
    // Advancing the main looper 10 s fires the scheduled retry, seen as the second request.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    await(() -> server.count("/missing.m3u8") == 2 && player(activity).getPlaybackState() == Player.STATE_IDLE);
    controller.pause().stop().destroy(); // the next retry is due after the player is gone
    // Passes the time of the next retry after destroy; the test only needs nothing to throw here.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
  }

  @Test
  public void pauseRestartAndDestroy() throws Exception {
    MainActivity activity = open("/live.m3u8");
    ExoPlayer player = player(activity);
    await(player::isPlaying);
    // Stopping pauses playback, restart resumes it, and destroy leaves the player idle.
    controller.pause().stop();
    assertFalse(player.isPlaying());
    controller.restart();
    assertTrue(player.isPlaying());
    controller.pause().stop().destroy();
    assertEquals(Player.STATE_IDLE, player.getPlaybackState());
  }

  @Test
  public void createMediaSourceChoosesByTheKindOfUrl() throws Exception {
    StreamPlayer streams = new StreamPlayer();
    // The upper-case extension still selects HLS, so the extension check ignores case.
    server.put("/a.M3U8", "#EXTM3U\n");
    server.put("/a.mpd", "<MPD/>");
    HlsMediaSource hls = (HlsMediaSource) streams.createMediaSource(Uri.parse(server.url("/a.M3U8")), app);
    DashMediaSource dash = (DashMediaSource) streams.createMediaSource(Uri.parse(server.url("/a.mpd")), app);
    // Opening each source fetches its manifest in call order, each request carrying the user
    // agent.
    hls.open();
    dash.open();
    assertEquals("/a.M3U8 " + StreamPlayer.userAgent, server.requests.get(0));
    assertEquals("/a.mpd " + StreamPlayer.userAgent, server.requests.get(1));
    try (ServerSocket socket = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
      // Bounds accept at 5 s, so a source that never connects fails the test instead of hanging
      // it.
      socket.setSoTimeout(5000);
      // The rtmp source connects over TCP to the given port; the connection is accepted and closed
      // at once.
      streams.createMediaSource(Uri.parse("rtmp://127.0.0.1:" + socket.getLocalPort() + "/live"), app).open();
      socket.accept().close();
      // An upper-case SRT scheme with a query string also connects.
      streams.createMediaSource(Uri.parse("SRT://127.0.0.1:" + socket.getLocalPort() + "/live?streamid=a"), app).open();
      socket.accept().close();
    }
    // A plain mp4 URL gets no media source at all.
    assertNull(streams.createMediaSource(Uri.parse(server.url("/video.mp4")), app));
  }
}
