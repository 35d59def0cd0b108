package com.bytedance.android.livehostapi.business.depend.defaults;

/**
 * What the host's share reports back. Callers name each method in two ways; each pair hands on to
 * its other name, so an implementation overrides one of each pair.
 */
public interface ShareCallback {
    default void onShared(String platform, String action) {
        onEvent(platform, action);
    }

    default void onEvent(String eventName, String payload) {
        onShared(eventName, payload);
    }

    default void onShareError(Throwable throwable) {
        onError(throwable);
    }

    default void onError(Throwable throwable) {
        onShareError(throwable);
    }

    /** True when this share must not go ahead. */
    default boolean interceptShare(RoomPayload payload) {
        return isShareDisabled(payload);
    }

    default boolean isShareDisabled(RoomPayload payload) {
        return interceptShare(payload);
    }
}
