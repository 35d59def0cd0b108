/*
 * Handles taps on the widget's copy button by showing a toast and doing nothing else. The toast
 * says that clipboard access counts as a sensitive permission, so copying is refused, and it
 * points the user to the send button instead. No text is written to the clipboard.
 */
package com.bytedance.android.livesdk.chatroom.debug;

import android.view.View;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CopyClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final DebugTestInfoWidget widget;

    CopyClickListener(DebugTestInfoWidget debugTestInfoWidget) {
        this.widget = debugTestInfoWidget;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 18437).isSupported) {
            DebugTestInfoWidget debugTestInfoWidget = this.widget;
            if (!PatchProxy.proxy(new Object[]{view}, debugTestInfoWidget, DebugTestInfoWidget.patchRedirect, false, 18458).isSupported) {
                // The three patch checks are nested, and the toast appears only if none of them
                // takes over the call.
                if (!PatchProxy.proxy(new Object[0], debugTestInfoWidget, DebugTestInfoWidget.patchRedirect, false, 18453).isSupported) {
                    ToastUtils.showToast("据抖音要求，剪贴板为敏感权限，不允许复制。请使用发送lark替代");
                }
            }
        }
    }
}
