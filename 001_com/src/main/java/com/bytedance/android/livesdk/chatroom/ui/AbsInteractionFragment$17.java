/*
 * Observer built around a DislikeMenuEvent that reacts to each ActionResult it receives. When the
 * event's enterFrom is homepage_follow, it posts a ChatroomActionEvent carrying the event's room
 * on the global EventBus. Its subscription is registered with the fragment's compositeDisposable,
 * so it ends along with the fragment's other streams.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.bytedance.android.livesdk.dislike.event.DislikeMenuEvent;
import com.bytedance.android.livesdk.user.BaseObserver;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;

public final class AbsInteractionFragment$17 extends BaseObserver {
    public static ChangeQuickRedirect quickRedirect;
    final DislikeMenuEvent menuEvent;
    final AbsInteractionFragment fragment;
    
    AbsInteractionFragment$17(final AbsInteractionFragment fragment, final DislikeMenuEvent menuEvent) {
        this.fragment = fragment;
        this.menuEvent = menuEvent;
    }
    
    @Override
    public final void onNext(final Object o) {
        // onNext receives a raw Object, so the value is cast to ActionResult. A value of any other
        // type throws ClassCastException here, before the PatchProxy check.
        final ActionResult actionResult = (ActionResult)o;
        if (PatchProxy.proxy(new Object[] { actionResult }, this, AbsInteractionFragment$17.quickRedirect, false, 21197).isSupported) {
            return;
        }
        // Putting the literal first makes equals return false when enterFrom is null, so no event
        // is posted in that case.
        if ("homepage_follow".equals(this.menuEvent.enterFrom)) {
            EventBus.get().post(new ChatroomActionEvent(38, this.menuEvent.room));
        }
    }
    
    @Override
    public final void onSubscribe(final Disposable disposable) {
        if (PatchProxy.proxy(new Object[] { disposable }, this, AbsInteractionFragment$17.quickRedirect, false, 21196).isSupported) {
            return;
        }
        super.onSubscribe(disposable);
        this.fragment.compositeDisposable.add(disposable);
    }
}
