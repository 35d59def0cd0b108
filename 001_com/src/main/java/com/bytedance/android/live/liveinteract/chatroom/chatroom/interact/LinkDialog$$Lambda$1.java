/*
 * Refreshes the link dialog's header whenever its fragment back stack changes, so the header
 * matches the page now on top of the dialog's page stack. It reads the top page, then rebuilds the
 * title area, the left and right button containers and the visibility of the anchor-link view from
 * that page's getters. Nothing changes when the dialog has no Dialog, the stack is empty or the
 * top page reports its view as invalid.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogFragmentBaseContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKSettingFragment;
import com.bytedance.android.live.liveinteract.multianchor.fragment.AnchorLinkInviteFragment;
import com.bytedance.android.live.liveinteract.multianchor.fragment.AnchorLinkUserListFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LinkDialog$$Lambda$1 implements FragmentManager.OnBackStackChangedListener {
    public static ChangeQuickRedirect patchRedirect;

    private final LinkDialog dialog;

    LinkDialog$$Lambda$1(LinkDialog linkDialog) {
        this.dialog = linkDialog;
    }

    public final void onBackStackChanged() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11245).isSupported) {
            return;
        }
        LinkDialog linkDialog = this.dialog;
        if (PatchProxy.proxy(new Object[0], linkDialog, LinkDialog.patchRedirect, false, 11282).isSupported) {
            return;
        }
        // Page currently on top of the dialog's page stack, or null when the stack is empty
        PatchProxyResult result = PatchProxy.proxy(new Object[0], linkDialog, LinkDialog.patchRedirect, false, 11278);
        InteractDialogFragmentBaseContract.View topView;
        if (result.isSupported) {
            topView = (InteractDialogFragmentBaseContract.View) result.result;
        } else if (linkDialog.pageStack.empty()) {
            topView = null;
        } else {
            topView = linkDialog.pageStack.peek();
        }
        // Without a Dialog or a top page there is nothing to render into or to read from, so the
        // header is left as it was.
        if (PatchProxy.proxy(new Object[]{topView}, linkDialog, LinkDialog.patchRedirect, false, 11288).isSupported
                || linkDialog.getDialog() == null || topView == null) {
            return;
        }
        // A page whose view is no longer valid supplies no header views.
        if (!topView.isViewValid()) {
            return;
        }
        // Title area: either the page's own title view or the plain title text
        FrameLayout titleLayout = (FrameLayout) linkDialog.rootView.findViewById(2131168537);
        // A custom title view replaces the text: it is added to the frame and the text view is
        // hidden. Otherwise the frame is emptied and the text view shows getTitle().
        if (topView.getTitleView() != null) {
            // The frame is cleared first so the previous page's title view is not kept beside the
            // new one.
            titleLayout.removeAllViews();
            ViewGroup titleView = topView.getTitleView();
            PatchProxyResult paramsResult = PatchProxy.proxy(new Object[0], topView,
                    InteractDialogFragmentBaseContract.View.patchRedirect, false, 11553);
            FrameLayout.LayoutParams layoutParams;
            if (paramsResult.isSupported) {
                layoutParams = (FrameLayout.LayoutParams) paramsResult.result;
            } else {
                // The default fills the frame, since -1 is MATCH_PARENT for both width and height.
                layoutParams = new FrameLayout.LayoutParams(-1, -1);
            }
            titleLayout.addView(titleView, layoutParams);
            linkDialog.titleTextView.setVisibility(View.GONE);
        } else {
            linkDialog.titleTextView.setVisibility(View.VISIBLE);
            titleLayout.removeAllViews();
            linkDialog.titleTextView.setText(topView.getTitle());
        }
        // Both containers are cleared every time, so a page without a left or right button leaves
        // that side empty instead of keeping the previous page's button.
        linkDialog.leftContainer.removeAllViews();
        linkDialog.rightContainer.removeAllViews();
        if (topView.getLeftButtonView() != null) {
            linkDialog.leftContainer.addView(topView.getLeftButtonView());
        }
        if (topView.getRightButtonView() != null) {
            linkDialog.rightContainer.addView(topView.getRightButtonView());
        }
        // Only InteractPKSettingFragment, AnchorLinkUserListFragment and AnchorLinkInviteFragment
        // pages show the anchor-link view; any other page hides it.
        if (linkDialog.rootView != null) {
            if (!(topView instanceof InteractPKSettingFragment)
                    && !(topView instanceof AnchorLinkUserListFragment)
                    && !(topView instanceof AnchorLinkInviteFragment)) {
                linkDialog.anchorLinkView.setVisibility(View.GONE);
                return;
            }
            linkDialog.anchorLinkView.setVisibility(View.VISIBLE);
        }
    }
}
