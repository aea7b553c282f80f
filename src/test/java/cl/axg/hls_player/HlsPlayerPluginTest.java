/*
 * Drives HlsPlayerPlugin the way the Flutter engine would. Attaching registers the plugin on a
 * BinaryMessenger. send builds a MethodCall on channel hls_player and collects the reply in an
 * Answer. The Robolectric application records which activity each call starts. The tests cover
 * detaching, the argument checks of initializeVideo and initializeZapping, fetching the current
 * link, closing both screens, unknown methods and the host activity.
 */
package cl.axg.hls_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import player.StreamPlayer;

@RunWith(RobolectricTestRunner.class)
public class HlsPlayerPluginTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final BinaryMessenger messenger = new BinaryMessenger();
  private final FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(app, messenger);
  private final HlsPlayerPlugin plugin = new HlsPlayerPlugin();

  /** What the Dart side receives. */
  static class Answer implements MethodChannel.Result {
    /**
     * Only the reply the handler chose is set: value on success, the error code on error (its
     * message and details are dropped), or the flag on notImplemented.
     */
    Object value;
    String error;
    boolean notImplemented;

    @Override public void success(Object result) { value = result; }
    @Override public void error(String code, String message, Object details) { error = code; }
    @Override public void notImplemented() { notImplemented = true; }
  }

  static Answer send(BinaryMessenger messenger, String method, Object... keysAndValues) {
    Map<String, Object> arguments = new HashMap<>();
    // Arguments alternate key then value, so keys must be Strings and the count even, or the loop
    // throws. For example, ("url", "x") gives {url=x}.
    for (int i = 0; i < keysAndValues.length; i += 2) arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
    Answer answer = new Answer();
    // The assertions read answer as soon as send returns, so they rely on the messenger replying
    // synchronously.
    messenger.send("hls_player", new MethodCall(method, arguments), answer);
    return answer;
  }

  @Before
  public void attach() {
    // Every test starts attached; only detachDropsTheHandler undoes it.
    plugin.onAttachedToEngine(binding);
  }

  @Test
  public void detachDropsTheHandler() {
    plugin.onDetachedFromEngine(binding);
    // With the handler removed, the call is answered notImplemented and nothing is launched.
    assertTrue(send(messenger, "initializeVideo", "url", "http://127.0.0.1/a.m3u8").notImplemented);
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test
  public void initializeVideoStartsMainActivity() {
    // The reply echoes the url, and the started intent targets MainActivity with that url as its
    // extra.
    assertEquals("http://127.0.0.1/a.m3u8", send(messenger, "initializeVideo", "url", "http://127.0.0.1/a.m3u8").value);
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    assertEquals("http://127.0.0.1/a.m3u8", started.getStringExtra("url"));

    // An empty url and a missing url are rejected with the same code; the assertNull below shows
    // that neither queued an intent.
    assertEquals("Argumento invalido", send(messenger, "initializeVideo", "url", "").error);
    assertEquals("Argumento invalido", send(messenger, "initializeVideo").error);
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test
  public void initializeZappingStartsZappingActivity() {
    // initializeZapping overwrites the static userAgent, so the old value is saved here and put
    // back in finally for other tests that read it.
    String userAgent = StreamPlayer.userAgent;
    try {
      Answer answer = send(messenger, "initializeZapping", "canales", "[]", "playVideoAtIndex", 2,
          "isSearchingItem", true, "urlEPG", "http://127.0.0.1/epg/STUDIO", "userAgent", "Agent/2");
      // The reply echoes the canales JSON unchanged.
      assertEquals("[]", answer.value);
      Intent started = shadowOf(app).getNextStartedActivity();
      assertEquals(ZappingActivity.class.getName(), started.getComponent().getClassName());
      assertEquals(2, started.getIntExtra("playVideoAtIndex", 0));
      assertTrue(started.getBooleanExtra("isSearchingItem", false));
      assertEquals("http://127.0.0.1/epg/STUDIO", started.getStringExtra("urlEPG"));
      // The userAgent argument replaces the static value that StreamPlayer sends.
      assertEquals("Agent/2", StreamPlayer.userAgent);

      // Without playVideoAtIndex and urlEPG, the call fails with Catch error and starts nothing.
      assertEquals("Catch error", send(messenger, "initializeZapping", "canales", "[]", "isSearchingItem", true).error);
      assertNull(shadowOf(app).getNextStartedActivity());
    } finally {
      StreamPlayer.userAgent = userAgent;
    }
  }

  @Test
  public void getVideoLinkAndCloseTheScreens() throws Exception {
    LocalServer server = new LocalServer();
    // The second channel's link is /1.m3u8, so starting at index 1 makes getVideoLink return it.
    String canales = "[" + ZappingActivityTest.channel(1, "Uno", 1, server.url("/0.m3u8")) + ","
        + ZappingActivityTest.channel(0, "Dos", 2, server.url("/1.m3u8")) + "]";
    send(messenger, "initializeZapping", "canales", canales, "playVideoAtIndex", 1, "isSearchingItem", false,
        "urlEPG", server.url("/epg/STUDIO"));
    // The plugin only queues the intent; the test builds the activity from it, as the system
    // would.
    ActivityController<ZappingActivity> zapping =
        Robolectric.buildActivity(ZappingActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    assertEquals(server.url("/1.m3u8"), send(messenger, "getVideoLink").value);
    // closeZapping answers true and marks the running ZappingActivity as finishing.
    assertEquals(true, send(messenger, "closeZapping").value);
    assertTrue(zapping.get().isFinishing());
    zapping.destroy();

    send(messenger, "initializeVideo", "url", server.url("/0.m3u8"));
    ActivityController<MainActivity> video =
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    // closeBuscador does the same for MainActivity.
    assertEquals(true, send(messenger, "closeBuscador").value);
    assertTrue(video.get().isFinishing());
    video.destroy();
    server.stop();
  }

  @Test
  public void otherMethodsAreNotImplemented() {
    Answer answer = send(messenger, "play");
    assertTrue(answer.notImplemented);
    // An unknown method is answered notImplemented, not as an error.
    assertNull(answer.error);
  }

  @Test
  public void theHostActivityStarts() {
    // Only checks that the host activity gets through setup and has a window.
    assertTrue(Robolectric.buildActivity(com.example.win.MainActivity.class).setup().get().getWindow() != null);
  }
}
