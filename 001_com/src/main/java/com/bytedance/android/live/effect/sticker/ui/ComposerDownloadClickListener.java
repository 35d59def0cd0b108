/*
 * Click handler that empties the shared effect store of every effect held under the sticker panel
 * title. It then reports the change to the dialog's sticker listener as sticker 0 with no model.
 */
package com.bytedance.android.live.effect.sticker.ui;

import android.view.View;

import com.bytedance.android.live.effect.api.EffectConstants;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ComposerDownloadClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveStickerComposerDialog dialog;

    ComposerDownloadClickListener(LiveStickerComposerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9572).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{view}, dialog, LiveStickerComposerDialog.changeQuickRedirect, false, 9594).isSupported) {
            // Clears the current sticker
            LiveEffectManager.getEffectStore().clearEffects(EffectConstants.STICKER_PANEL_TITLE);
            // The notice is sent only after the store has been cleared. When the dialog has no
            // sticker listener, the clear still happens and the notice is skipped.
            if (dialog.stickerListener != null) {
                dialog.stickerListener.onStickerChanged(0, null);
            }
        }
    }
}
