package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * When the animation ends, it waits 1.5 s and then runs AnimationStartConsumer (the collapse) on the main thread.
 * The subscription is bound to the widget's autoDispose.
 */
public final class LiveGiftHonorLevelWidget$1 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect patchRedirect;

    final LiveGiftHonorLevelWidget widget;

    LiveGiftHonorLevelWidget$1(LiveGiftHonorLevelWidget liveGiftHonorLevelWidget) {
        this.widget = liveGiftHonorLevelWidget;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, patchRedirect, false, 31651).isSupported) {
            return;
        }
        ((AutoDisposeObservable) Observable.just(Integer.valueOf(1)).delay(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).as(this.widget.autoDispose())).subscribe(new AnimationStartConsumer(this));
    }
}
