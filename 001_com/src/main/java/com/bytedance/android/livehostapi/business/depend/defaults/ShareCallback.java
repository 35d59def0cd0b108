package com.bytedance.android.livehostapi.business.depend.defaults;

/**
 * What the host's share reports back. Implementations name each method in two ways; the host asks the
 * first name of a pair, which hands on to the other, which does nothing (or answers false) unless
 * overridden.
 */
public interface ShareCallback {
    default void onShared(String platform, String action) {
        onEvent(platform, action);
    }

    default void onEvent(String eventName, String payload) {
    }

    default void onShareError(Throwable throwable) {
        onError(throwable);
    }

    default void onError(Throwable throwable) {
    }

    /**
     * True when this share must not go ahead; ask this name. It hands on to the other name, which
     * answers false unless overridden (a callback that overrides neither lets every share go ahead).
     */
    default boolean interceptShare(RoomPayload payload) {
        return isShareDisabled(payload);
    }

    default boolean isShareDisabled(RoomPayload payload) {
        return false;
    }
}
