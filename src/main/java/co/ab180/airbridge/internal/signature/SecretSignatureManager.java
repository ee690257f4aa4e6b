/*
 * Holds one secret id and key in process-wide static fields. Both stay null until setSecret, which
 * replaces them together under the class lock.
 */
package co.ab180.airbridge.internal.signature;

/**
 * Keeps the secret that signs the SDK's requests.
 */
public final class SecretSignatureManager {
    private static volatile String secretId;
    private static volatile String secretKey;

    private SecretSignatureManager() {
    }

    public static synchronized void setSecret(String id, String key) {
        secretId = id;
        secretKey = key;
    }

    public static String getSecretId() {
        return secretId;
    }

    public static String getSecretKey() {
        return secretKey;
    }
}
