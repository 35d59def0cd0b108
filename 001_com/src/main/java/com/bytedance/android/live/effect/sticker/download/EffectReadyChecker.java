/*
 * Readiness predicate given to the effect store's filterEffects by EffectDownloaderImpl$3. invoke
 * takes an Effect and returns the Boolean from the downloader's isEffectReady, so a null effect
 * counts as ready.
 */
package com.bytedance.android.live.effect.sticker.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import kotlin.jvm.functions.Function1;

public final class EffectReadyChecker implements Function1 {
    public static ChangeQuickRedirect redirect;
    private final EffectDownloaderImpl$3 channelListener;

    EffectReadyChecker(EffectDownloaderImpl$3 effectDownloaderImpl$3) {
        this.channelListener = effectDownloaderImpl$3;
    }

    @Override
    public final Object invoke(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 9501);
        if (result.isSupported) {
            return result.result;
        }
        EffectDownloaderImpl$3 callback = this.channelListener;
        Effect effect = (Effect) obj;
        // A second patch check, on the channel listener's redirect, can supply the answer before
        // the downloader is asked.
        PatchProxyResult readyResult = PatchProxy.proxy(new Object[]{effect}, callback, EffectDownloaderImpl$3.redirect, false, 9502);
        if (readyResult.isSupported) {
            return (Boolean) readyResult.result;
        }
        boolean isEffectReady = callback.downloader.isEffectReady(effect);
        return Boolean.valueOf(isEffectReady);
    }
}
