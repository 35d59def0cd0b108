/*
 * Receives the icon rect from the short-term bar and stores it on the owner. It then shows the
 * reward view, which was added hidden, and starts its fade-in.
 */
package com.bytedance.android.livesdk.welfare;

import android.graphics.Rect;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class WelfareRewardAnimator$2 implements Consumer<Rect> {
    public static ChangeQuickRedirect changeRedirect;
    final View view;
    final WelfareRewardAnimator owner;

    WelfareRewardAnimator$2(WelfareRewardAnimator welfareRewardAnimator, View view) {
        this.owner = welfareRewardAnimator;
        this.view = view;
    }

    @Override
    public final void accept(Rect rect) throws Exception {
        if (!PatchProxy.proxy(new Object[]{rect}, this, changeRedirect, false, 39238).isSupported) {
            // The rect must be stored before the fade starts, because the fade's end listener,
            // WelfareRewardAnimator$1, reads it.
            this.owner.targetRect = rect;
            this.view.setVisibility(View.VISIBLE);
            this.owner.enterAnimator.start();
        }
    }
}
