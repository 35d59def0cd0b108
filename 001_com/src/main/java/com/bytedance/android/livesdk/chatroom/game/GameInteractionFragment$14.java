/*
 * Observer of an ActionResult that registers its subscription with the fragment's
 * compositeDisposable and does nothing on completion. onNext and onError are not overridden, so
 * BaseObserver's versions apply.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.user.BaseObserver;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;

public final class GameInteractionFragment$14 extends BaseObserver<ActionResult> {
   public static ChangeQuickRedirect patchRedirect;
   final GameInteractionFragment fragment;

   GameInteractionFragment$14(GameInteractionFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void onComplete() {
   }

   @Override
   public final void onSubscribe(Disposable disposable) {
      if (PatchProxy.proxy(new Object[]{disposable}, this, patchRedirect, false, 18924).isSupported) {
         return;
      }
      // The base class sees the Disposable first; the fragment's composite then takes it, so the
      // request can be cancelled along with the fragment's other subscriptions.
      super.onSubscribe(disposable);
      this.fragment.compositeDisposable.add(disposable);
   }
}
