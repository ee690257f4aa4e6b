/*
 * Turns an intent's data Uri into attribution, mapping each query parameter name to its value; the
 * resulting map replaces whatever the ReferrerTracker had pending.
 */
package co.ab180.airbridge.internal

import android.content.Intent
import android.net.Uri
import co.ab180.airbridge.AirbridgeCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * Resolves the Uri an intent carries and leaves its query parameters pending in the
 * [ReferrerTracker] as attribution.
 */
internal class SessionManagerImpl : DeepLinkResolver {

    /**
     * Unconfined runs the block in the calling thread, and resolve never suspends, so the callback
     * fires before the Job returns.
     */
    override fun resolveUri(intent: Intent, callback: AirbridgeCallback<Uri>): Job =
        CoroutineScope(Dispatchers.Unconfined).launch {
            resolve(intent)?.let(callback::onSuccess)
        }

    override suspend fun resolveUri(intent: Intent): Uri? = resolve(intent)

    private fun resolve(intent: Intent): Uri? {
        // An intent without data returns null and leaves the pending attribution untouched.
        val uri = intent.data ?: return null
        val attribution = uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
        GlobalContext.get().get<ReferrerTracker>().setPendingAttribution(attribution)
        return uri
    }
}
