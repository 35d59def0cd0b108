/*
 * Observer tied to a DislikeMenuEvent. Each subscription goes to the base class and then to the
 * fragment's disposables. Each result is checked against where the event came from. Only when the
 * event's enterFrom is homepage_follow does it post a ChatroomActionEvent with code 38 and the
 * event's room on the EventBus. Any other source does nothing.
 */
package com.bytedance.android.livesdk.chatroom.official;

import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.bytedance.android.livesdk.dislike.event.DislikeMenuEvent;
import com.bytedance.android.livesdk.user.BaseObserver;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.disposables.Disposable;

public final class OfficialInteractionFragment$14 extends BaseObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    final DislikeMenuEvent val$dislikeEvent;
    final OfficialInteractionFragment this$0;

    OfficialInteractionFragment$14(OfficialInteractionFragment officialInteractionFragment, DislikeMenuEvent dislikeMenuEvent) {
        this.this$0 = officialInteractionFragment;
        this.val$dislikeEvent = dislikeMenuEvent;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 19889);
        if (!proxyResult.isSupported) {
            super.onSubscribe(disposable);
            this.this$0.disposables.add(disposable);
        }
    }

    @Override
    public final void onNext(Object obj) {
        // The raw BaseObserver type makes onNext take Object. The cast runs before the PatchProxy
        // check, so a value that is not an ActionResult throws ClassCastException even when
        // patched.
        ActionResult actionResult = (ActionResult) obj;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{actionResult}, this, changeQuickRedirect, false, 19890);
        // equals is called on the literal, so a null enterFrom gives false instead of a
        // NullPointerException.
        if (!proxyResult.isSupported && "homepage_follow".equals(this.val$dislikeEvent.enterFrom)) {
            EventBus.getInstance().post(new ChatroomActionEvent(38, this.val$dislikeEvent.room));
        }
    }
}
