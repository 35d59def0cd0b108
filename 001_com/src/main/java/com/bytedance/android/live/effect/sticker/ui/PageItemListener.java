/*
 * Connects a sticker list's item clicks to the composer page adapter. Each click goes to
 * onStickerClick together with the page position captured when this listener was built. The
 * sticker passed in may be null, because ListItemClickListener gives its adapter's click listener
 * a null selection after a deselect.
 */
package com.bytedance.android.live.effect.sticker.ui;

import com.bytedance.android.live.effect.model.StickerModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PageItemListener implements LiveStickerComposerListAdapter.OnItemClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveStickerComposerPageAdapter pageAdapter;
    private final int position;

    PageItemListener(LiveStickerComposerPageAdapter adapter, int position) {
        this.pageAdapter = adapter;
        this.position = position;
    }

    @Override
    public final void onItemClick(StickerModel sticker) {
        if (PatchProxy.proxy(new Object[]{sticker}, this, changeQuickRedirect, false, 9623).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{position, sticker}, pageAdapter, LiveStickerComposerPageAdapter.changeQuickRedirect, false, 9629).isSupported) {
            pageAdapter.onStickerClick(position, sticker);
        }
    }
}
