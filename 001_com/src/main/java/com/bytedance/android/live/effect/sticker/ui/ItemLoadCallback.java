/*
 * Callback that ListItemClickListener builds and hands to the sticker helper's updateTag for a
 * clicked sticker. When a() fires, it makes the list adapter re-check that sticker's tag state,
 * with a follow-up bound to the same adapter and item listener. It keeps no state beyond the three
 * references fixed at construction.
 */
package com.bytedance.android.live.effect.sticker.ui;

import com.bytedance.android.live.effect.model.StickerModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.effect.listener.u;

public final class ItemLoadCallback implements u {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveStickerComposerListAdapter adapter;
    private final StickerModel item;
    private final LiveStickerComposerListAdapter.ItemListener listener;

    ItemLoadCallback(LiveStickerComposerListAdapter adapter, StickerModel item, LiveStickerComposerListAdapter.ItemListener listener) {
        this.adapter = adapter;
        this.item = item;
        this.listener = listener;
    }

    @Override
    public final void a() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9605).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{item, listener}, adapter, LiveStickerComposerListAdapter.changeQuickRedirect, false, 9616).isSupported) {
            adapter.checkTagState(item, new LiveStickerComposerListAdapter$2(adapter, listener));
        }
    }
}
