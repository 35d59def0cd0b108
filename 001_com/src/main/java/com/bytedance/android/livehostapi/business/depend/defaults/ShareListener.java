package com.bytedance.android.livehostapi.business.depend.defaults;

/**
 * A share callback told of a share that went through as {@link #onShareSuccess}: the host's
 * {@code onShared} hands on to it.
 */
public interface ShareListener extends ShareCallback {
    void onShareSuccess(String platform, String action);

    @Override
    default void onShared(String platform, String action) {
        onShareSuccess(platform, action);
    }
}
