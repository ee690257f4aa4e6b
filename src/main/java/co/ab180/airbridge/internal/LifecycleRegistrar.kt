/*
 * Listens to activity lifecycle events once initialize registers it with the Application, and acts
 * only when an activity is created while the enabled flag is set. Each created activity's launch
 * intent goes to the resolver, and any Uri the resolver finds is logged.
 */
package co.ab180.airbridge.internal

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import co.ab180.airbridge.AirbridgeCallback
import org.koin.core.context.GlobalContext

/**
 * Watches the app's activities and, while enabled, hands the Uri each one is opened with to the
 * [DeepLinkResolver] bound in Koin.
 */
internal class LifecycleRegistrar : Application.ActivityLifecycleCallbacks {

    /**
     * Read at each activity creation, so a change takes effect from the next activity created.
     */
    @Volatile
    private var enabled = false

    fun initialize(application: Application, enabled: Boolean) {
        this.enabled = enabled
        application.registerActivityLifecycleCallbacks(this)
    }

    fun setEnabled(context: Context, enabled: Boolean) {
        this.enabled = enabled
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!enabled) return
        // The callback, and so the log line, runs only when the resolver finds a Uri.
        GlobalContext.get().get<DeepLinkResolver>().resolveUri(activity.intent, AirbridgeCallback { uri ->
            AirbridgeLogger.log("Airbridge SDK opened with deep link $uri")
        })
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
