package com.bytedance.android.livesdk.gift.platform.business.effect.assets;

/**
 * An AssetsDownloadListener under the names some callers implement: onLoaded and onError.
 */
public abstract class AssetLoadListener implements AssetsDownloadListener {
    public abstract void onLoaded(long id, String path);

    public abstract void onError(Throwable error);

    @Override
    public final void onSuccess(long id, String path) {
        onLoaded(id, path);
    }

    @Override
    public final void onFailure(Throwable error) {
        onError(error);
    }
}
