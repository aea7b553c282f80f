/*
 * Robolectric tests for ZappingActivity, which receives a JSON list of channels and a guide URL
 * through its Intent, plays them in a static player and fills the guide from per-studio JSON. The
 * constructor fills a LocalServer with guide bodies for studios 1 to 4, one for each branch (a
 * current programme, only past ones, no "epg" array, an "error" reply), plus a thumbnail and four
 * minimal HLS playlists. Each test builds the activity through open, waits with await for work
 * done on other threads, and advances the main looper with idleFor for delayed tasks. close takes
 * the activity down before it stops the server.
 */
package cl.axg.hls_player;

import static cl.axg.hls_player.LocalServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.android.volley.NetworkDispatcher;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.Player;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import org.json.JSONObject;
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
public class ZappingActivityTest {
  /**
   * JUnit 4 makes a new instance for each test, so every test gets its own server with fresh
   * responses and request counts.
   */
  final LocalServer server = new LocalServer();
  /**
   * Set by open and read by close; a test that destroys the activity itself sets it to null so
   * close does not destroy it twice.
   */
  ActivityController<ZappingActivity> controller;

  public ZappingActivityTest() throws Exception {
    // Seconds since the epoch, the unit of fecha_ini and fecha_fin; the times below are offsets
    // from it, e.g. Noticias runs from half an hour ago to half an hour from now.
    long now = System.currentTimeMillis() / 1000;
    server.put("/epg/1", "{\"epg\":[" + program("Ayer", now - 7200, now - 3600) + "," + program("Noticias", now - 1800, now + 1800) + "]}");
    server.put("/epg/2", "{\"epg\":[" + program("Ayer", now - 7200, now - 3600) + "]}");
    // Studio 3 answers with programas instead of epg, and studio 4 with an error object;
    // theGuideTakesEachBranch checks both.
    server.put("/epg/3", "{\"programas\":[]}");
    server.put("/epg/4", "{\"error\":\"token\"}");
    server.put("/thumb.png", Files.readAllBytes(Paths.get("src/main/res/drawable/icon_primary.png")));
    // A bare #EXTM3U header at /0.m3u8 to /3.m3u8 is enough for the player's HTTP open to succeed.
    for (int i = 0; i < 4; i++) server.put("/" + i + ".m3u8", "#EXTM3U\n");
  }

  /**
   * The thumbnail path is link with its last segment swapped for /thumb.png, so /1.m3u8 becomes
   * /thumb.png, and numeroCanal is studio plus 10, so studio 2 shows 12.
   */
  static String channel(int vivo, String title, int studio, String link) {
    return "{\"vivo\":\"" + vivo + "\",\"titulo\":\"" + title + "\",\"descripcion\":\"Canal " + title
        + "\",\"imagenPath\":\"" + link.replaceAll("/[^/]*$", "/thumb.png") + "\",\"numeroCanal\":\"" + (studio + 10)
        + "\",\"studio\":\"" + studio + "\",\"linkReproductor\":\"" + link + "\"}";
  }

  /**
   * Times are written as strings of epoch seconds; siguiente becomes "Luego de" plus the title,
   * which the guide test reads back as the subtitle.
   */
  static String program(String title, long start, long end) {
    return "{\"titulo\":\"" + title + "\",\"fecha_ini\":\"" + start + "\",\"fecha_fin\":\"" + end
        + "\",\"run\":\"1\",\"anterior\":\"-\",\"siguiente\":\"Luego de " + title + "\"}";
  }

  /** Four channels on studios 1-4, the first live, opened as the plugin opens them. */
  ZappingActivity open(int index, boolean searching, String firstLink) throws Exception {
    // Only the first channel's link varies, so a test can point it at a missing playlist; the
    // others always play /1.m3u8 to /3.m3u8.
    String canales = "[" + channel(1, "Uno", 1, firstLink) + "," + channel(0, "Dos", 2, server.url("/1.m3u8")) + ","
        + channel(0, "Tres", 3, server.url("/2.m3u8")) + "," + channel(0, "Cuatro", 4, server.url("/3.m3u8")) + "]";
    // STUDIO stays literal in urlEPG; the guide tests pass only if the activity puts each
    // channel's studio in its place, e.g. Dos on studio 2 fetches /epg/2.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZappingActivity.class)
        .putExtra("canales", canales).putExtra("playVideoAtIndex", index)
        .putExtra("isSearchingItem", searching).putExtra("urlEPG", server.url("/epg/STUDIO"));
    // setup() runs create, start, resume and visible, so the views exist and the first load has
    // begun when open returns.
    controller = Robolectric.buildActivity(ZappingActivity.class, intent).setup();
    return controller.get();
  }

  ZappingActivity open(int index) throws Exception {
    ZappingActivity activity = open(index, false, server.url("/0.m3u8"));
    // Playback begins only after the stream is opened on another thread and the result is posted
    // to the main looper, so the test polls instead of asserting at once.
    await(() -> ZappingActivity.player.isPlaying());
    return activity;
  }

  static String text(ZappingActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  static int visibility(ZappingActivity activity, int id) {
    return activity.findViewById(id).getVisibility();
  }

  static int icon(Activity activity) {
    ImageView button = activity.findViewById(ViewIds.playPauseButton);
    return shadowOf(button.getDrawable()).getCreatedFromResId();
  }

  @After
  public void close() {
    if (controller != null) controller.pause().stop().destroy();
    server.stop();
  }

  @Test
  public void opensTheChannelAtTheGivenIndex() throws Exception {
    ZappingActivity activity = open(1);
    assertEquals(4, ZappingActivity.player.getMediaItemCount());
    assertEquals(1, ZappingActivity.player.getCurrentMediaItemIndex());
    // Requests are matched as the path, a space and the User-Agent, so this checks the stream was
    // fetched with StreamPlayer.userAgent.
    assertTrue(server.requests.contains("/1.m3u8 " + StreamPlayer.userAgent));
    assertEquals("Dos", text(activity, ViewIds.channelTitle));
    assertEquals("Canal Dos", text(activity, ViewIds.channelDescription));
    assertEquals("12", text(activity, ViewIds.channelNumber));
    // The thumbnail is fetched from /thumb.png off the main thread, so the test waits for a
    // drawable instead of checking at once.
    await(() -> ((ImageView) activity.findViewById(ViewIds.channelThumbnail)).getDrawable() != null);
    assertEquals(View.VISIBLE, visibility(activity, ViewIds.containerAlt));
    assertEquals(View.INVISIBLE, visibility(activity, ViewIds.containerPrimary));
    assertEquals(View.VISIBLE, visibility(activity, ViewIds.leftIcon));
  }

  @Test
  public void aLiveChannelWhileSearching() throws Exception {
    ZappingActivity activity = open(0, true, server.url("/0.m3u8"));
    assertEquals(View.VISIBLE, visibility(activity, ViewIds.containerPrimary));
    assertEquals(View.INVISIBLE, visibility(activity, ViewIds.containerAlt));
    for (int id : new int[] {ViewIds.leftIcon, ViewIds.rightIcon, ViewIds.bottomIcon, ViewIds.bottomRightIcon}) {
      assertEquals(View.INVISIBLE, visibility(activity, id));
    }
  }

  @Test
  public void theGuideTakesEachBranch() throws Exception {
    ZappingActivity activity = open(0);
    await(() -> text(activity, ViewIds.epgTitle).equals("Noticias"));
    assertEquals("Luego de Noticias", text(activity, ViewIds.epgSubtitle));
    long now = System.currentTimeMillis() / 1000;
    assertEquals(new SimpleDateFormat("HH:mm").format(new Date((now - 1800) * 1000)), text(activity, ViewIds.epgTimeStart));
    // 200 ms of main-looper time lets the guide's progress update run before the bar is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    int progress = ((ProgressBar) activity.findViewById(ViewIds.epgProgress)).getProgress();
    // Noticias started 1800 s ago and ends in 1800 s, so 1800 of 3600 s have passed, 50 %; the
    // range allows for seconds that pass and for rounding.
    assertTrue(progress >= 49 && progress <= 51);

    // Dos on studio 2 reads /epg/2, where every programme has ended, so the guide falls back to a
    // placeholder title and an end time of 00:00.
    activity.nextVideoClick(null); // all programmes past
    await(() -> text(activity, ViewIds.epgTitle).equals("Programa de Dos"));
    assertEquals("00:00", text(activity, ViewIds.epgTimeEnd));
    activity.nextVideoClick(null); // no "epg"
    await(() -> text(activity, ViewIds.epgSubtitle).equals("Programa de Tres"));
    activity.nextVideoClick(null); // "error": the texts stay
    // The request for /epg/4 must have been made, and 300 ms more looper time given, before it is
    // certain that the error left the Tres texts in place.
    await(() -> server.count("/epg/4") == 1);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    assertEquals("Programa de Tres", text(activity, ViewIds.epgTitle));
  }

  @Test
  public void zapsAroundTheList() throws Exception {
    ZappingActivity activity = open(0);
    // Previous from index 0 wraps to the last channel, 3, which needs repeat-all mode on the
    // player (see ExoPlayer.getPreviousMediaItemIndex).
    activity.previousVideoClick(null);
    assertEquals(3, ZappingActivity.player.getCurrentMediaItemIndex());
    assertEquals("Cuatro", text(activity, ViewIds.channelTitle));
    // Two nexts go from 3 to 0 to 1, so Dos is current.
    activity.nextVideoClick(null);
    activity.nextVideoClick(null);
    assertEquals("Dos", text(activity, ViewIds.channelTitle));
    // /1.m3u8 is requested exactly once, by this zap, since index 1 has not been played before in
    // this test.
    await(() -> ZappingActivity.player.isPlaying() && server.count("/1.m3u8") == 1);

    // The player's position changes only on seeks, never with playback, so forward lands on
    // exactly 10 000 ms and rewind goes back to 0.
    activity.forwardVideoClick(null);
    assertEquals(10_000, ZappingActivity.player.getCurrentPosition());
    activity.rewindVideoClick(null);
    assertEquals(0, ZappingActivity.player.getCurrentPosition());

    // The first click pauses, so the icon becomes iconSecondary and playback stops; the second
    // brings back iconPrimary and playback.
    activity.findViewById(ViewIds.playPauseButton).performClick();
    assertEquals(DrawableIds.iconSecondary, icon(activity));
    assertFalse(ZappingActivity.player.isPlaying());
    activity.findViewById(ViewIds.playPauseButton).performClick();
    assertEquals(DrawableIds.iconPrimary, icon(activity));
    assertTrue(ZappingActivity.player.isPlaying());

    activity.findViewById(ViewIds.topIcon).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void aTapTogglesTheControlsAndTheInfoButtonShowsTheGuide() throws Exception {
    ZappingActivity activity = open(0); // live, so the screen is set up without the preview icon
    activity.nextVideoClick(null);
    StyledPlayerView playerView = activity.findViewById(ViewIds.playerView);
    playerView.getVideoSurfaceView().performClick();
    assertFalse(playerView.isControllerFullyVisible());
    assertEquals(View.VISIBLE, visibility(activity, ViewIds.infoOverlay));
    assertEquals(View.VISIBLE, visibility(activity, ViewIds.containerSecondary));
    playerView.getVideoSurfaceView().performClick();
    assertTrue(playerView.isControllerFullyVisible());
    assertEquals(View.INVISIBLE, visibility(activity, ViewIds.infoOverlay));
    assertEquals(View.VISIBLE, visibility(activity, ViewIds.previewIcon));

    activity.findViewById(ViewIds.bottomIcon).performClick();
    assertEquals(View.VISIBLE, visibility(activity, ViewIds.containerSecondary));
    assertEquals(View.INVISIBLE, visibility(activity, ViewIds.mediaRouteButton));
    assertEquals(View.INVISIBLE, visibility(activity, ViewIds.topIcon));
  }

  /**
   * Counts live Volley NetworkDispatcher threads; each RequestQueue that is started adds its own
   * pool of them, so a rise after zapping would mean a new queue.
   */
  static long volleyDispatchers() {
    return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
  }

  @Test
  public void zappingReusesTheGuideQueueAndClosingStopsTheGuideProgress() throws Exception {
    // Index 3 makes the next zap wrap to Uno, whose /epg/1 holds the current Noticias programme.
    ZappingActivity activity = open(3);
    long dispatchers = volleyDispatchers();
    activity.nextVideoClick(null);
    assertTrue(volleyDispatchers() <= dispatchers);
    await(() -> text(activity, ViewIds.epgTitle).equals("Noticias"));
    ProgressBar bar = activity.findViewById(ViewIds.epgProgress);
    controller.pause().stop().destroy();
    controller = null;
    // With the bar reset to 0 and 200 ms of looper time, any progress update still scheduled after
    // destroy would move it, so 0 shows the updates stopped.
    bar.setProgress(0);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    assertEquals(0, bar.getProgress());
  }

  @Test
  public void aPlaybackErrorRetriesTenSecondsLater() throws Exception {
    // Nothing is put at /missing.m3u8, so opening the first channel fails and the player reports
    // an error and goes idle.
    open(0, false, server.url("/missing.m3u8"));
    await(() -> server.count("/missing.m3u8") >= 1 && ZappingActivity.player.getPlaybackState() == Player.STATE_IDLE);
    // tries holds the count of opens before the retry; 10 s of looper time runs the delayed retry,
    // whose open happens on another thread, hence the await.
    long tries = server.count("/missing.m3u8");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    await(() -> server.count("/missing.m3u8") > tries);
  }
}
