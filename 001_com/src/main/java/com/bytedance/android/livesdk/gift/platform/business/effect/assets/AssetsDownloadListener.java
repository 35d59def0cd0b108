package com.bytedance.android.livesdk.gift.platform.business.effect.assets;

/**
 * Told when an effect asset has been downloaded (its id and the local path of its files) or has
 * failed. Callers override the failure under either name; {@link #onFailure} is the one called.
 */
public interface AssetsDownloadListener {
    void onSuccess(long id, String path);

    default void onFailed(Throwable error) {
    }

    default void onFailure(Throwable error) {
        onFailed(error);
    }
}
