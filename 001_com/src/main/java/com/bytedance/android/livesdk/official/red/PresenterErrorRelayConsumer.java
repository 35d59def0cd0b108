/*
 * Relays stream errors to the presenter's handleError. A supported Robust patch runs in place of
 * the relay.
 */
package com.bytedance.android.livesdk.official.red;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PresenterErrorRelayConsumer implements Consumer {
   private final OfficialLuckyBoxPresenter presenter;
   public static ChangeQuickRedirect redirector;

   PresenterErrorRelayConsumer(OfficialLuckyBoxPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(Object value) {
      ChangeQuickRedirect redirect = redirector;
      if (!PatchProxy.proxy(new Object[]{value}, this, redirect, false, 36028).isSupported) {
         // Only Throwables get through. Any other value throws ClassCastException before
         // handleError is called.
         this.presenter.handleError((Throwable)value);
      }
   }
}
