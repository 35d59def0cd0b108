/*
 * Click handler for the gesture magic dialog. It puts the dialog's status view into the loading
 * state, then calls the dialog's loadData to fetch its content again.
 */
package com.bytedance.android.live.effect.sticker.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StickerRefreshClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveGestureMagicDialog dialog;

    StickerRefreshClickListener(LiveGestureMagicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9544).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{view}, dialog, LiveGestureMagicDialog.changeQuickRedirect, false, 9555).isSupported) {
            dialog.statusView.showLoading();
            dialog.loadData();
        }
    }
}
