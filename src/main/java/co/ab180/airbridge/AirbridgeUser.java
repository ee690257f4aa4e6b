/*
 * Declares the app user's profile: single id, email and phone values with getters and setters, a
 * string-to-string alias map, and an attribute map whose setters take int, float, boolean, String
 * or long values.
 */
package co.ab180.airbridge;

import java.util.Map;

/**
 * The app's user: identifiers, aliases and attributes.
 */
public interface AirbridgeUser {
    String getId();

    void setId(String id);

    String getEmail();

    void setEmail(String email);

    String getPhone();

    void setPhone(String phone);

    Map<String, String> getAlias();

    void setAlias(String key, String value);

    void removeAlias(String key);

    void clearAlias();

    Map<String, Object> getAttributes();

    void setAttribute(String key, int value);

    void setAttribute(String key, float value);

    void setAttribute(String key, boolean value);

    void setAttribute(String key, String value);

    void setAttribute(String key, long value);

    void removeAttribute(String key);

    void clearAttributes();
}
