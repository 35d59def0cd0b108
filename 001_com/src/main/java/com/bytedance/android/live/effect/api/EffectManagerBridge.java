/*
 * Contract for fetching effect categories and channels and for tracking sticker state. Channel
 * results arrive through ChannelListener, whose onChannelLoaded and onError are the success and
 * failure paths. ChannelCacheListener adds a variant that also says whether the data came from
 * cache. EffectProgressListener adds progress reports to the start, success and failure callbacks.
 */
package com.bytedance.android.live.effect.api;

import com.bytedance.android.live.effect.model.StickerModel;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

public interface EffectManagerBridge {

    public interface CategoryListener {
        void onCategoryLoaded(EffectCategoryResponse effectCategoryResponse);
    }

    public interface ChannelCacheListener extends ChannelListener {
        void onChannelLoadedWithCache(EffectChannelResponse effectChannelResponse, boolean fromCache);
    }

    public interface ChannelListener {
        void onChannelLoaded(EffectChannelResponse effectChannelResponse);

        void onError();
    }

    public interface EffectProgressListener extends EffectStateListener {
        void onDownloadProgress(String str, int progress, long total);
    }

    public interface EffectStateListener {
        void onDownloadFailed(String str, StickerModel stickerModel);

        void onDownloadStart(String str, StickerModel stickerModel);

        void onDownloadSuccess(String str, StickerModel stickerModel);
    }

    /**
     * fetchCategory returns its result directly, unlike fetchChannel, which answers only through
     * the listener.
     */
    EffectCategoryResponse fetchCategory(String str);

    void fetchChannel(String str, ChannelListener channelListener);

    boolean isEffectReady(String str, StickerModel stickerModel);

    void setEffectSelected(String str, StickerModel stickerModel, boolean selected);
}
