/*
 * Observes the current user for a LuckyBoxDialog and adds the subscription's Disposable to the
 * dialog's disposables. The dialog can then dispose of it together with its other subscriptions.
 */
package com.bytedance.android.livesdk.official.red;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.livesdk.user.BaseObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;

public final class UserSubscribeObserver extends BaseObserver<CurrentUser> {
   final LuckyBoxDialog dialog;
   public static ChangeQuickRedirect redirector;

   UserSubscribeObserver(LuckyBoxDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onSubscribe(Disposable disposable) {
      ChangeQuickRedirect redirect = redirector;
      if (!PatchProxy.proxy(new Object[]{disposable}, this, redirect, false, 36070).isSupported) {
         super.onSubscribe(disposable);
         // super.onSubscribe runs first so BaseObserver receives the disposable before the dialog
         // stores it. If a Robust patch takes the call, neither step happens.
         this.dialog.disposables.add(disposable);
      }
   }
}
