/*
 * Stores the SDK version in a process-wide static and logs it together with the host app's
 * version; getSdkVersion returns null until bootstrap runs.
 */
package co.ab180.airbridge.internal.bootstrap;

import android.content.Context;

import co.ab180.airbridge.internal.AirbridgeLogger;
import co.ab180.airbridge.internal.storage.appinfo.AppInfoProvider;

/**
 * Records the SDK's version once the SDK is initialized.
 */
public final class SdkBootstrap {
    private static volatile String sdkVersion;

    private SdkBootstrap() {
    }

    public static void bootstrap(Context context, AppInfoProvider appInfoProvider, String version) {
        sdkVersion = version;
        // A missing app version prints as "null" in the message.
        AirbridgeLogger.log("Airbridge SDK " + version + " in app version " + appInfoProvider.getAppVersion(context));
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }
}
