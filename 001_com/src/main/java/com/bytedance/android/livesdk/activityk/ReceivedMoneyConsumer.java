/*
 * Drives the task widget's countdown title from a stream of Integer values. Each positive value is
 * formatted by TimeUtils.formatDurationCompact and shown in the widget's titleView. A value of
 * zero or below ends the countdown: it resets the view, asks the presenter to complete the task
 * and tracks a received money show event. The consumer holds only the widget and reads its
 * presenter on each call, so it uses whatever presenter is set at that moment.
 */
package com.bytedance.android.livesdk.activityk;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.EventPageInfo;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.utils.TimeUtils;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public final class ReceivedMoneyConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ActivityKTaskWidget widget;

    ReceivedMoneyConsumer(ActivityKTaskWidget activityKTaskWidget) {
        this.widget = activityKTaskWidget;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = ReceivedMoneyConsumer.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 17439).isSupported) {
            return;
        }
        ActivityKTaskWidget activityKTaskWidget = this.widget;
        // For example, 0 and -3 both take the reset branch, while 75 is formatted into the title.
        Integer num = (Integer) obj;
        ChangeQuickRedirect widgetRedirect = ActivityKTaskWidget.patchRedirect;
        if (!PatchProxy.proxy(new Object[]{num}, activityKTaskWidget, widgetRedirect, false, 17445).isSupported) {
            // The countdown is over: reset the widget and report the show event.
            if (num.intValue() <= 0) {
                activityKTaskWidget.resetView();
                // completeTask gets no callback, so nothing here runs after the task completes;
                // with no presenter this step is skipped.
                if (activityKTaskWidget.presenter != null) {
                    activityKTaskWidget.presenter.completeTask((Runnable) null);
                }
                ActivityKTaskPresenter presenter = activityKTaskWidget.presenter;
                ChangeQuickRedirect presenterRedirect = ActivityKTaskPresenter.patchRedirect;
                if (!PatchProxy.proxy(new Object[0], presenter, presenterRedirect, false, 17433).isSupported) {
                    // The event is tracked with an empty parameter map.
                    HashMap map = new HashMap<>();
                    EventTracker.getInstance()
                            .track("livesdk_received_money_show", map, new Object[]{new EventPageInfo(), new ReportBuilder(), Room.class});
                }
                // Returning here keeps the title from being set for the final value.
                return;
            }
            activityKTaskWidget.titleView.setText(TimeUtils.formatDurationCompact(num.intValue()));
        }
    }
}
