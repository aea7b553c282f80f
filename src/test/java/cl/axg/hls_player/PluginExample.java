/*
 * Runs one scripted session against HlsPlayerPlugin. It serves the example files on a LocalServer
 * and starts zapping on channel 0 with a custom user agent. It waits until the screen plays and
 * has filled its EPG and thumbnail, prints what the screen shows, then asks for the link and
 * closes it. It then does the same for a single stream in MainActivity. Each reply goes through
 * print, and each screen's lifecycle is run down before the server stops.
 */
package cl.axg.hls_player;

import static cl.axg.hls_player.LocalServer.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import player.ViewIds;

/**
 * The example (mvn -q test -Dtest=PluginExample): it does the Flutter host's part for
 * HlsPlayerPlugin, sends the calls that a Dart app sends, opens each screen that the plugin
 * starts as Android would, and prints the answers and what the screens show. Its inputs, in
 * src/test/resources/example, are served on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {
  /**
   * A relative path, resolved against the working directory, so the run has to start from the
   * project root.
   */
  static final Path INPUTS = Paths.get("src/test/resources/example");

  @Test
  public void run() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    LocalServer server = new LocalServer();
    // Both streams are served from the same playlist file.
    for (String path : new String[] {"/uno.m3u8", "/dos.m3u8"}) server.put(path, Files.readAllBytes(INPUTS.resolve("playlist.m3u8")));
    server.put("/thumb.png", Files.readAllBytes(INPUTS.resolve("thumb.png")));
    // The EPG body is served at /epg/7, while the url handed to the plugin ends in /epg/STUDIO.
    server.put("/epg/7", Files.readAllBytes(INPUTS.resolve("epg.json")));
    String canales = new String(Files.readAllBytes(INPUTS.resolve("channels.json")), StandardCharsets.UTF_8)
        .replace("BASE", server.url(""));

    BinaryMessenger messenger = new BinaryMessenger();
    // Attaching registers the handler on this messenger; the plugin instance itself is not kept.
    new HlsPlayerPlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(app, messenger));

    print("initializeZapping", HlsPlayerPluginTest.send(messenger, "initializeZapping", "canales", canales,
        "playVideoAtIndex", 0, "isSearchingItem", false, "urlEPG", server.url("/epg/STUDIO"), "userAgent", "EjemploTV/1.0"));
    ActivityController<ZappingActivity> zapping =
        Robolectric.buildActivity(ZappingActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    ZappingActivity screen = zapping.get();
    // Waits on three separate asynchronous results at once: playback, the EPG title and the
    // thumbnail download.
    await(() -> ZappingActivity.player.isPlaying() && !text(screen, ViewIds.epgTitle).isEmpty()
        && ((ImageView) screen.findViewById(ViewIds.channelThumbnail)).getDrawable() != null);
    // The last part prints the first /uno.m3u8 request with its User-Agent; get() throws if that
    // stream was never requested.
    System.out.println("ZappingActivity shows: " + text(screen, ViewIds.channelNumber) + " " + text(screen, ViewIds.channelTitle)
        + " (" + text(screen, ViewIds.channelDescription) + "), now " + text(screen, ViewIds.epgTitle) + " "
        + text(screen, ViewIds.epgTimeStart) + "-" + text(screen, ViewIds.epgTimeEnd) + ", then " + text(screen, ViewIds.epgSubtitle)
        + "; its stream was asked for as " + server.requests.stream().filter(r -> r.startsWith("/uno.m3u8 ")).findFirst().get());
    print("getVideoLink", HlsPlayerPluginTest.send(messenger, "getVideoLink"));
    print("closeZapping", HlsPlayerPluginTest.send(messenger, "closeZapping"));
    // closeZapping only marks the screen as finishing; the controller still has to run its
    // lifecycle down.
    zapping.pause().stop().destroy();

    print("initializeVideo", HlsPlayerPluginTest.send(messenger, "initializeVideo", "url", server.url("/dos.m3u8")));
    ActivityController<MainActivity> video =
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    StyledPlayerView playerView = video.get().findViewById(ViewIds.playerView);
    await(() -> playerView.getPlayer().isPlaying());
    // Reads back the url extra that the plugin put on the intent.
    System.out.println("MainActivity plays " + video.get().getIntent().getStringExtra("url"));
    print("closeBuscador", HlsPlayerPluginTest.send(messenger, "closeBuscador"));
    // Screens are torn down before the server stops, so no further request reaches a closed
    // server.
    video.pause().stop().destroy();
    server.stop();
  }

  static String text(Activity activity, int id) {
    // The id must name a TextView, or the cast throws ClassCastException.
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  static void print(String method, HlsPlayerPluginTest.Answer answer) {
    // error takes precedence over notImplemented, which takes precedence over value; a success
    // with null prints null.
    System.out.println(method + " -> " + (answer.error != null ? "error " + answer.error
        : answer.notImplemented ? "not implemented" : answer.value));
  }
}
