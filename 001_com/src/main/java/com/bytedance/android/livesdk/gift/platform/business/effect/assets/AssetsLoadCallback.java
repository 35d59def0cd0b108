package com.bytedance.android.livesdk.gift.platform.business.effect.assets;

/**
 * An AssetsDownloadListener under the names some callers implement: onLoadSuccess and
 * onLoadFailed.
 */
public abstract class AssetsLoadCallback implements AssetsDownloadListener {
    public abstract void onLoadSuccess(long id, String path);

    public abstract void onLoadFailed(Throwable error);

    @Override
    public final void onSuccess(long id, String path) {
        onLoadSuccess(id, path);
    }

    @Override
    public final void onFailure(Throwable error) {
        onLoadFailed(error);
    }
}
