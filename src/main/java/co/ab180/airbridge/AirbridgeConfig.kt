package co.ab180.airbridge

import android.util.Log

/**
 * Settings of the SDK. [name] and [token] identify the app; the rest have defaults.
 */
class AirbridgeConfig @JvmOverloads constructor(
    val name: String,
    val token: String,
    val logLevel: Int = Log.INFO,
    val customDomains: List<String> = emptyList(),
    val isSdkEnabled: Boolean = true,
    val isAutoStartTrackingEnabled: Boolean = true,
    val isInAppPurchaseTrackingEnabled: Boolean = false,
    val isResetEventBufferEnabled: Boolean = false,
    val isSDKSignatureSecretEnabled: Boolean = false,
    val secretId: String = "",
    val secretKey: String = "",
    val lifecycleIntegration: AirbridgeLifecycleIntegration? = null,
)
