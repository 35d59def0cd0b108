/*
 * Tracks touches on the text-message list to keep the widget's list state and unread count in step
 * with scrolling. On release it sets NORMAL when the list cannot scroll further down, otherwise
 * FOCUS, lowering the unread count by newly seen items, and logs a slide-up event for media rooms
 * after a scroll. Outside the redirect paths it always returns false, so the list still receives
 * the touch.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TextMessageTouchListener implements OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;
    private final TextMessageWidget widget;

    TextMessageTouchListener(TextMessageWidget widget) {
        this.widget = widget;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, motionEvent}, this, patchRedirect, false, 24381);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        TextMessageWidget widget = this.widget;
        PatchProxyResult widgetResult = PatchProxy.proxy(new Object[]{view, motionEvent}, widget, TextMessageWidget.patchRedirect, false, 24412);
        if (widgetResult.isSupported) {
            return (Boolean) widgetResult.result;
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // canScrollVertically(1) false means the list is at its bottom, so the state returns
            // to NORMAL without touching the count.
            if (!widget.recyclerView.canScrollVertically(1)) {
                widget.setListState(TextMessageWidget.MessageListState.NORMAL);
            } else {
                widget.setListState(TextMessageWidget.MessageListState.FOCUS);
                int lastVisiblePosition = widget.layoutManager.findLastVisibleItemPosition();
                // Example: unreadCount 5, stored last position 10, now 13 visible: count becomes 5
                // - 3 = 2 and 13 is stored. A smaller or equal position leaves both unchanged, so
                // scrolling back up never raises the count.
                if (lastVisiblePosition > widget.lastVisiblePosition) {
                    widget.setUnreadCount(widget.unreadCount - (lastVisiblePosition - widget.lastVisiblePosition));
                    widget.lastVisiblePosition = lastVisiblePosition;
                }
            }
            if (widget.hasScrolled) {
                if (!PatchProxy.proxy(new Object[0], widget, TextMessageWidget.patchRedirect, false, 24419).isSupported && widget.room != null
                        && widget.room.isMediaRoom()) {
                    EventTracker.inst()
                            .sendLog("livesdk_comment_slide_up",
                            new ReportBuilder().page("live_detail"), Room.class);
                }
            }
            // hasScrolled is reset on each release and cancel so the next gesture logs only if it
            // scrolls again.
            widget.hasScrolled = false;
            if (widget.interceptTouch) {
                // isTouching is set true on down and move only when interceptTouch is on, and
                // cleared here on release or cancel.
                widget.messageAdapter.isTouching = false;
                return false;
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            widget.hasScrolled = false;
            if (widget.interceptTouch) {
                widget.messageAdapter.isTouching = false;
                return false;
            }
        } else if ((motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) && widget.interceptTouch) {
            widget.messageAdapter.isTouching = true;
        }
        return false;
    }
}
