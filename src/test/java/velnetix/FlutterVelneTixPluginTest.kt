/*
 * Attaches FlutterVelneTixPlugin to a messenger and sends calls on the flutter_native_splash
 * channel. Each answer is recorded in order through a Result that stores successes and writes
 * notImplemented as a marker string. The test expects Android 15 for getPlatformVersion and
 * notImplemented for any other method. It then checks that after detaching, the messenger finds no
 * handler and nothing more is recorded.
 */
package velnetix

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlutterVelneTixPluginTest {

    /**
     * This list is held per test instance, so it starts empty for the test.
     */
    private val answers = mutableListOf<Any?>()
    private val result = object : MethodChannel.Result {
        override fun success(result: Any?) {
            answers.add(result)
        }

        override fun notImplemented() {
            // The marker string lets one list keep both kinds of answer in the order they came.
            answers.add("notImplemented")
        }
    }

    @Test
    fun answersPlatformVersionOnItsChannelUntilDetached() {
        val messenger = BinaryMessenger()
        val binding = FlutterPluginBinding(messenger)
        val plugin = FlutterVelneTixPlugin()

        plugin.onAttachedToEngine(binding)
        messenger.send("flutter_native_splash", MethodCall("getPlatformVersion"), result)
        messenger.send("flutter_native_splash", MethodCall("other"), result)
        assertEquals(listOf("Android 15", "notImplemented"), answers)

        plugin.onDetachedFromEngine(binding)
        assertFalse(messenger.send("flutter_native_splash", MethodCall("getPlatformVersion"), result))
        // The size stays 2, which shows that the call after detaching reached no handler.
        assertEquals(2, answers.size)
    }
}
