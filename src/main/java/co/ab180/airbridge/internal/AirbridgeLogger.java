package co.ab180.airbridge.internal;

import android.util.Log;

import java.util.Map;

/**
 * Writes the SDK's messages through {@link Log} at the level in force.
 */
public final class AirbridgeLogger {
    private static final String TAG = "Airbridge";
    private static final String LOG_LEVEL = "logLevel";

    private static volatile int logLevel = Log.INFO;

    private AirbridgeLogger() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * Saves the level in force into the given sdk info.
     */
    public static void pushLogLevel(Map<String, Object> sdkInfo) {
        sdkInfo.put(LOG_LEVEL, logLevel);
    }

    /**
     * Restores the level that {@link #pushLogLevel} saved into the given sdk info.
     */
    public static void setLogLevel(Map<String, Object> sdkInfo) {
        Object saved = sdkInfo.get(LOG_LEVEL);
        if (saved != null) {
            logLevel = (Integer) saved;
        }
    }

    public static void log(String message) {
        Log.println(logLevel, TAG, message);
    }
}
