/*
 * Decides, for a WebDialogFragment's bottom sheet dialog, at which drag position the sheet should
 * be dismissed and whether dismissing is allowed. Both answers read fields of the fragment:
 * heightDp, contentView, draggable, hybridFragment and the activity's requested orientation.
 */
package com.bytedance.android.live.browser.webview.fragment;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.widget.LiveBottomSheetDialog;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class WebDialogFragment$2 implements LiveBottomSheetDialog.DismissCallback {
    public static ChangeQuickRedirect patchRedirect;
    final WebDialogFragment dialogFragment;

    WebDialogFragment$2(WebDialogFragment webDialogFragment) {
        this.dialogFragment = webDialogFragment;
    }

    @Override
    public final boolean shouldDismissAt(int position) {
        int screenHeight;
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, 6516);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        // screenHeight here holds the sheet's height in pixels: the measured content view when
        // heightDp is 0, otherwise heightDp converted with dip2Px.
        if (this.dialogFragment.heightDp == 0) {
            screenHeight = this.dialogFragment.contentView.getHeight();
        } else {
            screenHeight = (int) UIUtils.dip2Px(this.dialogFragment.getContext(), this.dialogFragment.heightDp);
        }
        // Dismiss once the position passes the screen height minus the sheet height. On a 2000 px
        // screen with an 800 px sheet, 1201 dismisses and 1200 does not.
        if (position > ResourceUtils.getScreenHeight() - screenHeight) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean canDismiss() {
        boolean canScrollBack;
        boolean result = false;
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6517);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        if (this.dialogFragment.hybridFragment instanceof AbsHybridFragment.ScrollListener) {
            canScrollBack = ((AbsHybridFragment.ScrollListener) this.dialogFragment.hybridFragment).canScrollBack();
        } else {
            canScrollBack = false;
        }
        // True when a non-draggable sheet has no fixed height, when the requested orientation is 0
        // (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE), or when the hybrid fragment says it can
        // scroll back. A fragment that does not implement ScrollListener counts as unable to
        // scroll back.
        if ((!this.dialogFragment.draggable && this.dialogFragment.heightDp == 0) || this.dialogFragment.getActivity().getRequestedOrientation() == 0 || canScrollBack) {
            result = true;
        }
        return result;
    }
}
