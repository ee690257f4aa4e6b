/*
 * Holds one user's id, email and phone in volatile fields, and aliases and attributes in maps
 * guarded by the object's lock. The map getters return copies, so a caller's changes never reach
 * the stored entries.
 */
package co.ab180.airbridge.internal.data.user;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores the user's identifiers, aliases and attributes. A null key or value is not stored.
 */
public final class UserRepository {
    private final Map<String, String> alias = new HashMap<>();
    private final Map<String, Object> attributes = new HashMap<>();
    /**
     * Unlike the map setters, the setters for these fields accept null, which clears the value.
     */
    private volatile String id;
    private volatile String email;
    private volatile String phone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public synchronized Map<String, String> getAlias() {
        return new HashMap<>(alias);
    }

    public synchronized void setAlias(String key, String value) {
        // A null value is skipped rather than treated as removal: setAlias("k", null) keeps any
        // existing value of "k".
        if (key != null && value != null) {
            alias.put(key, value);
        }
    }

    public synchronized void removeAlias(String key) {
        alias.remove(key);
    }

    public synchronized void clearAlias() {
        alias.clear();
    }

    public synchronized Map<String, Object> getAttributes() {
        return new HashMap<>(attributes);
    }

    /**
     * A later call with the same key replaces the value even across types, for example 3 and then
     * "three".
     */
    public synchronized void setAttribute(String key, Object value) {
        if (key != null && value != null) {
            attributes.put(key, value);
        }
    }

    public synchronized void removeAttribute(String key) {
        attributes.remove(key);
    }

    public synchronized void clearAttributes() {
        attributes.clear();
    }
}
