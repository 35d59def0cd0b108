/*
 * Receives the result of a channel fetch for one key, caches it in the downloader's
 * channelResponses, and tells the downloader's channel listeners and then the per-call listener.
 * The shared active flag decides whether the TimedBaseMonitor records success or error, and it is
 * passed to cache-aware listeners, but notification happens whatever its value. When loadPanel is
 * set, a successful response's effects are also filtered through the effect store, with
 * EffectReadyChecker supplying readiness.
 */
package com.bytedance.android.live.effect.sticker.download;

import com.bytedance.android.live.effect.api.EffectManagerBridge.ChannelCacheListener;
import com.bytedance.android.live.effect.api.EffectManagerBridge.ChannelListener;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.sticker.TimedBaseMonitor;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.listener.ChannelFetchListener;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

import java.util.concurrent.atomic.AtomicBoolean;

public final class EffectDownloaderImpl$3 implements ChannelFetchListener {
    public static ChangeQuickRedirect redirect;
    final String key;
    final AtomicBoolean active;
    final TimedBaseMonitor monitor;
    final boolean loadPanel;
    final ChannelListener listener;
    final EffectDownloaderImpl downloader;

    EffectDownloaderImpl$3(EffectDownloaderImpl effectDownloaderImpl, String str, AtomicBoolean atomicBoolean, TimedBaseMonitor timedBaseMonitor, boolean z, ChannelListener channelListener) {
        this.downloader = effectDownloaderImpl;
        this.key = str;
        this.active = atomicBoolean;
        this.monitor = timedBaseMonitor;
        this.loadPanel = z;
        this.listener = channelListener;
    }

    public final void onFail(ExceptionResult exceptionResult) {
        if (!PatchProxy.proxy(new Object[]{exceptionResult}, this, redirect, false, 9504).isSupported) {
            // Only the monitor report depends on active; every non-null listener hears onError
            // regardless.
            if (this.active.get()) {
                this.monitor.onLoadError(exceptionResult.errorCode, exceptionResult.errorMessage);
            }
            for (ChannelListener channelListener : this.downloader.channelListeners) {
                if (channelListener != null) {
                    channelListener.onError();
                }
            }
            if (this.listener != null) {
                this.listener.onError();
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        EffectChannelResponse effectChannelResponse = (EffectChannelResponse) obj;
        // A null response, or one whose category list and all-category effects are both empty, is
        // dropped silently: nothing is cached, and neither onChannelLoaded nor onError is sent.
        if (!PatchProxy.proxy(new Object[]{effectChannelResponse}, this, redirect, false, 9503).isSupported && effectChannelResponse != null && (!Lists.isEmpty(effectChannelResponse.getCategoryResponseList()) || !Lists.isEmpty(effectChannelResponse.getAllCategoryEffects()))) {
            this.downloader.channelResponses.put(this.key, effectChannelResponse);
            if (this.active.get()) {
                this.monitor.onLoadSuccess();
            }
            for (ChannelListener channelListener : this.downloader.channelListeners) {
                if (channelListener != null) {
                    // Listeners receive the value read back from channelResponses under the key
                    // rather than the argument itself; cache-aware ones also get the current
                    // active flag.
                    channelListener.onChannelLoaded(this.downloader.channelResponses.get(this.key));
                    if (channelListener instanceof ChannelCacheListener) {
                        ((ChannelCacheListener) channelListener).onChannelLoadedWithCache(this.downloader.channelResponses.get(this.key), this.active.get());
                    }
                }
            }
            if (this.loadPanel) {
                // Filtering runs after the shared listeners and before the per-call listener.
                // EffectReadyChecker wraps this callback, so readiness is decided by the
                // downloader's isEffectReady.
                LiveEffectManager.getEffectStore().filterEffects(effectChannelResponse.getPanel(), effectChannelResponse.getAllCategoryEffects(), new EffectReadyChecker(this));
            }
            if (this.listener != null) {
                this.listener.onChannelLoaded(this.downloader.channelResponses.get(this.key));
                if (this.listener instanceof ChannelCacheListener) {
                    ((ChannelCacheListener) this.listener).onChannelLoadedWithCache(this.downloader.channelResponses.get(this.key), this.active.get());
                }
            }
        }
    }
}
