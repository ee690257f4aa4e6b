/*
 * Builds a messenger and a plugin binding, then attaches FlutterVelneTixPlugin to it. Two calls
 * are sent on the flutter_native_splash channel and each answer is printed through a Result. The
 * plugin is then detached and the same call is sent once more.
 */
package examples

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velnetix.FlutterVelneTixPlugin

/**
 * Plays the Flutter host and the Dart side of [FlutterVelneTixPlugin] and prints each answer.
 */
@RunWith(RobolectricTestRunner::class)
class PluginExample {

    @Test
    fun run() {
        val messenger = BinaryMessenger()
        val binding = FlutterPluginBinding(messenger)
        val plugin = FlutterVelneTixPlugin()
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) = println("success: $result")

            override fun notImplemented() = println("notImplemented")
        }

        // Attaching has to come before the sends, because the messenger delivers a call only to a
        // channel that has a handler set.
        plugin.onAttachedToEngine(binding)
        messenger.send("flutter_native_splash", MethodCall("getPlatformVersion"), result)
        messenger.send("flutter_native_splash", MethodCall("getBatteryLevel"), result)
        plugin.onDetachedFromEngine(binding)
        // send returns false when the channel has no handler, so this prints whether detaching
        // removed it.
        println("delivered after detach: ${messenger.send("flutter_native_splash", MethodCall("getPlatformVersion"), result)}")
    }
}
