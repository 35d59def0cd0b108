/*
 * Click handler that restarts loading of the sticker panel in the owning dialog. It switches the
 * dialog's status view to loading, then requests the channel for the sticker panel title, passing
 * the dialog itself as the callback that receives the result.
 */
package com.bytedance.android.live.effect.sticker.ui;

import android.view.View;

import com.bytedance.android.live.effect.api.EffectConstants;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ComposerCloseClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveStickerComposerDialog dialog;

    ComposerCloseClickListener(LiveStickerComposerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9571).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{view}, dialog, LiveStickerComposerDialog.changeQuickRedirect, false, 9589).isSupported) {
            dialog.statusView.showLoading();
            dialog.stickerHelper.fetchChannel(EffectConstants.STICKER_PANEL_TITLE, dialog);
        }
    }
}
