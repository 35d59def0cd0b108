/*
 * Handles each one-second tick of the random match countdown that
 * PkRandomMatchWidget.startCountdown starts. Each tick advances the widget's countdownSeconds and
 * copies it into the match dialog if that dialog is showing. It then redraws the seconds left on
 * the button. When the count reaches the model's expected time, it shows the overtime tip and
 * hands a five-second timer to DelayedDismissConsumer. Past that point the number is cleared and
 * the countdown image is shown.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.view.View;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.core.utils.ImageBinder;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public final class CountdownConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final PkRandomMatchWidget owner;

    CountdownConsumer(PkRandomMatchWidget owner) {
        this.owner = owner;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 10814).isSupported) {
            PkRandomMatchWidget pkRandomMatchWidget = this.owner;
            Long tick = (Long) obj;
            if (!PatchProxy.proxy(new Object[]{tick}, pkRandomMatchWidget, PkRandomMatchWidget.patchRedirect, false, 10838).isSupported) {
                // startCountdown resets the counter to 0, so the first tick, one second later,
                // makes it 1.
                pkRandomMatchWidget.countdownSeconds++;
                if (pkRandomMatchWidget.matchDialog != null && pkRandomMatchWidget.matchDialog.isShowing()) {
                    pkRandomMatchWidget.matchDialog.setWaitedSeconds(pkRandomMatchWidget.countdownSeconds);
                }
                // The test is equality, not >=, so the overtime tip and its five-second dismiss
                // timer fire only on the tick that reaches the expected time.
                if (pkRandomMatchWidget.matchModel.getExpectTime() == pkRandomMatchWidget.countdownSeconds) {
                    pkRandomMatchWidget.showTip(LiveConfigSettingKeys.LIVE_RANDOM_PK_TITLE_CONFIG.getValue().overtimeTitle);
                    ((AutoDisposeSingle) Single.timer(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).as(pkRandomMatchWidget.bindAutoDispose())).subscribe(new DelayedDismissConsumer(pkRandomMatchWidget));
                }
                if (pkRandomMatchWidget.countdownText != null) {
                    // Example: with an expected time of 30, tick 12 shows 18 and tick 30 shows 0.
                    // From tick 31 the branch below runs instead.
                    if (pkRandomMatchWidget.matchModel.getExpectTime() >= pkRandomMatchWidget.countdownSeconds) {
                        pkRandomMatchWidget.countdownText.setText(String.valueOf(pkRandomMatchWidget.matchModel.getExpectTime() - pkRandomMatchWidget.countdownSeconds));
                        return;
                    }
                    pkRandomMatchWidget.countdownText.setText("");
                    // 0 is View.VISIBLE, so the image is loaded only on the first tick past the
                    // expected time and not again each second.
                    if (pkRandomMatchWidget.countdownImage.getVisibility() != 0) {
                        pkRandomMatchWidget.countdownImage.setVisibility(View.VISIBLE);
                        ImageBinder.loadResource(pkRandomMatchWidget.countdownImage, 2130843515);
                    }
                }
            }
        }
    }
}
