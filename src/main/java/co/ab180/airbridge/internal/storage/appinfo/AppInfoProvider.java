package co.ab180.airbridge.internal.storage.appinfo;

import android.content.Context;

/**
 * Reads the host app's information.
 */
public interface AppInfoProvider {
    /**
     * @return the app's version name, or null when the package manager has none
     */
    String getAppVersion(Context context);
}
