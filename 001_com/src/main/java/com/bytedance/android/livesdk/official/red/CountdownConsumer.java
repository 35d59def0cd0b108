/*
 * Updates the widget's envelope on each countdown tick. The amount text shows the remaining
 * seconds in compact duration form, and at 60 seconds or fewer the envelope background is
 * switched.
 */
package com.bytedance.android.livesdk.official.red;

import com.bytedance.android.livesdk.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CountdownConsumer implements Consumer {
   private final OfficialLuckyBoxWidget widget;
   public static ChangeQuickRedirect redirector;

   CountdownConsumer(OfficialLuckyBoxWidget widget) {
      this.widget = widget;
   }

   @Override
   public final void accept(Object value) {
      ChangeQuickRedirect redirect = redirector;
      if (!PatchProxy.proxy(new Object[]{value}, this, redirect, false, 36107).isSupported) {
         OfficialLuckyBoxWidget widget = this.widget;
         // The tick must be an Integer. A null value throws on unboxing.
         Integer seconds = (Integer)value;
         ChangeQuickRedirect widgetRedirect = OfficialLuckyBoxWidget.changeQuickRedirect;
         if (!PatchProxy.proxy(new Object[]{seconds}, widget, widgetRedirect, false, 36114).isSupported) {
            // within the last minute the envelope gets another background
            if (seconds.intValue() <= 60) {
               // The background is set again on every tick at or below 60, for example at 60, 59
               // and 58, and nothing here switches it back.
               widget.envelopeView.setBackgroundResource(2130844972);
            }

            // The text updates on every tick, including ticks at zero or below. Formatting such
            // values is left to TimeUtils.
            widget.amountText.setTextWithNumber(TimeUtils.formatDurationCompact(seconds.intValue()));
         }
      }
   }
}
