/*
 * Resizes the profile settings dialog's content view when the dialog's shouldAdjust flag is set.
 * It sets the view's width to the screen height reported by ResourceUtils and requests a new
 * layout.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.ViewGroup;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 按屏幕尺寸调整内容宽度
 *
 */
public final class WidthAdjustRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveProfileSettingDialog dialog;

    WidthAdjustRunnable(LiveProfileSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = WidthAdjustRunnable.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22204).isSupported) {
            return;
        }
        LiveProfileSettingDialog dialog = this.dialog;
        ChangeQuickRedirect changeQuickRedirect2 = LiveProfileSettingDialog.changeQuickRedirect;
        // Returns early when a patch claims the step or shouldAdjust is false, leaving the layout
        // unchanged.
        if (PatchProxy.proxy(new Object[0], dialog, changeQuickRedirect2, false, 22209).isSupported || !dialog.shouldAdjust) {
            return;
        }
        int screenHeight = ResourceUtils.getScreenHeight();
        ViewGroup.LayoutParams layoutParams = dialog.contentView.getLayoutParams();
        // The width takes the screen height value; for example, a screen height of 1920px gives a
        // content view 1920px wide. The params object is set back on the view, and a layout is
        // requested so the new width is applied.
        layoutParams.width = screenHeight;
        dialog.contentView.setLayoutParams(layoutParams);
        dialog.contentView.requestLayout();
    }
}
