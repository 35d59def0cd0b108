/*
 * Alert-dialog action callback that shows a toast with a fixed string resource, in the fragment's
 * context, when the action fires. It does nothing if either patch hook handles the call first.
 */
package com.bytedance.android.live.broadcast;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.uikit.util.UiUtils;
import com.bytedance.android.livesdk.chatroom.ui.LiveAlertDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToastCallback implements LiveAlertDialog.OnActionListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveBroadcastFragment fragment;

    ToastCallback(LiveBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.bytedance.android.livesdk.chatroom.ui.LiveAlertDialog.OnActionListener
    public final void onAction() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 333).isSupported) {
            return;
        }
        LiveBroadcastFragment fragment = this.fragment;
        if (!PatchProxy.proxy(new Object[0], fragment, LiveBroadcastFragment.patchRedirect, false, 495).isSupported) {
            // The string is looked up each time the action fires rather than being stored in the
            // callback.
            UiUtils.showToast(fragment.getContext(), ResourceUtils.getAppString(2131571558), 1L);
        }
    }
}
