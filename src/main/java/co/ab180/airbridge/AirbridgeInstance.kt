/*
 * Wires the SDK's services into a Koin container and drives its on/off and tracking states. `init`
 * starts Koin with the application and config. If the config enables the SDK, it loads the full
 * service module and may start tracking. `enableSDK` and `disableSDK` flip an atomic flag and load
 * or unload that module, and the `Closeable` services are closed on unload. The tracking
 * start/stop methods are no-ops while the SDK is disabled, and they log instead of acting when
 * already in the requested state.
 */
package co.ab180.airbridge

import android.app.Application
import android.content.Context
import co.ab180.airbridge.internal.AirbridgeEngine
import co.ab180.airbridge.internal.AirbridgeLogger
import co.ab180.airbridge.internal.AttributionStore
import co.ab180.airbridge.internal.CustomDomainProvider
import co.ab180.airbridge.internal.DeepLinkResolver
import co.ab180.airbridge.internal.EventTransmitter
import co.ab180.airbridge.internal.HttpClientImpl
import co.ab180.airbridge.internal.LifecycleRegistrar
import co.ab180.airbridge.internal.ReferrerTracker
import co.ab180.airbridge.internal.SdkInfoProvider
import co.ab180.airbridge.internal.SdkInfoProviderImpl
import co.ab180.airbridge.internal.SessionManagerImpl
import co.ab180.airbridge.internal.TrackingController
import co.ab180.airbridge.internal.TrackingControllerImpl
import co.ab180.airbridge.internal.token.AppTokenProvider
import co.ab180.airbridge.internal.token.AppTokenProviderImpl
import co.ab180.airbridge.internal.token.AppTokenStore
import co.ab180.airbridge.internal.token.AppTokenStoreImpl
import co.ab180.airbridge.internal.event.EventFlusher
import co.ab180.airbridge.internal.event.EventQueue
import co.ab180.airbridge.internal.event.EventQueueImpl
import co.ab180.airbridge.internal.event.EventSender
import co.ab180.airbridge.internal.event.EventSenderImpl
import co.ab180.airbridge.internal.event.SessionStore
import co.ab180.airbridge.internal.event.SessionStoreImpl
import co.ab180.airbridge.internal.storage.database.EventDatabaseHelper
import co.ab180.airbridge.internal.storage.database.EventRepository
import co.ab180.airbridge.internal.storage.database.EventRepositoryImpl
import co.ab180.airbridge.internal.storage.appinfo.AppInfoProvider
import co.ab180.airbridge.internal.storage.appinfo.AppInfoProviderImpl
import co.ab180.airbridge.internal.bootstrap.SdkBootstrap
import co.ab180.airbridge.internal.signature.SecretSignatureManager
import co.ab180.airbridge.internal.device.AdIdProvider
import co.ab180.airbridge.internal.device.AdIdProviderImpl
import co.ab180.airbridge.internal.device.InstallReferrerClient
import co.ab180.airbridge.internal.device.InstallReferrerClientImpl
import org.koin.core.Koin
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module
import java.io.Closeable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Public SDK calls go to services looked up in `koin` at call time, so they see whatever module is
 * currently loaded.
 */
internal class AirbridgeInstance : AirbridgeInterface {

    // Koin
    lateinit var koin: Koin
        private set
    /**
     * Holds the exact `Module` instance passed to `loadKoinModules`, so `unloadModules` can remove
     * that same instance; it is null while the SDK is disabled.
     */
    private var koinModule: Module? = null

    // SDK Status
    private val sdkEnabled = AtomicBoolean(false)
    /**
     * Set once and never cleared, so the work in `initializeSdk` happens at most once per
     * instance, even across disable/enable cycles.
     */
    private val postInitDone = AtomicBoolean(false)

    private val pendingCount = AtomicInteger(0)

    /**
     * Keeps the application's lifecycle hooks; `init` initializes it, and enable/disable toggle
     * it.
     */
    private val lifecycleRegistrar = LifecycleRegistrar()

    /**
     * Requires `init` to have registered `AirbridgeConfig` and `Context` first, because the module
     * below resolves them via `get()`.
     */
    private fun loadModules() {
        val config = koin.get<AirbridgeConfig>()
        val airbridgeModule = module {
            single<AppInfoProvider> { AppInfoProviderImpl() }
            single { EventDatabaseHelper(get()) }
            single<EventRepository> { EventRepositoryImpl(get()) }
            single<AppTokenStore> { AppTokenStoreImpl() }
            // `config` was read once when `loadModules` ran, so the token provider uses the name
            // and token from that moment.
            single<AppTokenProvider> { AppTokenProviderImpl(config.name, config.token, get()) }
            // Binding to `Closeable` as well lets `unloadModules` find and close this singleton
            // through `getAll<Closeable>()`; the other `binds` entries below do the same.
            single { EventSenderImpl() } binds (arrayOf(
                EventSender::class,
                Closeable::class
            ))
            single<EventQueue> { EventQueueImpl() }
            single { SessionStoreImpl() } binds (arrayOf(
                SessionStore::class,
                Closeable::class
            ))
            // The flusher takes the config's custom domains directly, not through the container.
            single { EventFlusher(config.customDomains) }
            single<AirbridgeEngine> { HttpClientImpl() }
            single { SdkInfoProviderImpl() } binds (arrayOf(SdkInfoProvider::class, Closeable::class))

            single<DeepLinkResolver> { SessionManagerImpl() }
            single { ReferrerTracker() } binds (arrayOf(
                AttributionStore::class,
                Closeable::class
            ))
            single { CustomDomainProvider() } binds (arrayOf(
                EventTransmitter::class,
                Closeable::class
            ))
            single { TrackingControllerImpl() } binds (arrayOf(
                TrackingController::class,
                Closeable::class
            ))
            single { InstallReferrerClientImpl() } binds (arrayOf(
                InstallReferrerClient::class,
                Closeable::class
            ))

            single { AdIdProviderImpl() } binds (arrayOf(
                AdIdProvider::class,
                Closeable::class
            ))
        }
        // Saved before loading so that a later disable can unload exactly this module.
        koinModule = airbridgeModule
        loadKoinModules(airbridgeModule)
        // Runs only after `loadKoinModules`, because `SdkInfoProvider` is not resolvable until the
        // module is loaded.
        AirbridgeLogger.pushLogLevel(koin.get<SdkInfoProvider>().getSdkInfo())

        initializeSdk()
    }

    private fun initializeSdk() {
        // `getAndSet` returns the old value, so only the first call gets past this line.
        if (postInitDone.getAndSet(true)) return

        val airbridgeConfig: AirbridgeConfig = koin.get()
        // When enabled, every row of the "event" table is deleted before bootstrap, which discards
        // events buffered from earlier runs.
        if (airbridgeConfig.isResetEventBufferEnabled) {
            val db = koin.get<EventDatabaseHelper>().writableDatabase
            db.delete("event", null, null)
            db.close()
        }

        SdkBootstrap.bootstrap(koin.get<Context>(), koin.get<AppInfoProvider>(), "2.27.0")

        // The signature secret is installed only when the config enables it; otherwise
        // `SecretSignatureManager` is left untouched.
        if (airbridgeConfig.isSDKSignatureSecretEnabled) {
            SecretSignatureManager.setSecret(airbridgeConfig.secretId, airbridgeConfig.secretKey)
        }
    }

    private fun unloadModules() {
        // Closes each singleton bound as `Closeable` before the module is unloaded, while those
        // services can still be resolved.
        koin.getAll<Closeable>().forEach(Closeable::close)

        // Reads `SdkInfoProvider` before `unloadKoinModules`, since it is no longer resolvable
        // afterwards.
        AirbridgeLogger.setLogLevel(koin.get<SdkInfoProvider>().getSdkInfo())

        koinModule?.let { unloadKoinModules(it) }
        koinModule = null
    }

    override fun disableSDK() {
        // Only a true-to-false transition continues, so repeated disables do nothing.
        if (!sdkEnabled.getAndSet(false)) return

        // Lifecycle handling is turned off before the services are closed and unloaded.
        lifecycleRegistrar.setEnabled(koin.get(), enabled = false)
        unloadModules()
    }

    override fun enableSDK() {
        // Only a false-to-true transition continues; a second enable returns here.
        if (sdkEnabled.getAndSet(true)) return

        lifecycleRegistrar.setEnabled(koin.get(), enabled = true)
        // Rebuilds the module from the config registered in `init`; the fresh singletons replace
        // those closed on the last disable.
        loadModules()

        val airbridgeConfig: AirbridgeConfig = koin.get()
        if (airbridgeConfig.isInAppPurchaseTrackingEnabled) {
            startInAppPurchaseTracking()
        }
        if (airbridgeConfig.isAutoStartTrackingEnabled) {
            startTracking()
        } else {
            // Without auto-start, tracking is only prepared here. `init`'s enabled path has no
            // such branch.
            koin.get<TrackingController>().prepareTracking()
        }
    }

    val lifecycleIntegration: AirbridgeLifecycleIntegration?
        get() {
            // `getOrNull` yields null instead of throwing when no config is registered.
            return koin.getOrNull<AirbridgeConfig>()?.lifecycleIntegration
        }

    /**
     * Initialize Airbridge SDK with the given config.
     *
     * @see [AirbridgeConfig]
     */
    override fun init(application: Application, config: AirbridgeConfig) {
        // Only the application, its `Context` and the config go in at first; every other service
        // comes from `loadModules`.
        koin = startKoin {
            modules(module {
                single<Application> { application }
                single<Context> { application }
            }, module {
                single { config }
            })
        }.koin
        AirbridgeLogger.setLogLevel(config.logLevel)

        // Sets the flag directly rather than calling `enableSDK`, so the early return in
        // `enableSDK` is not involved.
        sdkEnabled.set(config.isSdkEnabled)
        if (isSdkEnabled()) {
            // Modules are loaded before the lifecycle registrar is initialized, so lifecycle
            // callbacks can resolve services.
            loadModules()
            lifecycleRegistrar.initialize(application, isSdkEnabled())
            if (config.isInAppPurchaseTrackingEnabled) {
                startInAppPurchaseTracking()
            }
            if (config.isAutoStartTrackingEnabled) {
                startTracking()
            }
        } else {
            // The disabled path still initializes lifecycle handling, with the flag false, and
            // loads no modules.
            lifecycleRegistrar.initialize(application, isSdkEnabled())
        }
    }

    fun isInAppPurchaseTrackingStarted(): Boolean {
        // With the module unloaded, `getOrNull` returns null and this reports false.
        return koin.getOrNull<TrackingController>()?.isInAppPurchaseTracking() ?: false
    }

    fun isSdkEnabled(): Boolean {
        return sdkEnabled.get()
    }

    fun isTrackingStarted(): Boolean {
        return koin.getOrNull<TrackingController>()?.isTracking() ?: false
    }

    /**
     * Start tracking In-app purchase automatically.
     */
    override fun startInAppPurchaseTracking() {
        // Each tracking call returns silently when the SDK is disabled, since its services may not
        // be loaded.
        if (!sdkEnabled.get()) return
        if (isInAppPurchaseTrackingStarted()) {
            AirbridgeLogger.log("Airbridge SDK already started in-app purchase tracking")
            return
        }

        koin.get<TrackingController>().startInAppPurchaseTracking()
    }

    /**
     * Start tracking user automatically.
     * You need to call this function and user will be tracked.
     */
    override fun startTracking() {
        if (!sdkEnabled.get()) return
        if (isTrackingStarted()) {
            AirbridgeLogger.log("Airbridge SDK already started tracking")
            return
        }

        koin.get<TrackingController>().startTracking()

        // After tracking starts, `AttributionStore` (bound to `ReferrerTracker`) is flushed.
        koin.get<AttributionStore>().flush()
    }

    /**
     * Stop tracking In-app purchase automatically.
     */
    override fun stopInAppPurchaseTracking() {
        if (!sdkEnabled.get()) return
        if (!isInAppPurchaseTrackingStarted()) {
            AirbridgeLogger.log("Airbridge SDK already stopped in-app purchase tracking")
            return
        }

        koin.get<TrackingController>().stopInAppPurchaseTracking()
    }

    /**
     * Stop tracking user automatically.
     */
    override fun stopTracking() {
        if (!sdkEnabled.get()) return
        if (!isTrackingStarted()) {
            AirbridgeLogger.log("Airbridge SDK already stopped tracking")
            return
        }

        koin.get<TrackingController>().stopTracking()

        // Stopping tracking also clears the `AttributionStore` cache, the counterpart of the flush
        // in `startTracking`.
        koin.get<AttributionStore>().clearCache()
    }

}
