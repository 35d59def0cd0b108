/*
 * Applies one enabled flag to the record button while the behavior is bound: bindView sets the
 * view's enabled state and half alpha when off. The flag is final, so a new state takes a new
 * instance; toolbar commands and clicks are ignored here.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.record;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The landscape record button while the record panel has it: enabled or not as given, a disabled
 * button (greyed) takes no clicks.
 */
public final class RecordButtonBehavior implements ToolbarListener.ToolbarViewListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final boolean enabled;

    public RecordButtonBehavior(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void bindView(View view, DataCenter dataCenter) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void unbindView(View view, DataCenter dataCenter) {
        // Back to enabled and full alpha whatever the flag was, so the next behavior bound to this
        // view does not inherit a greyed, unclickable button.
        view.setEnabled(true);
        view.setAlpha(1f);
    }

    @Override
    public void onToolbarEvent(ToolbarCommand command) {
    }

    @Override
    public void onClick(View view) {
    }
}
