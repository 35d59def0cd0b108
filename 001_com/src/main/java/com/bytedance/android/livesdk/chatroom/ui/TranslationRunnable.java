/*
 * Positions and scales the red envelope view. It shifts the envelope up when the envelope is
 * taller than the window's decor view, and it always shrinks the envelope to 75%.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 调整红包的位置与缩放
 *
 */
public final class TranslationRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RushRedEnvelopeDialog dialog;

    TranslationRunnable(RushRedEnvelopeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = TranslationRunnable.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22411).isSupported) {
            return;
        }
        RushRedEnvelopeDialog dialog = this.dialog;
        ChangeQuickRedirect changeQuickRedirect2 = RushRedEnvelopeDialog.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], dialog, changeQuickRedirect2, false, 22441).isSupported) {
            return;
        }
        // Half of how far the envelope's height exceeds the decor view's. For example, an 1400px
        // envelope and a 1200px decor give 100, so the envelope moves up 100px plus 12dp. A zero
        // or negative result leaves the translation untouched.
        long height2 = (dialog.envelopeView.getHeight() - dialog.getWindow().getDecorView().getHeight()) / 2;
        if (height2 > 0) {
            dialog.envelopeView.setTranslationY(-height2 - ResourceUtils.dp2px(12.0f));
        }
        dialog.envelopeView.setScaleX(0.75f);
        dialog.envelopeView.setScaleY(0.75f);
    }
}
