/*
 * Result listener that restarts a download when the SDK reports failure and does nothing on
 * success.
 */
package com.bytedance.android.live.effect.sticker.download;

import com.bytedance.android.live.effect.model.StickerModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.listener.SimpleResultListener;

public final class EffectDownloaderImpl$1 implements SimpleResultListener {
    public static ChangeQuickRedirect redirect;
    final String key;
    final StickerModel model;
    final boolean retry;
    final EffectDownloaderImpl downloader;

    EffectDownloaderImpl$1(EffectDownloaderImpl effectDownloaderImpl, String str, StickerModel stickerModel, boolean z) {
        this.downloader = effectDownloaderImpl;
        this.key = str;
        this.model = stickerModel;
        this.retry = z;
    }

    public final void onFail(ExceptionResult exceptionResult) {
        if (!PatchProxy.proxy(new Object[]{exceptionResult}, this, redirect, false, 9499).isSupported) {
            // The retry flag is inverted on each restart: an attempt made with retry false is
            // restarted with true, and one made with true is restarted with false, always with the
            // same key and model.
            this.downloader.startDownload(this.key, this.model, !this.retry);
        }
    }

    public final void onSuccess(Object obj) {
    }
}
