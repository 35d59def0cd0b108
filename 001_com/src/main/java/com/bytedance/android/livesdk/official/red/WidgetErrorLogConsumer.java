/*
 * Writes errors from widget streams to LiveLogger under the OfficialLuckyBoxWidget tag. One shared
 * instance is reachable through INSTANCE.
 */
package com.bytedance.android.livesdk.official.red;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class WidgetErrorLogConsumer implements Consumer {
   /**
    * The private constructor leaves INSTANCE as the only object. With no fields, it can be reused
    * by any number of subscriptions.
    */
   static final Consumer INSTANCE = new WidgetErrorLogConsumer();
   public static ChangeQuickRedirect redirector;

   private WidgetErrorLogConsumer() {
   }

   @Override
   public final void accept(Object value) {
      ChangeQuickRedirect redirect = redirector;
      if (!PatchProxy.proxy(new Object[]{value}, this, redirect, false, 36108).isSupported) {
         Throwable error = (Throwable)value;
         ChangeQuickRedirect widgetRedirect = OfficialLuckyBoxWidget.changeQuickRedirect;
         // This static widget-side check passes a null target. A supported Robust patch replaces
         // the logging entirely.
         if (!PatchProxy.proxy(new Object[]{error}, (Object)null, widgetRedirect, true, 36121).isSupported) {
            LiveLogger.error("OfficialLuckyBoxWidget", error);
         }
      }
   }
}
