/*
 * Forwards any throwable from a stream to the presenter's handleError, unless a Robust patch takes
 * over the call.
 */
package com.bytedance.android.livesdk.official.red;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PresenterErrorConsumer implements Consumer {
   private final OfficialLuckyBoxPresenter presenter;
   public static ChangeQuickRedirect redirector;

   PresenterErrorConsumer(OfficialLuckyBoxPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(Object value) {
      ChangeQuickRedirect redirect = redirector;
      if (!PatchProxy.proxy(new Object[]{value}, this, redirect, false, 36023).isSupported) {
         // A value that is not a Throwable throws ClassCastException here instead of reaching the
         // presenter.
         this.presenter.handleError((Throwable)value);
      }
   }
}
