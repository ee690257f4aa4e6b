/*
 * Exposes AirbridgeUser by forwarding every call, with unchanged arguments, to the UserRepository
 * given at construction. It keeps no state of its own, so each getter reports whatever the
 * repository currently holds and each setter takes effect only through it.
 */
package co.ab180.airbridge;

import co.ab180.airbridge.internal.data.user.UserRepository;

import java.util.Map;

/**
 * Implementation of the {@link AirbridgeUser} interface.
 */
public final class AirbridgeUserImpl implements AirbridgeUser {
    /**
     * Set once in the constructor and never replaced, so every call on this object reaches the
     * same repository.
     */
    private final UserRepository delegate;

    public AirbridgeUserImpl(UserRepository delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getId() {
        return delegate.getId();
    }

    @Override
    public void setId(String id) {
        delegate.setId(id);
    }

    @Override
    public String getEmail() {
        return delegate.getEmail();
    }

    @Override
    public void setEmail(String email) {
        delegate.setEmail(email);
    }

    @Override
    public String getPhone() {
        return delegate.getPhone();
    }

    @Override
    public void setPhone(String phone) {
        delegate.setPhone(phone);
    }

    @Override
    public Map<String, String> getAlias() {
        // The map comes straight from the repository, and this class adds no copying or filtering
        // of its own.
        return delegate.getAlias();
    }

    @Override
    public void setAlias(String key, String value) {
        delegate.setAlias(key, value);
    }

    @Override
    public void removeAlias(String key) {
        delegate.removeAlias(key);
    }

    @Override
    public void clearAlias() {
        delegate.clearAlias();
    }

    @Override
    public Map<String, Object> getAttributes() {
        return delegate.getAttributes();
    }

    /**
     * Each overload forwards its value with its own static type, so that type decides which
     * repository overload Java selects.
     */
    @Override
    public void setAttribute(String key, int value) {
        delegate.setAttribute(key, value);
    }

    @Override
    public void setAttribute(String key, float value) {
        delegate.setAttribute(key, value);
    }

    @Override
    public void setAttribute(String key, boolean value) {
        delegate.setAttribute(key, value);
    }

    @Override
    public void setAttribute(String key, String value) {
        delegate.setAttribute(key, value);
    }

    @Override
    public void setAttribute(String key, long value) {
        delegate.setAttribute(key, value);
    }

    @Override
    public void removeAttribute(String key) {
        delegate.removeAttribute(key);
    }

    @Override
    public void clearAttributes() {
        delegate.clearAttributes();
    }
}
