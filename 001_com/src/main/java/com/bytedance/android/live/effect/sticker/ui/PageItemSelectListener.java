/*
 * Applies gesture magic selections to the shared effect store under the guest panel title. A
 * selected sticker is added only when its model is already ready. A deselected sticker is removed.
 * Selecting a sticker that is not ready leaves the store unchanged.
 */
package com.bytedance.android.live.effect.sticker.ui;

import com.bytedance.android.live.effect.api.EffectConstants;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.model.StickerModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PageItemSelectListener implements LiveGestureMagicPageAdapter.OnItemSelectedListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveGestureMagicDialog dialog;

    PageItemSelectListener(LiveGestureMagicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemSelected(Boolean isSelected, StickerModel sticker) {
        if (PatchProxy.proxy(new Object[]{isSelected, sticker}, this, changeQuickRedirect, false, 9542).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{isSelected, sticker}, dialog, LiveGestureMagicDialog.changeQuickRedirect, false, 9550).isSupported) {
            // The flag is a Boolean unboxed in this test, so it must be non-null.
            if (isSelected) {
                // Only apply effects that are already available locally
                if (dialog.stickerHelper.isModelReady(sticker)) {
                    LiveEffectManager.getEffectStore().addEffect(EffectConstants.GUEST_PANEL_TITLE, sticker);
                    return;
                }
            } else {
                // Removal does not check model readiness, so every deselect removes the sticker
                // from the store.
                LiveEffectManager.getEffectStore().removeEffect(EffectConstants.GUEST_PANEL_TITLE, sticker);
            }
        }
    }
}
