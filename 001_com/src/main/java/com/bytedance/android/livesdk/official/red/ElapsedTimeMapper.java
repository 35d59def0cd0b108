/*
 * Maps each elapsed tick count from a stream of longs to the whole seconds still left out of a
 * fixed total, returned as an Integer. This turns a tick stream into a countdown.
 */
package com.bytedance.android.livesdk.official.red;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class ElapsedTimeMapper implements Function {
   private final long totalSeconds;
   public static ChangeQuickRedirect redirector;

   ElapsedTimeMapper(long totalSeconds) {
      this.totalSeconds = totalSeconds;
   }

   @Override
   public final Object apply(Object value) {
      ChangeQuickRedirect redirect = redirector;
      PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, redirect, false, 36024);
      if (result.isSupported) {
         return result.result;
      }
      // For a total of 30, ticks 0, 1 and 30 give 30, 29 and 0. Later ticks go negative, and a
      // difference beyond the int range wraps on the cast.
      long totalSeconds = this.totalSeconds;
      Long tick = (Long)value;
      Long boxedTotal = new Long(totalSeconds);
      ChangeQuickRedirect presenterRedirect = OfficialLuckyBoxPresenter.changeQuickRedirect;
      // This second Robust check is static, with a null target, and receives the total and the
      // tick. A patch there supplies the Integer instead.
      PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{boxedTotal, tick}, null, presenterRedirect, true, 36055);
      if (staticResult.isSupported) {
         return (Integer)staticResult.result;
      }
      // seconds left after the elapsed ticks
      return (int)(totalSeconds - tick);
   }
}
