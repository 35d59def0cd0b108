/*
 * Shows each countdown value on the lucky box widget. Positive seconds become compact duration
 * text; reaching zero puts the widget back to idle and tells its presenter the task is done.
 */
package com.bytedance.android.livesdk.welfare;

import com.bytedance.android.livesdk.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CountdownTextConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final WelfareLuckyBoxWidget widget;

    CountdownTextConsumer(WelfareLuckyBoxWidget welfareLuckyBoxWidget) {
        this.widget = welfareLuckyBoxWidget;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 39277).isSupported) {
            WelfareLuckyBoxWidget welfareLuckyBoxWidget = this.widget;
            Integer seconds = (Integer) obj;
            if (!PatchProxy.proxy(new Object[]{seconds}, welfareLuckyBoxWidget, WelfareLuckyBoxWidget.patchRedirect, false, 39296).isSupported) {
                // A value of zero or less ends the countdown. The text is not updated, and the
                // widget reset runs before the presenter call, which gets no follow-up runnable.
                if (seconds.intValue() > 0) {
                    welfareLuckyBoxWidget.textView.setText(TimeUtils.formatDurationCompact(seconds.intValue()));
                    return;
                }
                welfareLuckyBoxWidget.resetToIdle();
                // If the widget has no presenter, only the reset happens.
                if (welfareLuckyBoxWidget.presenter != null) {
                    welfareLuckyBoxWidget.presenter.runAfterTaskDone((Runnable) null);
                }
            }
        }
    }
}
