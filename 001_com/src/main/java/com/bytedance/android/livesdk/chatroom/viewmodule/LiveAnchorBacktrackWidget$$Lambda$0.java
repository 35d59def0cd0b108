/*
 * Observer that LiveAnchorBacktrackWidget registers on the dialog manager's state LiveData. Each
 * time that value changes, it asks the widget to show any held tip, unless the value says dialogs
 * are still blocking.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveAnchorBacktrackWidget$$Lambda$0 implements Observer {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveAnchorBacktrackWidget widget;

    LiveAnchorBacktrackWidget$$Lambda$0(LiveAnchorBacktrackWidget liveAnchorBacktrackWidget) {
        this.widget = liveAnchorBacktrackWidget;
    }

    @Override
    public final void onChanged(Object obj) {
        // When the Robust redirect reports the call as handled, the method returns without running
        // its own body.
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 23708).isSupported) {
            return;
        }
        // A null value counts as not blocking, so the tip is also flushed then. The second proxy
        // check goes through the widget's own redirect before showPendingTip runs.
        Boolean blocking = (Boolean) obj;
        // show the pending tip once no dialog is blocking anymore
        if (!PatchProxy.proxy(new Object[]{blocking}, this.widget, LiveAnchorBacktrackWidget.patchRedirect, false, 23711).isSupported
                && (blocking == null || !blocking)) {
            this.widget.showPendingTip();
        }
    }
}
