/*
 * Shows a gain in honor value on the widget and always records the count as gainValue. For a
 * positive count, with an honor bound and gains not ignored, it shows "+count", sets the progress
 * bar and schedules one GainDelayConsumer call 5 s later on the main thread. In every other case
 * it only rebinds the region of the current honor, if there is one.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public final class HonorGainRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;

    private final LiveGiftHonorLevelWidget widget;
    private final int gainCount;
    HonorGainRunnable(LiveGiftHonorLevelWidget liveGiftHonorLevelWidget, int i) {
        widget = liveGiftHonorLevelWidget;
        gainCount = i;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31643).isSupported) {
            return;
        }
        LiveGiftHonorLevelWidget liveGiftHonorLevelWidget = widget;
        int i = gainCount;
        // Both redirect checks must report unsupported before any widget state changes.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, liveGiftHonorLevelWidget, LiveGiftHonorLevelWidget.patchRedirect, false, 31658).isSupported && !PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, liveGiftHonorLevelWidget, LiveGiftHonorLevelWidget.patchRedirect, false, 31665).isSupported) {
            liveGiftHonorLevelWidget.gainValue = i;
            if (i > 0 && liveGiftHonorLevelWidget.userHonor != null && !liveGiftHonorLevelWidget.ignoreGain) {
                String str = "+" + i;
                final long updateTime = liveGiftHonorLevelWidget.userHonor.getUpdateTime();
                // Progress is the gain divided by the widget's ratio for the honor's create and
                // update times, in float arithmetic: a gain of 3 with a ratio of 10 gives 0.3.
                float calculateRatio = (float) i / liveGiftHonorLevelWidget.calculateRatio(liveGiftHonorLevelWidget.userHonor.getCreateTime(), updateTime);
                liveGiftHonorLevelWidget.progressView.setProgress(calculateRatio);
                liveGiftHonorLevelWidget.setGainVisible(true);
                liveGiftHonorLevelWidget.gainText.setText(str);
                // Disposing the previous subscription keeps only one timer pending, so a new gain
                // restarts the 5 s wait instead of letting an earlier timer fire first.
                if (liveGiftHonorLevelWidget.refreshDisposable != null) {
                    liveGiftHonorLevelWidget.refreshDisposable.dispose();
                }
                // The delayed emission is delivered on the main thread because the consumer
                // updates the widget; it is bound through the widget's autoDispose().
                liveGiftHonorLevelWidget.refreshDisposable = ((AutoDisposeObservable) Observable.just(1).delay(5000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).as(liveGiftHonorLevelWidget.autoDispose())).subscribe(new GainDelayConsumer(liveGiftHonorLevelWidget));
            } else if (liveGiftHonorLevelWidget.userHonor != null) {
                liveGiftHonorLevelWidget.bindRegion(liveGiftHonorLevelWidget.userHonor.getRegion());
            }
        }
    }
}
