/*
 * RxJava Observer<Long> that turns timer emissions into ticks on a LiveGiftGroupViewNew. Each
 * value calls onTimerTick and raises the view's shared tickCount. Completion, errors and reaching
 * the tick limit all call stopTimer, and onSubscribe stores the subscription handle in the view's
 * disposable field.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class LiveGiftGroupViewNew$2 implements Observer<Long> {
    public static ChangeQuickRedirect quickRedirect;

    final LiveGiftGroupViewNew groupView;

    LiveGiftGroupViewNew$2(LiveGiftGroupViewNew groupView) {
        this.groupView = groupView;
    }

    public final void onComplete() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 30394).isSupported) {
            return;
        }
        this.groupView.stopTimer();
    }

    public final void onError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, quickRedirect, false, 30392).isSupported) {
            return;
        }
        this.groupView.stopTimer();
    }

    public final void onNext(Long t) {
        if (PatchProxy.proxy(new Object[]{t}, this, quickRedirect, false, 30393).isSupported) {
            return;
        }
        // onTimerTick runs before the count is raised, so the tick that reaches the limit is still
        // delivered; starting from 0, the fifth value ticks, makes the count 5, then stops.
        this.groupView.onTimerTick();
        LiveGiftGroupViewNew groupViewNew = this.groupView;
        groupViewNew.tickCount++;
        // Stops after five ticks
        if (this.groupView.tickCount >= 5) {
            this.groupView.stopTimer();
        }
    }

    public final void onSubscribe(Disposable d) {
        this.groupView.disposable = d;
    }
}
