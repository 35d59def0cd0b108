/*
 * Observer whose only added behaviour is to hand each subscription's Disposable to the fragment's
 * compositeDisposable, so the subscription can be disposed together with the fragment's others.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.user.BaseObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;

public final class GameInteractionFragment$13 extends BaseObserver<Object> {
   public static ChangeQuickRedirect patchRedirect;
   final GameInteractionFragment fragment;

   GameInteractionFragment$13(GameInteractionFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void onSubscribe(Disposable disposable) {
      if (PatchProxy.proxy(new Object[]{disposable}, this, patchRedirect, false, 18923).isSupported) {
         return;
      }
      // super.onSubscribe is not called here, so the base class never receives this Disposable.
      this.fragment.compositeDisposable.add(disposable);
   }
}
