// Stand-in for Flutter's EventChannel (the Flutter engine is not served here): HlsPlayerPlugin
// never creates one and only clears its stream handler, so there are no events to send.
package io.flutter.plugin.common;

public class EventChannel {
  public void setStreamHandler(Object streamHandler) {}
}
