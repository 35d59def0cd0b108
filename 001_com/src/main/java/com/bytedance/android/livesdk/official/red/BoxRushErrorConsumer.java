/*
 * Handles a failed rush request. The throwable goes to the presenter's onRequestError, and then an
 * event named ttlive_projectD_box_rush is reported carrying error code 1 and the throwable's
 * toString text.
 */
package com.bytedance.android.livesdk.official.red;

import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.live.core.log2.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public final class BoxRushErrorConsumer implements Consumer {
   private final OfficialLuckyBoxPresenter presenter;
   public static ChangeQuickRedirect redirector;

   BoxRushErrorConsumer(OfficialLuckyBoxPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(Object value) {
      ChangeQuickRedirect redirect = redirector;
      if (!PatchProxy.proxy(new Object[]{value}, this, redirect, false, 36030).isSupported) {
         OfficialLuckyBoxPresenter presenter = this.presenter;
         Throwable error = (Throwable)value;
         ChangeQuickRedirect presenterRedirect = OfficialLuckyBoxPresenter.changeQuickRedirect;
         // A Robust patch that claims this presenter-side step skips both the error handling and
         // the report.
         if (!PatchProxy.proxy(new Object[]{error}, presenter, presenterRedirect, false, 36047).isSupported) {
            // The presenter hears of the failure before the report is built, so a reporting
            // exception cannot keep it from doing so.
            presenter.onRequestError(error);
            JSONObject extra = new JSONObject();
            JsonUtils.put(extra, "error_code", 1L);
            // The message is Throwable.toString, such as java.io.IOException: reset, or just the
            // class name if the throwable has no message.
            JsonUtils.put(extra, "error_msg", error.toString());
            EventReporter.report("ttlive_projectD_box_rush", 1, extra);
         }
      }
   }
}
