/*
 * Adapts the item-selected callback of the gesture magic page adapter to its onEffectSelected
 * method, adding the category and page position fixed at construction. The Boolean flag is unboxed
 * with booleanValue(), so it must be non-null.
 */
package com.bytedance.android.live.effect.sticker.ui;

import com.bytedance.android.live.effect.model.StickerModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;

public final class MagicPageCallback implements LiveGestureMagicPageAdapter.OnItemSelectedListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveGestureMagicPageAdapter pageAdapter;
    private final EffectCategoryResponse category;
    private final int position;

    MagicPageCallback(LiveGestureMagicPageAdapter adapter,
                      EffectCategoryResponse category,
                      int position) {
        this.pageAdapter = adapter;
        this.category = category;
        this.position = position;
    }

    @Override
    public final void onItemSelected(Boolean isSelected, StickerModel sticker) {
        if (PatchProxy.proxy(new Object[]{isSelected, sticker}, this, changeQuickRedirect, false, 9558).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{category, position, isSelected, sticker}, pageAdapter, LiveGestureMagicPageAdapter.changeQuickRedirect, false, 9560).isSupported) {
            // The arguments are reordered here: sticker first, then the flag, category and
            // position.
            pageAdapter.onEffectSelected(sticker, isSelected.booleanValue(), category, position);
        }
    }
}
