/*
 * Runs the sticker dialog's cleanup on dismiss. It releases the sticker panel in the helper, moves
 * the pager back to the last saved sticker page, and only then forwards the dismiss event to the
 * dialog's own dismiss listener, if one is set.
 */
package com.bytedance.android.live.effect.sticker.ui;

import android.content.DialogInterface;

import com.bytedance.android.live.effect.api.EffectConstants;
import com.bytedance.android.live.effect.base.settings.property.SettingsHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ComposerDismissListener implements DialogInterface.OnDismissListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveStickerComposerDialog dialog;

    ComposerDismissListener(LiveStickerComposerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 9573).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, dialog, LiveStickerComposerDialog.changeQuickRedirect, false, 9597).isSupported) {
            dialog.stickerHelper.releasePanel(EffectConstants.STICKER_PANEL_TITLE);
            // The saved page is unboxed with intValue(), so the stored value must be non-null when
            // a dismiss happens.
            dialog.viewPager.setCurrentItem(SettingsHolder.getLastStickerPage().intValue());
            // The outer listener is optional. It is called last, after the panel release and the
            // page reset are done.
            if (dialog.dismissListener != null) {
                dialog.dismissListener.onDismiss(dialogInterface);
            }
        }
    }
}
