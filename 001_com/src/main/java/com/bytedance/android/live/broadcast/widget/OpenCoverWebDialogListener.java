/*
 * Opens the web page for the url captured at construction inside a dialog anchored to the bottom
 * of the screen. On the first click it asks BrowserService to build the dialog and caches it in
 * BroadcastConstants.webDialog. Later clicks reuse that cached dialog, even from a listener built
 * with a different url. The dialog is shown under the tag UpdateCoverDialog, and only when the
 * context is a FragmentActivity.
 */
package com.bytedance.android.live.broadcast.widget;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OpenCoverWebDialogListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final BroadcastConstants widget;
    private final String url;

    OpenCoverWebDialogListener(BroadcastConstants broadcastConstants, String str) {
        this.widget = broadcastConstants;
        this.url = str;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 4679).isSupported) {
            BroadcastConstants broadcastConstants = this.widget;
            String str = this.url;
            if (!PatchProxy.proxy(new Object[]{str, view}, broadcastConstants, BroadcastConstants.patchRedirect, false, 4699).isSupported) {
                // Full-width dialog covering the lower half of the screen
                if (broadcastConstants.webDialog == null) {
                    // The width is the full screen width and the height is half the screen height,
                    // both converted from pixels to dp first. For example, a 1080x2340 px screen
                    // at density 3 gives 360 dp by 390 dp.
                    broadcastConstants.webDialog = ServiceManager.getService(BrowserService.class).buildWebDialog(str)
                            .setWidth(UIUtils.px2dip(broadcastConstants.context, UIUtils.getScreenWidth(broadcastConstants.context)))
                            .setHeight(UIUtils.px2dip(broadcastConstants.context, UIUtils.getScreenHeight(broadcastConstants.context)) / 2)
                            .setRadius(0).setMargin(0).setShowDim(false).setGravity(80).build();
                }
                // With any context other than a FragmentActivity, the dialog is still built and
                // cached but never shown.
                if (broadcastConstants.context instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) broadcastConstants.context;
                    LiveDialogFragment liveDialogFragment = broadcastConstants.webDialog;
                    if (!PatchProxy.proxy(new Object[]{fragmentActivity, liveDialogFragment, "UpdateCoverDialog"}, null, LiveDialogFragment.patchRedirect, true, 17046).isSupported) {
                        LiveDialogFragment.Companion.show(fragmentActivity, liveDialogFragment, "UpdateCoverDialog");
                    }
                }
            }
        }
    }
}
