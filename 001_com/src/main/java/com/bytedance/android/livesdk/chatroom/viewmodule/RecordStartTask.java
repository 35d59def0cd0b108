/*
 * Runnable that puts the LiveRecordWidget into recording mode. If the widget's view is valid, it
 * logs a live-record event, sets the shared record state to RECORDING, and sets isRecording and
 * recordStartTime. It then swaps the panel's views: in landscape it rebinds and then removes the
 * landscape record toolbar button, hides the setup views and shows the recording view. Last, it
 * schedules a handler message carrying the current uptime and starts a linear progress animation
 * that lasts the maximum recording time and drives RecordProgressUpdateListener.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.record.RecordButtonBehavior;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecordStartTask implements Runnable {

    public static ChangeQuickRedirect patchRedirect;
    private final LiveRecordWidget$3 outer;

    RecordStartTask(LiveRecordWidget$3 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23797).isSupported) {
            return;
        }
        LiveRecordWidget$3 listener = this.outer;
        if (!PatchProxy.proxy(new Object[0], listener, LiveRecordWidget$3.patchRedirect, false, 23803).isSupported
                && listener.this$0.isViewValid()) {
            EventTracker.getInstance()
                    .sendLog("livesdk_live_record", Room.class, new ReportBuilder());
            AppDependenciesImpl.getInstance().getRecordStateManager().setState(LiveRoomPlayer.RecordState.RECORDING);
            // RecordWidgetUpdateTask checks isRecording, so setting it here stops a later
            // startRecord call.
            listener.this$0.isRecording = true;
            // Wall-clock start time. The handler message below carries SystemClock uptime instead.
            listener.this$0.recordStartTime = System.currentTimeMillis();
            LiveRecordWidget widget = listener.this$0;
            // switch the panel into recording mode
            if (!PatchProxy.proxy(new Object[0], widget, LiveRecordWidget.patchRedirect, false, 23843).isSupported) {
                if (!widget.isPortrait) {
                    // Both landscape-only steps act on the same button: its click behavior is
                    // replaced first, then the button is removed from the room toolbar.
                    RecordButtonBehavior behavior = new RecordButtonBehavior(false);
                    ToolbarManager.getRoomToolbar()
                            .setButtonClickListener(ToolbarButton.RECORD_LANDSCAPE, behavior);
                }
                if (!widget.isPortrait) {
                    ToolbarManager.getRoomToolbar()
                            .removeButton(ToolbarButton.RECORD_LANDSCAPE);
                }
                widget.recordTipView.setVisibility(View.GONE);
                // Resource id 0 clears the content view's background.
                widget.contentView.setBackgroundResource(0);
                widget.startRecordView.setVisibility(View.GONE);
                widget.closeView.setVisibility(View.GONE);
                widget.titleView.setVisibility(View.GONE);
                widget.descView.setVisibility(View.GONE);
                // Of the views touched here, only landscapeView is null-checked.
                if (widget.landscapeView != null) {
                    widget.landscapeView.setVisibility(View.GONE);
                }
                widget.recordingView.setVisibility(View.VISIBLE);
                // Message what 2, with the uptime at scheduling as its obj, is delivered after 10
                // ms.
                widget.handler.sendMessageDelayed(widget.handler.obtainMessage(2, Long.valueOf(SystemClock.uptimeMillis())),
                        10L);
                // animate the progress bar over the maximum recording time
                if (!PatchProxy.proxy(new Object[0], widget, LiveRecordWidget.patchRedirect, false, 23833).isSupported
                        && widget.progressBar != null) {
                    // Returning here skips the animator, but the views above are already in
                    // recording mode.
                    if (!widget.isViewValid()) {
                        return;
                    }
                    // A running animator from an earlier start is cancelled so two animators do
                    // not drive the same progress bar.
                    if (widget.progressAnimator != null && widget.progressAnimator.isRunning()) {
                        widget.progressAnimator.cancel();
                    }
                    // The range end and the duration both equal maxRecordSeconds * 1000. With a
                    // linear interpolator the value therefore tracks elapsed milliseconds: with a
                    // 15-second maximum, 4 s in gives 4000.
                    widget.progressAnimator = ValueAnimator.ofInt(new int[]{0, widget.maxRecordSeconds * 1000});
                    widget.progressAnimator.setDuration(widget.maxRecordSeconds * 1000);
                    widget.progressAnimator.setInterpolator(new LinearInterpolator());
                    widget.progressAnimator.addUpdateListener(new RecordProgressUpdateListener(widget));
                    widget.progressAnimator.start();
                }
            }
        }
    }
}
