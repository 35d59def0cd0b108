/*
 * Does the same forwarding as MagicPageCallback: a selection event goes to the page adapter's
 * onEffectSelected together with the category and position captured at construction. It differs
 * only in the method numbers it gives PatchProxy. The flag is unboxed, so a null value is not
 * accepted.
 */
package com.bytedance.android.live.effect.sticker.ui;

import com.bytedance.android.live.effect.model.StickerModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;

public final class MagicPageRetryCallback implements LiveGestureMagicPageAdapter.OnItemSelectedListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveGestureMagicPageAdapter pageAdapter;
    private final EffectCategoryResponse category;
    private final int position;

    MagicPageRetryCallback(LiveGestureMagicPageAdapter adapter,
                           EffectCategoryResponse category,
                           int position) {
        this.pageAdapter = adapter;
        this.category = category;
        this.position = position;
    }

    @Override
    public final void onItemSelected(Boolean isSelected, StickerModel sticker) {
        if (PatchProxy.proxy(new Object[]{isSelected, sticker}, this, changeQuickRedirect, false, 9559).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{category, position, isSelected, sticker}, pageAdapter, LiveGestureMagicPageAdapter.changeQuickRedirect, false, 9568).isSupported) {
            pageAdapter.onEffectSelected(sticker, isSelected.booleanValue(), category, position);
        }
    }
}
