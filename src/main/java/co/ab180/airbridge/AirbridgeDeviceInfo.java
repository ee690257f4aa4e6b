package co.ab180.airbridge;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Interface for device-related information, including UUID, advertising IDs and install referrer details.
 */
public interface AirbridgeDeviceInfo {

    /**
     * Gets the Airbridge-generated UUID for the device.
     *
     * @return The Airbridge-generated UUID as a String.
     */
    String getAirbridgeGeneratedUUID();

    /**
     * Asynchronously retrieves the Google Install Referrer Details using Airbridge's callback.
     *
     * @param callback The AirbridgeCallback to handle the result.
     */
    void getGoogleInstallReferrerDetails(AirbridgeCallback<ReferrerDetails> callback);

    /**
     * Asynchronously retrieves the Google Install Referrer Details using Kotlin Coroutines.
     *
     * @param continuation The continuation for return type.
     * @return Result as ReferrerDetails or null.
     */
    Object getGoogleInstallReferrerDetails(Continuation<? super ReferrerDetails> continuation);

    /**
     * Asynchronously retrieves the Google Advertising ID info using Airbridge's callback.
     *
     * @param callback The AirbridgeCallback to handle the result.
     */
    void getGoogleAdvertisingIdInfo(AirbridgeCallback<AdvertisingIdInfo> callback);

    /**
     * Asynchronously retrieves the Google Advertising ID info using Kotlin Coroutines.
     *
     * @param continuation The continuation.
     * @return AdvertisingIdInfo or empty value.
     */
    Object getGoogleAdvertisingIdInfo(Continuation<? super AdvertisingIdInfo> continuation);

    /**
     * Asynchronously retrieves the Huawei Install Referrer Details using Airbridge's callback.
     *
     * @param callback The AirbridgeCallback to handle the result.
     */
    void getHuaweiInstallReferrerDetails(AirbridgeCallback<ReferrerDetails> callback);

    /**
     * Asynchronously retrieves the Huawei Install Referrer Details using Kotlin Coroutines.
     *
     * @param continuation The continuation for return type.
     * @return Result as ReferrerDetails or null.
     */
    Object getHuaweiInstallReferrerDetails(Continuation<? super ReferrerDetails> continuation);

    /**
     * Asynchronously retrieves the Huawei Advertising ID info using Airbridge's callback.
     *
     * @param callback The AirbridgeCallback to handle the result.
     */
    void getHuaweiAdvertisingIdInfo(AirbridgeCallback<AdvertisingIdInfo> callback);

    /**
     * Asynchronously retrieves the Huawei Advertising ID info using Kotlin Coroutines.
     *
     * @param continuation The continuation.
     * @return AdvertisingIdInfo or empty value.
     */
    Object getHuaweiAdvertisingIdInfo(Continuation<? super AdvertisingIdInfo> continuation);

    /**
     * Asynchronously retrieves the Galaxy Store Install Referrer Details using Airbridge's callback.
     *
     * @param callback The AirbridgeCallback to handle the result.
     */
    void getGalaxyStoreInstallReferrerDetails(AirbridgeCallback<ReferrerDetails> callback);

    /**
     * Asynchronously retrieves the Galaxy Store Install Referrer Details using Kotlin Coroutines.
     *
     * @param continuation The continuation for return type.
     * @return Result as ReferrerDetails or null.
     */
    Object getGalaxyStoreInstallReferrerDetails(Continuation<? super ReferrerDetails> continuation);

    /**
     * Asynchronously retrieves the One Store Install Referrer Details using Airbridge's callback.
     *
     * @param callback The AirbridgeCallback to handle the result.
     */
    void getOneStoreInstallReferrerDetails(AirbridgeCallback<ReferrerDetails> callback);

    /**
     * Asynchronously retrieves the One Store Install Referrer Details using Kotlin Coroutines.
     *
     * @param continuation The continuation for return type.
     * @return Result as ReferrerDetails or null.
     */
    Object getOneStoreInstallReferrerDetails(Continuation<? super ReferrerDetails> continuation);

    /**
     * Asynchronously retrieves the UUID using Airbridge's callback.
     *
     * @param callback The AirbridgeCallback to handle the result.
     */
    void getUUID(AirbridgeCallback<String> callback);

    /**
     * Asynchronously retrieves the UUID using Kotlin Coroutines.
     *
     * @param continuation The continuation for return type.
     * @return UUID as a String.
     */
    Object getUUID(Continuation<? super String> continuation);

    /**
     * Asynchronously retrieves the Airbridge attribution result using Airbridge's callback.
     *
     * @param callback The AirbridgeCallback to handle the result.
     */
    void getAttributionResult(AirbridgeCallback<Map<String, String>> callback);

    /**
     * Asynchronously retrieves the Airbridge attribution result using Kotlin Coroutines.
     *
     * @param continuation The continuation.
     * @return AttributionResult as a Map.
     */
    Object getAttributionResult(Continuation<? super Map<String, String>> continuation);

    /**
     * Sets an alias for a device.
     */
    void setDeviceAlias(String key, String value);

    /**
     * Removes an alias key for a device.
     */
    void removeDeviceAlias(String key);

    /**
     * Clears all alias keys and values for a device.
     */
    void clearDeviceAlias();
}
