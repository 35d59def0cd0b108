/*
 * Bridges a callback from the effect manager to the sticker dialog's page-change listener. When
 * a() fires, it asks the owning dialog to update the tag of the category captured at construction,
 * and passes a follow-up bound to the same listener and page position.
 */
package com.bytedance.android.live.effect.sticker.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.effect.listener.u;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;

public final class CategoryLoadListener implements u {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveStickerComposerDialog.StickerOnPageChangeListener listener;
    private final EffectCategoryResponse category;
    private final int position;

    CategoryLoadListener(LiveStickerComposerDialog.StickerOnPageChangeListener listener,
                         EffectCategoryResponse category,
                         int position) {
        this.listener = listener;
        this.category = category;
        this.position = position;
    }

    @Override
    public final void a() {
        // PatchProxy.proxy runs first. When its result reports isSupported, a redirected body has
        // handled the call and the local body is skipped. The second check, made against the
        // target's own redirect and method number, guards the forwarded work in the same way, and
        // every handler in this package follows this two-step pattern.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9579).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{category, position}, listener, LiveStickerComposerDialog.StickerOnPageChangeListener.changeQuickRedirect, false, 9582).isSupported) {
            listener.this$0.updateCategoryTag(category, new LiveStickerComposerDialog$StickerOnPageChangeListener$1(listener, position));
        }
    }
}
