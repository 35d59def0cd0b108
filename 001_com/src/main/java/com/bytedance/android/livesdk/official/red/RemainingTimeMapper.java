/*
 * Converts each tick count from a stream of longs into the seconds remaining out of a fixed total,
 * as an Integer, so a countdown can be read from a plain tick sequence.
 */
package com.bytedance.android.livesdk.official.red;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class RemainingTimeMapper implements Function {
   private final long totalSeconds;
   public static ChangeQuickRedirect redirector;

   RemainingTimeMapper(long totalSeconds) {
      this.totalSeconds = totalSeconds;
   }

   @Override
   public final Object apply(Object value) {
      ChangeQuickRedirect redirect = redirector;
      PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, redirect, false, 36018);
      if (result.isSupported) {
         return result.result;
      }
      // For a total of 10, ticks 0, 4 and 10 map to 10, 6 and 0. Larger ticks give negative
      // values, and a difference outside the int range wraps on the cast.
      long totalSeconds = this.totalSeconds;
      Long tick = (Long)value;
      Long boxedTotal = new Long(totalSeconds);
      ChangeQuickRedirect presenterRedirect = OfficialLuckyBoxPresenter.changeQuickRedirect;
      // This static Robust check has a null target and receives the total and the tick. A
      // supported patch returns its own Integer instead.
      PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{boxedTotal, tick}, null, presenterRedirect, true, 36054);
      if (staticResult.isSupported) {
         return (Integer)staticResult.result;
      }
      // seconds left after the elapsed ticks
      return (int)(totalSeconds - tick);
   }
}
