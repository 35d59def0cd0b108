/*
 * Wraps a channel fetch listener to give a load one more try. Success is passed on unchanged, even
 * a null response. Failure starts loadChannel again with the same active flag and key, and with
 * its last argument set to true.
 */
package com.bytedance.android.live.effect.sticker.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.listener.ChannelFetchListener;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

import java.util.concurrent.atomic.AtomicBoolean;

public final class EffectDownloaderImpl$5 implements ChannelFetchListener {
    public static ChangeQuickRedirect redirect;
    final ChannelFetchListener listener;
    final AtomicBoolean active;
    final String key;
    final EffectDownloaderImpl downloader;

    EffectDownloaderImpl$5(EffectDownloaderImpl effectDownloaderImpl, ChannelFetchListener channelFetchListener, AtomicBoolean atomicBoolean, String str) {
        this.downloader = effectDownloaderImpl;
        this.listener = channelFetchListener;
        this.active = atomicBoolean;
        this.key = str;
    }

    public final void onFail(ExceptionResult exceptionResult) {
        if (!PatchProxy.proxy(new Object[]{exceptionResult}, this, redirect, false, 9508).isSupported) {
            // The retry is handed the wrapped listener rather than this wrapper, so its outcome
            // reaches that listener without coming back through this class.
            this.downloader.loadChannel(this.active, this.key, this.listener, true);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        EffectChannelResponse effectChannelResponse = (EffectChannelResponse) obj;
        if (!PatchProxy.proxy(new Object[]{effectChannelResponse}, this, redirect, false, 9507).isSupported) {
            this.listener.onSuccess(effectChannelResponse);
        }
    }
}
