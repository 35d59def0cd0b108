/*
 * Receives the icon's screen bounds for RewardAnimator.play(ShortTermIcon, ...), stores them on
 * the animator for RewardAnimator$1, shows the view that was added hidden and starts the fade-in
 * whose end triggers the flight.
 */
package com.bytedance.android.livesdk.activityk;

import android.graphics.Rect;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RewardAnimator$2 implements Consumer<Rect> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final View view;
    final RewardAnimator rewardAnimator;

    RewardAnimator$2(RewardAnimator rewardAnimator, View view) {
        this.rewardAnimator = rewardAnimator;
        this.view = view;
    }

    @Override
    public final void accept(Rect rect) throws Exception {
        if (!PatchProxy.proxy(new Object[] {rect}, this, changeQuickRedirect, false, 17389).isSupported) {
            // Stored before the start so the end handler reads this rect.
            this.rewardAnimator.bounds = rect;
            this.view.setVisibility(View.VISIBLE);
            this.rewardAnimator.translateAnimator.start();
        }
    }
}
