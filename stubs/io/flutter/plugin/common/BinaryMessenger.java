// Stand-in for Flutter's embedding, which no registry serves: the messenger between the Dart side
// and the plug-ins, keeping the handler set for each channel name.
package io.flutter.plugin.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BinaryMessenger {
  private final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();

  void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
    if (handler == null) {
      handlers.remove(channel);
    } else {
      handlers.put(channel, handler);
    }
  }

  /**
   * Delivers a call sent to the channel, as the Dart side does.
   *
   * @return false when no handler is set for the channel, so nothing answers
   */
  public boolean send(String channel, MethodCall call, MethodChannel.Result result) {
    MethodChannel.MethodCallHandler handler = handlers.get(channel);
    if (handler == null) {
      return false;
    }
    handler.onMethodCall(call, result);
    return true;
  }
}
