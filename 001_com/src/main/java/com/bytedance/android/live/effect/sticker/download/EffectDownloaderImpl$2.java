/*
 * Handles the favorites list fetched for a panel key. A non-null response marks the key loaded,
 * fills the category response cached for that key with the favorite effects, and hands that
 * response to the key's category listener. Failures are ignored, so the listener hears nothing on
 * error.
 */
package com.bytedance.android.live.effect.sticker.download;

import com.bytedance.android.live.effect.api.EffectManagerBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.listener.FavoriteListListener;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse;

public final class EffectDownloaderImpl$2 implements FavoriteListListener {
    public static ChangeQuickRedirect redirect;
    final String key;
    final EffectDownloaderImpl downloader;

    public EffectDownloaderImpl$2(EffectDownloaderImpl effectDownloaderImpl, String str) {
        this.downloader = effectDownloaderImpl;
        this.key = str;
    }

    public final void onFail(ExceptionResult exceptionResult) {
    }

    public final void onSuccess(Object obj) {
        FetchFavoriteListResponse fetchFavoriteListResponse = (FetchFavoriteListResponse) obj;
        if (!PatchProxy.proxy(new Object[]{fetchFavoriteListResponse}, this, redirect, false, 9500).isSupported && fetchFavoriteListResponse != null) {
            // markLoaded runs even when no category response is cached for the key, and in that
            // case nobody is notified.
            this.downloader.markLoaded(this.key);
            EffectCategoryResponse effectCategoryResponse = this.downloader.categoryResponses.get(this.key);
            if (effectCategoryResponse != null) {
                // The cached response is changed in place before the listener sees it, so later
                // readers of categoryResponses also get the favorites as its total effects.
                effectCategoryResponse.setTotalEffects(fetchFavoriteListResponse.getEffects());
                EffectManagerBridge.CategoryListener categoryListener = this.downloader.categoryListeners.get(this.key);
                if (categoryListener != null) {
                    categoryListener.onCategoryLoaded(effectCategoryResponse);
                }
            }
        }
    }
}
