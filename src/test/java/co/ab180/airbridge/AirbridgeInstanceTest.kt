/*
 * Runs AirbridgeInstance under Robolectric with a real SQLite event table and captured logs. The
 * tests check how each config flag, the enable, disable, start and stop calls, deep-link
 * attribution and the engine's event path change what is bound in Koin. Most tests build their own
 * instance, while one goes through the Airbridge object. Singletons are fetched from the global
 * Koin context after init, and that context is stopped after each test.
 */
package co.ab180.airbridge

import android.app.Activity
import android.content.Intent
import android.database.DatabaseUtils
import android.net.Uri
import android.util.Log
import co.ab180.airbridge.event.Seed
import co.ab180.airbridge.internal.AirbridgeEngine
import co.ab180.airbridge.internal.AirbridgeLogger
import co.ab180.airbridge.internal.AttributionStore
import co.ab180.airbridge.internal.EventTransmitter
import co.ab180.airbridge.internal.TrackingController
import co.ab180.airbridge.internal.signature.SecretSignatureManager
import co.ab180.airbridge.internal.storage.database.EventDatabaseHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class AirbridgeInstanceTest {

    private val application = RuntimeEnvironment.getApplication()
    /**
     * A completion that ignores its result, for calling suspend helpers from plain code.
     */
    private val continuation = Continuation<Any?>(EmptyCoroutineContext) {}

    @After
    fun tearDown() {
        // Drops the global context that bound() reads, so no bindings carry over into the next
        // test.
        stopKoin()
    }

    private fun init(config: AirbridgeConfig) = AirbridgeInstance().apply { init(application, config) }

    private inline fun <reified T : Any> bound(): T = GlobalContext.get().get()

    private fun eventRows() = DatabaseUtils.queryNumEntries(EventDatabaseHelper(application).readableDatabase, "event")

    /**
     * A row with only a name, used to show whether init wipes the buffer.
     */
    private fun insertEventRow() = EventDatabaseHelper(application).writableDatabase.execSQL("INSERT INTO event (name) VALUES ('old')")

    /**
     * Messages under the "Airbridge" tag that AirbridgeLogger writes with.
     */
    private fun logs() = ShadowLog.getLogsForTag("Airbridge").map { it.msg }

    /**
     * Creating the activity runs the Application's registered onActivityCreated callbacks with
     * this VIEW intent and its Uri.
     */
    private fun openActivity(uri: String) =
        Robolectric.buildActivity(Activity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri))).create()

    @Test
    fun initThroughPublicStartAppliesEveryConfigFlag() {
        // Inserted first so that the zero row count below can come only from the reset flag.
        insertEventRow()
        // Uses the shared Airbridge object, whose one instance lives for the whole process, unlike
        // the fresh instances built by init.
        Airbridge.init(application, AirbridgeConfig(
            "app", "token",
            isInAppPurchaseTrackingEnabled = true,
            isResetEventBufferEnabled = true,
            isSDKSignatureSecretEnabled = true,
            secretId = "id",
            secretKey = "key",
        ))

        val controller = bound<TrackingController>()
        assertTrue(controller.isTracking)
        assertTrue(controller.isInAppPurchaseTracking)
        assertEquals(0, eventRows())
        assertEquals("id", SecretSignatureManager.getSecretId())
        assertEquals("key", SecretSignatureManager.getSecretKey())
        assertEquals("2.27.0", bound<AirbridgeEngine>().sdkVersion)
    }

    @Test
    fun initWithSdkDisabledLoadsNothingAndIgnoresStartsAndDeepLinks() {
        val integration = object : AirbridgeLifecycleIntegration {}
        val instance = init(AirbridgeConfig("app", "token", isSdkEnabled = false, lifecycleIntegration = integration))

        instance.startTracking()
        instance.startInAppPurchaseTracking()
        openActivity("app://open?utm_source=a")

        assertNull(GlobalContext.get().getOrNull<TrackingController>())
        assertFalse(instance.isTrackingStarted())
        assertFalse(instance.isInAppPurchaseTrackingStarted())
        // The integration object is kept as given even when the SDK is off.
        assertSame(integration, instance.lifecycleIntegration)
    }

    @Test
    fun initWithResetOffKeepsBufferedEvents() {
        insertEventRow()
        init(AirbridgeConfig("app", "token"))

        // Reset is off by default, so the row inserted before init survives.
        assertEquals(1, eventRows())
    }

    @Test
    fun startAndStopChangeTrackingStateAndRepeatedStartsAreLogged() {
        val instance = init(AirbridgeConfig("app", "token", isAutoStartTrackingEnabled = false))
        assertFalse(instance.isTrackingStarted())

        instance.startTracking()
        instance.startTracking()
        instance.startInAppPurchaseTracking()
        instance.startInAppPurchaseTracking()
        assertTrue(instance.isTrackingStarted())
        assertTrue(instance.isInAppPurchaseTrackingStarted())
        // Each second start only logs; the state stays started.
        assertTrue(logs().contains("Airbridge SDK already started tracking"))
        assertTrue(logs().contains("Airbridge SDK already started in-app purchase tracking"))

        instance.stopTracking()
        instance.stopInAppPurchaseTracking()
        assertFalse(instance.isTrackingStarted())
        assertFalse(instance.isInAppPurchaseTrackingStarted())
    }

    @Test
    fun disableClosesSingletonsAndRestoresLogLevelThenEnableStartsAgain() = runBlocking {
        val instance = init(AirbridgeConfig("app", "token", logLevel = Log.DEBUG, isInAppPurchaseTrackingEnabled = true))
        // Fetched before disabling so their state can still be checked after disableSDK closes
        // them.
        val controller = bound<TrackingController>()
        val store = bound<AttributionStore>()
        val transmitter = bound<EventTransmitter>()
        openActivity("app://open?utm_source=a")
        instance.stopTracking()
        // Stop and then start moves the pending deep-link attribution into the store's cache, so
        // the store being empty after disable shows that closing cleared it.
        instance.startTracking()
        // Queued but not flushed; disabling must drop it, which the zero row count at the end
        // checks.
        transmitter.sendSeed(Seed("purchase", "commerce", "1"))
        // Any DEBUG line after disable can then only come from the level restored out of the saved
        // sdk info.
        AirbridgeLogger.setLogLevel(Log.ERROR)

        instance.disableSDK()
        instance.startTracking()

        assertFalse(instance.isTrackingStarted())
        assertFalse(controller.isTracking)
        assertFalse(controller.isInAppPurchaseTracking)
        assertTrue(store.getAttributionResult(0).isEmpty())
        AirbridgeLogger.log("after disable")
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("Airbridge").last().type)

        instance.enableSDK()
        // Auto start and the in-app purchase flag from the original config apply again on enable.
        assertTrue(instance.isTrackingStarted())
        assertTrue(instance.isInAppPurchaseTrackingStarted())
        transmitter.flush()
        assertEquals(0, eventRows())
    }

    @Test
    fun enableWithAutoStartOffPreparesTrackingWithoutStarting() {
        val instance = init(AirbridgeConfig("app", "token", isAutoStartTrackingEnabled = false))

        instance.disableSDK()
        instance.enableSDK()

        assertFalse(instance.isTrackingStarted())
        assertTrue(logs().contains("Airbridge SDK is ready to track; call startTracking to start"))
    }

    @Test
    fun deepLinkParametersStayPendingUntilTrackingStartsAndClearOnStop() {
        val instance = init(AirbridgeConfig("app", "token", isAutoStartTrackingEnabled = false))
        val store = bound<AttributionStore>()
        val engine = bound<AirbridgeEngine>()
        val expected = mapOf("utm_source" to "a", "utm_campaign" to "b")

        openActivity("app://open?utm_source=a&utm_campaign=b")
        // The bit mask 1 replaces the first argument, 5, with its declared default. Before
        // tracking starts, the parameters are still only pending.
        assertEquals(emptyMap<String, String>(), AttributionStore.DefaultImpls.getAttributionResult(store, 5, continuation, 1, null))

        instance.startTracking()
        assertEquals(expected, AttributionStore.DefaultImpls.getAttributionResult(store, 5, continuation, 1, null))
        // With the type also left to its default, the engine returns the same map.
        assertEquals(expected, AirbridgeEngine.DefaultImpls.fetchAttributionResult(engine, 7, continuation, 1, null))

        val controller = bound<TrackingController>()
        controller.stopTracking()
        // With the controller already stopped, the instance's stop leaves the cached attribution
        // in place.
        instance.stopTracking()
        assertEquals(expected, AirbridgeEngine.DefaultImpls.fetchAttributionResult(engine, 7, continuation, 1, null))

        controller.startTracking()
        // Only a stop while the controller reports tracking clears the cache.
        instance.stopTracking()
        assertEquals(emptyMap<String, String>(), AirbridgeEngine.DefaultImpls.fetchAttributionResult(engine, 7, continuation, 1, null))
    }

    @Test
    fun engineEventsReachTheBufferOnFlushAndClearDropsTheQueue() = runBlocking {
        init(AirbridgeConfig("app", "token"))
        val engine = bound<AirbridgeEngine>()
        val transmitter = bound<EventTransmitter>()

        // Both calls only queue seeds; no row exists until flush writes them.
        engine.trackEvent("Signed Up", "sign_up", "1", mapOf("method" to "email"), mapOf("plan" to 2))
        engine.sendSeed(Seed("Viewed", "view", "2"))
        transmitter.flush()
        assertEquals(2, eventRows())

        engine.sendSeed(Seed("Dropped", "view", "3"))
        // clear drops the queued third seed, so the following flush adds nothing.
        transmitter.clear()
        transmitter.flush()
        assertEquals(2, eventRows())
    }

    @Test
    fun engineHelpersFillOmittedArguments() = runBlocking {
        init(AirbridgeConfig("app", "token"))
        val engine = bound<AirbridgeEngine>()
        var callbacks = 0
        val onSuccess = { callbacks++; Unit }

        // Mask 2 swaps onSuccess for its default, so the counter stays 0. Mask 0 keeps every
        // argument, and the callback runs once.
        AirbridgeEngine.DefaultImpls.registerPushToken(engine, "push", onSuccess, 2, null)
        assertEquals(0, callbacks)
        AirbridgeEngine.DefaultImpls.registerPushToken(engine, "push", onSuccess, 0, null)
        assertEquals(1, callbacks)

        val before = System.currentTimeMillis()
        // Mask 1 replaces 5 with the default, which the test expects to be at least the time read
        // just before.
        val stored = AirbridgeEngine.DefaultImpls.updateEventTransmitIntervalTimestamp(engine, 5, continuation, 1, null) as Long
        assertTrue(stored >= before)
        // Since the stored time is only moments old, an hour has not passed, while an interval of
        // 0 has.
        assertFalse(engine.isTransmitIntervalElapsed(3_600_000))
        assertTrue(engine.isTransmitIntervalElapsed(0))
    }
}
