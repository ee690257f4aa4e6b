/*
 * Reads the version name of the app's own package, with flags 0. It returns null when the package
 * isn't found or declares no version name.
 */
package co.ab180.airbridge.internal.storage.appinfo;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Implementation of {@link AppInfoProvider} over the {@link PackageManager}.
 */
public final class AppInfoProviderImpl implements AppInfoProvider {
    @Override
    public String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
