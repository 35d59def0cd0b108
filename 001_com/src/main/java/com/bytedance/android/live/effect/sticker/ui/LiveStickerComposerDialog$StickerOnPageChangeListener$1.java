/*
 * When run, this callback redraws the composer dialog's page adapter for one page position, but
 * only if that position still has a category.
 */
package com.bytedance.android.live.effect.sticker.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.effect.listener.u;

/** A page's category tag was seen: the page titles are drawn again (its dot goes). */
public final class LiveStickerComposerDialog$StickerOnPageChangeListener$1 implements u {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Its this$0 leads to the dialog, whose pageAdapter is both checked and redrawn.
     */
    private final LiveStickerComposerDialog.StickerOnPageChangeListener listener;
    /**
     * This is the page whose category is checked when the callback runs.
     */
    private final int position;

    LiveStickerComposerDialog$StickerOnPageChangeListener$1(LiveStickerComposerDialog.StickerOnPageChangeListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void a() {
        if (listener.this$0.pageAdapter.getCategory(position) != null) {
            listener.this$0.pageAdapter.notifyDataSetChanged();
        }
    }
}
