/*
 * Wraps the JDK HttpServer with one context on /, which answers every request from the bodies map.
 * Tests register bodies with put, build absolute URLs with url, and count requests afterwards.
 * await lets a test wait on background work by pumping Robolectric's main looper. The request log
 * and the bodies map are concurrent collections because the server's handler thread writes them
 * while the test thread reads them.
 */
package cl.axg.hls_player;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * An HTTP server on 127.0.0.1 for the tests and the example: it serves the bodies put under their
 * paths, answers 404 to any other path, and notes each request as "path User-Agent".
 */
public class LocalServer {
  public final List<String> requests = new CopyOnWriteArrayList<>();
  private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
  private final HttpServer server;

  public LocalServer() throws IOException {
    // Port 0 picks a free port, which url reads back; a backlog of 0 means the system default.
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", exchange -> {
      String path = exchange.getRequestURI().getPath();
      // Logged before the lookup, so requests that get a 404 are counted too; a request without
      // User-Agent is logged with the text null.
      requests.add(path + " " + exchange.getRequestHeaders().getFirst("User-Agent"));
      byte[] body = bodies.get(path);
      // A length of -1 sends no body, which suits the 404. A 200 states the exact length; an empty
      // body's 0 would mean chunked encoding.
      exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
      if (body != null) exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
  }

  public String url(String path) {
    return "http://127.0.0.1:" + server.getAddress().getPort() + path;
  }

  public void put(String path, byte[] body) {
    bodies.put(path, body);
  }

  public void put(String path, String body) {
    put(path, body.getBytes(UTF_8));
  }

  public long count(String path) {
    // Matches the path plus a space, so count("/a") does not also count "/a.m3u8".
    return requests.stream().filter(r -> r.startsWith(path + " ")).count();
  }

  public void stop() {
    // A delay of 0 closes the server at once without waiting for open exchanges.
    server.stop(0);
  }

  /** Runs the main looper until the condition holds, for at most 10 s. */
  public static void await(BooleanSupplier condition) throws InterruptedException {
    long deadline = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      // Throwing AssertionError fails the calling test instead of letting it hang.
      if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
      // Work posted to the main thread runs only when the looper is idled. The 5 ms sleep gives
      // background loads time to post it.
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(5);
    }
  }
}
