/*
 * Click listener for the text-message list that, while the widget's view is valid, clears its
 * unread-tip flag and puts the list back into the NORMAL state.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.android.livesdk.analytics.EventTracker2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TextMessageClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final TextMessageWidget widget;

    TextMessageClickListener(TextMessageWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 24382).isSupported) {
            return;
        }
        // When isViewValid is false, or the redirect takes the call, the click leaves all state as
        // it was.
        if (!PatchProxy.proxy(new Object[]{view}, this.widget, TextMessageWidget.patchRedirect, false, 24408).isSupported && this.widget.isViewValid()) {
            EventTracker2.of(this.widget.context);
            this.widget.hasUnreadTip = false;
            this.widget.setListState(TextMessageWidget.MessageListState.NORMAL);
        }
    }
}
