/*
 * Observer of an ActionResult for a request started from a DislikeMenuEvent. Its subscription is
 * added to the fragment's compositeDisposable. When a result arrives and the event's enterFrom is
 * "homepage_follow", it posts a ChatroomActionEvent with code 38 and the event's room on the
 * global EventBus. Results for any other entry point are ignored.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.bytedance.android.livesdk.dislike.event.DislikeMenuEvent;
import com.bytedance.android.livesdk.user.BaseObserver;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;

public final class GameInteractionFragment$15 extends BaseObserver<ActionResult> {
   public static ChangeQuickRedirect patchRedirect;
   final DislikeMenuEvent event;
   final GameInteractionFragment fragment;

   GameInteractionFragment$15(GameInteractionFragment fragment, DislikeMenuEvent event) {
      super();
      this.fragment = fragment;
      this.event = event;
   }

   @Override
   public final void onNext(ActionResult result) {
      // The string constant is the receiver of equals, so a null enterFrom fails the check instead
      // of throwing.
      if (!PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 18926).isSupported && "homepage_follow".equals(this.event.enterFrom)) {
         EventBus.getInstance().post(new ChatroomActionEvent(38, this.event.room));
      }

   }

   @Override
   public final void onSubscribe(Disposable disposable) {
      if (PatchProxy.proxy(new Object[]{disposable}, this, patchRedirect, false, 18925).isSupported) {
         return;
      }
      super.onSubscribe(disposable);
      this.fragment.compositeDisposable.add(disposable);
   }
}
