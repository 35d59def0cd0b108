/*
 * Shows the widget's mvpView as soon as its slide-in animation starts, then schedules a follow-up
 * ten seconds later. The timer result is delivered on the Android main thread and bound to the
 * widget's autoDispose scope. A PKAnimatorStartConsumer wrapping this listener receives it.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public final class PKSlideInListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect patchRedirect;
    final LinkPKMvpWidget widget;

    PKSlideInListener(LinkPKMvpWidget widget) {
        super();
        this.widget = widget;
    }

    public final void onAnimationStart(Animator animator) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 10636).isSupported) {
            return;
        }

        // Visibility is set at the start rather than the end, so the view is already shown while
        // it slides in.
        this.widget.mvpView.setVisibility(View.VISIBLE);
        // Runs the follow-up consumer on the main thread after 10 seconds.
        ((AutoDisposeSingle) Single.timer(10L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.widget.autoDispose()))
                .subscribe(new PKAnimatorStartConsumer(this));
    }
}
