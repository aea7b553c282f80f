// Stand-in for Flutter's BinaryMessenger (the Flutter engine is not served here): it hands a
// method call sent on a channel name to the handler set for that name, and the handler answers
// through the Result. Nothing is encoded to bytes.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/**
 * An interface in Flutter; here a concrete class.
 */
public class BinaryMessenger {
  private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

  void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
    handlers.put(channel, handler);
  }

  /** What the Dart side does: a call that no handler takes is answered notImplemented. */
  public void send(String channel, MethodCall call, MethodChannel.Result result) {
    MethodChannel.MethodCallHandler handler = handlers.get(channel);
    if (handler == null) {
      result.notImplemented();
    } else {
      handler.onMethodCall(call, result);
    }
  }
}
