/*
 * Initializes Airbridge with automatic tracking off and takes the tracking controller and engine
 * from the global Koin context. It then steps through a deep-link open, startTracking, tracking
 * and flushing an event, registering a push token, the transmit-interval timestamp, stopTracking,
 * disableSDK and enableSDK, printing the state after each step. The order matters: the Koin
 * lookups come after init, because GlobalContext.get() needs a started Koin context.
 */
package examples

import android.app.Activity
import android.content.Intent
import android.database.DatabaseUtils
import android.net.Uri
import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.AirbridgeConfig
import co.ab180.airbridge.internal.AirbridgeEngine
import co.ab180.airbridge.internal.EventTransmitter
import co.ab180.airbridge.internal.TrackingController
import co.ab180.airbridge.internal.storage.database.EventDatabaseHelper
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Plays an app that uses the SDK through [Airbridge] and prints what each job returned.
 */
@RunWith(RobolectricTestRunner::class)
class SdkExample {

    @Test
    fun run() = runBlocking {
        val application = RuntimeEnvironment.getApplication()
        // With auto-start off, tracking can be printed both before and after the explicit
        // startTracking call.
        Airbridge.init(application, AirbridgeConfig("example", "token", isAutoStartTrackingEnabled = false, isInAppPurchaseTrackingEnabled = true))
        val koin = GlobalContext.get()
        val tracking = koin.get<TrackingController>()
        val engine = koin.get<AirbridgeEngine>()
        println("init: tracking=${tracking.isTracking}, in-app purchase tracking=${tracking.isInAppPurchaseTracking}, SDK version=${engine.sdkVersion}")

        // Robolectric creates an Activity started by a VIEW intent whose URI carries UTM
        // parameters, which plays an app opened from a deep link.
        Robolectric.buildActivity(Activity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("app://open?utm_source=a&utm_campaign=b"))).create()
        println("attribution after the deep link, before tracking: ${engine.fetchAttributionResult(0)}")
        Airbridge.startTracking()
        println("startTracking: tracking=${tracking.isTracking}")
        println("attribution once tracking started: ${engine.fetchAttributionResult(0)}")

        engine.trackEvent("Signed Up", "sign_up", System.currentTimeMillis().toString(), mapOf("method" to "email"), mapOf("plan" to "pro"))
        koin.get<EventTransmitter>().flush()
        // Counts the rows left in the event table after the flush, reading through a new helper on
        // the same application.
        println("event rows after flush: ${DatabaseUtils.queryNumEntries(EventDatabaseHelper(application).readableDatabase, "event")}")

        engine.registerPushToken("push-token") { println("push token registered") }
        // 3_600_000 ms is one hour.
        println("updateEventTransmitIntervalTimestamp: ${engine.updateEventTransmitIntervalTimestamp(System.currentTimeMillis())}, an hour elapsed since: ${engine.isTransmitIntervalElapsed(3_600_000)}")

        Airbridge.stopTracking()
        println("stopTracking: tracking=${tracking.isTracking}, attribution=${engine.fetchAttributionResult(0)}")
        Airbridge.disableSDK()
        // getOrNull returns null instead of throwing when Koin cannot resolve the type, so this
        // prints whether disableSDK unbound the controller.
        println("disableSDK: in-app purchase tracking=${tracking.isInAppPurchaseTracking}, tracking controller bound=${koin.getOrNull<TrackingController>() != null}")
        Airbridge.enableSDK()
        // The controller is looked up again rather than reusing tracking, so the values printed
        // come from whatever Koin binds after enableSDK.
        println("enableSDK: in-app purchase tracking=${koin.get<TrackingController>().isInAppPurchaseTracking}, tracking=${koin.get<TrackingController>().isTracking}")
    }
}
