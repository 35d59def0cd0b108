/*
 * Hands each stream error to the presenter's handleError. A Robust patch that claims the call
 * replaces this.
 */
package com.bytedance.android.livesdk.official.red;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PresenterErrorForwardConsumer implements Consumer {
   private final OfficialLuckyBoxPresenter presenter;
   public static ChangeQuickRedirect redirector;

   PresenterErrorForwardConsumer(OfficialLuckyBoxPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(Object value) {
      ChangeQuickRedirect redirect = redirector;
      if (!PatchProxy.proxy(new Object[]{value}, this, redirect, false, 36026).isSupported) {
         // The cast fails with ClassCastException for a value that is not a Throwable, and the
         // presenter is never called.
         this.presenter.handleError((Throwable)value);
      }
   }
}
