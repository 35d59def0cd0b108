package com.bytedance.android.livesdk.feed.viewmodel;

import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.rxutils.RxViewModel;
import com.bytedance.android.livesdk.feed.setting.LiveFeedSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.subjects.PublishSubject;

/**
 * the view model that emits a signal
 * when a refresh takes longer than the configured timeout
 */
public class TimeOutRefreshViewModel extends RxViewModel {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * current start refresh time
   */
  private long startTime = Long.MAX_VALUE;
  /**
   * flag is refresh paused or not
   */
  private boolean refreshPaused;
  /**
   * observable to send time out signal
   */
  public PublishSubject<Object> timeoutSignal = PublishSubject.create();

  /**
   * pause the timer,
   * the next check does not send the timeout signal
   */
  public final void pauseTimer() {
    refreshPaused = true;
  }

  private long getTimeoutMillis() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 28496);
    if (result.isSupported) {
      return (Long) result.result;
    }
    // The setting is read as an int and widened to long, then compared against a difference in
    // milliseconds.
    return LiveFeedSettings.MAIN_REFRESH_TIME_OUT.getValue().intValue();
  }

  /**
   * record the refresh start time if not yet recorded
   */
  public final void startTimer() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 28498).isSupported) {
      return;
    }
    // Long.MAX_VALUE marks "not started"; repeated calls keep the earliest start until
    // checkTimeout resets it.
    if (startTime == Long.MAX_VALUE) {
      startTime = System.currentTimeMillis();
    }
  }

  /**
   * check time already out time limit or not
   * if out of limit, send the timeout signal,
   * else do nothing
   */
  public final void checkTimeout() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 28497).isSupported) {
      return;
    }
    if (!refreshPaused && startTime != Long.MAX_VALUE) {
      // Fires only when strictly over the limit: a start at 1000 and a check at 4500 with a 3000
      // limit gives 3500, which signals.
      if ((System.currentTimeMillis() - startTime) > getTimeoutMillis()) {
        timeoutSignal.onNext(RxUtils.lock);
      }
    }
    // Every check ends the cycle, so a paused or unstarted cycle never signals later and the next
    // startTimer starts afresh.
    startTime = Long.MAX_VALUE;
    //set refresh flag to false
    refreshPaused = false;
  }
}
