/*
 * Supplies an inert AirbridgeDeviceInfo whose methods do no work: callback-form methods return
 * without invoking the callback, alias setters discard their input, and coroutine-form methods
 * return a fixed value directly instead of suspending. Because that value is returned rather than
 * a suspension marker, a Kotlin caller resumes at once with null for referrer details and
 * attribution, an empty string for UUIDs, or the shared empty advertising-ID object.
 */
package co.ab180.airbridge;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Implementation of the AirbridgeDeviceInfo interface.
 */
public final class AirbridgeDeviceInfoNullImpl implements AirbridgeDeviceInfo {
    /**
     * A single instance is built once and returned by both advertising-ID coroutine methods, so
     * callers of either receive the same object.
     */
    private final AdvertisingIdInfo emptyAdvertisingIdInfo = new AdvertisingIdInfo("", false);

    @Override
    public String getAirbridgeGeneratedUUID() {
        // An empty string rather than null, so callers can use the result without a null check.
        return "";
    }

    /**
     * The callback is never called, so code that waits on it for a result gets nothing.
     */
    @Override
    public void getGoogleInstallReferrerDetails(AirbridgeCallback<ReferrerDetails> callback) {

    }

    @Override
    public Object getGoogleInstallReferrerDetails(Continuation<? super ReferrerDetails> continuation) {
        // A plain null return completes the suspend call immediately with null.
        return null;
    }

    @Override
    public void getGoogleAdvertisingIdInfo(AirbridgeCallback<AdvertisingIdInfo> callback) {

    }

    @Override
    public Object getGoogleAdvertisingIdInfo(Continuation<? super AdvertisingIdInfo> continuation) {
        return emptyAdvertisingIdInfo;
    }

    @Override
    public void getHuaweiInstallReferrerDetails(AirbridgeCallback<ReferrerDetails> callback) {

    }

    @Override
    public Object getHuaweiInstallReferrerDetails(Continuation<? super ReferrerDetails> continuation) {
        return null;
    }

    @Override
    public void getHuaweiAdvertisingIdInfo(AirbridgeCallback<AdvertisingIdInfo> callback) {

    }

    @Override
    public Object getHuaweiAdvertisingIdInfo(Continuation<? super AdvertisingIdInfo> continuation) {
        return emptyAdvertisingIdInfo;
    }

    @Override
    public void getGalaxyStoreInstallReferrerDetails(AirbridgeCallback<ReferrerDetails> callback) {

    }

    @Override
    public Object getGalaxyStoreInstallReferrerDetails(Continuation<? super ReferrerDetails> continuation) {
        return null;
    }

    @Override
    public void getOneStoreInstallReferrerDetails(AirbridgeCallback<ReferrerDetails> callback) {

    }

    @Override
    public Object getOneStoreInstallReferrerDetails(Continuation<? super ReferrerDetails> continuation) {
        return null;
    }

    @Override
    public void getUUID(AirbridgeCallback<String> callback) {

    }

    @Override
    public Object getUUID(Continuation<? super String> continuation) {
        // An empty string, matching getAirbridgeGeneratedUUID.
        return "";
    }

    @Override
    public void getAttributionResult(AirbridgeCallback<Map<String, String>> callback) {

    }

    @Override
    public Object getAttributionResult(Continuation<? super Map<String, String>> continuation) {
        // Null, not an empty map, so callers must handle a missing attribution result.
        return null;
    }

    /**
     * Alias changes are dropped and leave no state behind.
     */
    @Override
    public void setDeviceAlias(String key, String value) {

    }

    @Override
    public void removeDeviceAlias(String key) {

    }

    @Override
    public void clearDeviceAlias() {

    }
}
