/*
 * Forwards a callback to the adapter. When its no-argument method runs, it calls the adapter's
 * onEffectRefreshed with the sticker and row holder it was built with. The adapter creates one on
 * each row click and hands it to the downloader's tag update.
 */
package com.bytedance.android.live.effect.sticker.ui.gestureV3;

import com.bytedance.android.live.effect.model.StickerModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.effect.listener.u;

public final class DownloadListener implements u {

    public static ChangeQuickRedirect changeRedirect;

    private final LiveGestureMagicAdapterVCD adapter;
    private final StickerModel item;
    private final LiveGestureMagicAdapterVCD.GestureViewHolder holder;

    DownloadListener(LiveGestureMagicAdapterVCD adapter, StickerModel item, LiveGestureMagicAdapterVCD.GestureViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void a() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 9729).isSupported) {
            return;
        }

        // The stored holder is the one captured at click time. The adapter's follow-up acts on
        // that same row object.
        adapter.onEffectRefreshed(this.item, this.holder);
    }
}
