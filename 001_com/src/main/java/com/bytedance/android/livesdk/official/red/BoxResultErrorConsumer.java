/*
 * Handles a failed box-result request. The throwable is passed to the presenter's onRequestError,
 * and then an event named ttlive_projectD_box_result is reported with error code 1 and the
 * throwable's toString text.
 */
package com.bytedance.android.livesdk.official.red;

import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.live.core.log2.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public final class BoxResultErrorConsumer implements Consumer {
   private final OfficialLuckyBoxPresenter presenter;
   public static ChangeQuickRedirect redirector;

   BoxResultErrorConsumer(OfficialLuckyBoxPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(Object value) {
      ChangeQuickRedirect redirect = redirector;
      if (!PatchProxy.proxy(new Object[]{value}, this, redirect, false, 36019).isSupported) {
         OfficialLuckyBoxPresenter presenter = this.presenter;
         Throwable error = (Throwable)value;
         ChangeQuickRedirect presenterRedirect = OfficialLuckyBoxPresenter.changeQuickRedirect;
         // If a Robust patch claims this presenter-side step, neither the presenter call nor the
         // report runs.
         if (!PatchProxy.proxy(new Object[]{error}, presenter, presenterRedirect, false, 36035).isSupported) {
            // Presenter handling comes first, so an exception while building the report leaves it
            // already done.
            presenter.onRequestError(error);
            JSONObject extra = new JSONObject();
            JsonUtils.put(extra, "error_code", 1L);
            // toString yields the class name plus message, for example
            // java.net.SocketTimeoutException: timeout, or the class name alone when the message
            // is null.
            JsonUtils.put(extra, "error_msg", error.toString());
            EventReporter.report("ttlive_projectD_box_result", 1, extra);
         }
      }
   }
}
