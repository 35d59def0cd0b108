/*
 * Consumer that starts the reward animation. playFirstStage emits the dialog 1700 ms after its
 * last stage begins; this plays rewardAnimView and attaches CNYCTreasureDialog$2, so the red
 * packet page opens when the animation ends.
 */
package com.bytedance.android.livesdk.cnyc;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TreasureAnimStarter implements Consumer {
    static final Consumer instance = new TreasureAnimStarter();
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 26672).isSupported) {
            return;
        }
        CNYCTreasureDialog dialog = (CNYCTreasureDialog) obj;
        // With no reward view, or when a patch handles this step, no listener is attached, so this
        // path does not open the page.
        if (!PatchProxy.proxy(new Object[0], dialog, CNYCTreasureDialog.changeQuickRedirect, false, 26714).isSupported && dialog.rewardAnimView != null) {
            dialog.rewardAnimView.playAnimation();
            dialog.rewardAnimView.addAnimatorListener(new CNYCTreasureDialog$2(dialog));
        }
    }

    private TreasureAnimStarter() {
    }
}
