/*
 * A Flutter plugin that answers "getPlatformVersion" over a method channel with the Android
 * release string and reports every other method as not implemented.
 */
package velnetix;

import android.os.Build;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

public class FlutterVelneTixPlugin implements FlutterPlugin, MethodCallHandler {
  private MethodChannel channel;

  @Override
  public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
    // The Dart side must open a channel with this same name, or its calls will not reach this
    // handler.
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "flutter_native_splash");
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onMethodCall(MethodCall call, Result result) {
    if (call.method.equals("getPlatformVersion")) {
      // For example, when the release is "14" the reply is "Android 14".
      result.success("Android " + Build.VERSION.RELEASE);
    } else {
      result.notImplemented();
    }
  }

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    // This assumes onAttachedToEngine ran first and set channel, and clearing the handler stops
    // further calls from reaching this instance.
    channel.setMethodCallHandler(null);
  }
}
