/*
 * Logs stream errors for the lucky box widget under the OfficialLuckyBoxWidget tag, using one
 * shared instance.
 */
package com.bytedance.android.livesdk.official.red;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class WidgetErrorConsumer implements Consumer {
   /**
    * A single instance serves every subscriber. It holds no fields, so sharing it carries no state
    * between streams.
    */
   static final Consumer INSTANCE = new WidgetErrorConsumer();
   public static ChangeQuickRedirect redirector;

   private WidgetErrorConsumer() {
   }

   @Override
   public final void accept(Object value) {
      ChangeQuickRedirect redirect = redirector;
      if (!PatchProxy.proxy(new Object[]{value}, this, redirect, false, 36106).isSupported) {
         Throwable error = (Throwable)value;
         ChangeQuickRedirect widgetRedirect = OfficialLuckyBoxWidget.changeQuickRedirect;
         // The widget-level Robust check is static, with a null target, and a patch that claims it
         // suppresses the log line.
         if (!PatchProxy.proxy(new Object[]{error}, (Object)null, widgetRedirect, true, 36117).isSupported) {
            LiveLogger.error("OfficialLuckyBoxWidget", error);
         }
      }
   }
}
