/*
 * Runnable that performs one page change in a LinkDialog's stack of
 * InteractDialogFragmentBaseContract.View pages, then resizes the dialog's container to fit the
 * page now on top. A non-null view is pushed onto the child fragment container, the fragment back
 * stack and dialog.pageStack. A null view pops the top page from all three. contentView is also
 * written by LayoutHeightAnimatorListener during the resize.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogFragmentBaseContract;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LinkDialogFragmentUpdater implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final InteractDialogFragmentBaseContract.View contractView;
    private final LinkDialog dialog;

    LinkDialogFragmentUpdater(LinkDialog dialog, InteractDialogFragmentBaseContract.View contractView) {
        this.dialog = dialog;
        this.contractView = contractView;
    }

    @Override
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = LinkDialogFragmentUpdater.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11251).isSupported) {
            LinkDialog dialog = this.dialog;
            InteractDialogFragmentBaseContract.View contractView = this.contractView;
            ChangeQuickRedirect changeQuickRedirect2 = LinkDialog.changeQuickRedirect;
            if (!PatchProxy.proxy(new Object[]{contractView}, dialog, changeQuickRedirect2, false, 11275).isSupported) {
                dialog.prepareForPageChange();
                FragmentManager fm = dialog.getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // Slide animations are set only when pageStack already holds a page, so the first
                // page pushed onto an empty stack appears without animation.
                if (!dialog.pageStack.empty()) {
                    ft.setCustomAnimations(2130968831, 2130968832, 2130968831, 2130968832);
                }
                if (contractView != null) {
                    dialog.onPageChanged((Fragment) contractView);
                    ft.add(2131168521, contractView);
                    ft.addToBackStack("link_dialog");
                    dialog.pageStack.add(contractView);
                } else {
                    // Pop branch: the fragment back stack is popped and the container's fragment
                    // is removed in the same transaction. pageStack.pop expects at least one page,
                    // and onPageChanged receives null here.
                    fm.popBackStack();
                    Fragment fragment = fm.findFragmentById(2131168521);
                    if (fragment != null) {
                        ft.remove(fragment);
                    }
                    dialog.pageStack.pop();
                    dialog.onPageChanged((Fragment) contractView);
                }
                // commitAllowingStateLoss lets the change go through even after the host has saved
                // its state.
                ft.commitAllowingStateLoss();
                LinkDialog dialog2 = dialog;
                InteractDialogFragmentBaseContract.View contractView2 = null;
                if (!PatchProxy.proxy(new Object[]{contractView}, dialog2, LinkDialog.changeQuickRedirect, false, 11290).isSupported) {
                    // The page to size for is the pushed view, or after a pop the new top of
                    // pageStack. When the stack is now empty, nothing is resized.
                    if (contractView != null) {
                        contractView2 = contractView;
                    } else if (!dialog2.pageStack.isEmpty()) {
                        contractView2 = dialog2.pageStack.peek();
                    }
                    InteractDialogFragmentBaseContract.View contractView3 = contractView2;
                    if (contractView3 != null) {
                        // Resize the container to the height of the page now on top.
                        int realHeight = ResourceUtils.dp2px(contractView3.getDimRatio());
                        ViewGroup.LayoutParams layoutParams = dialog2.contentView.getLayoutParams();
                        // The first page pushed onto an empty dialog gets its height at once.
                        // Every later push or pop animates over 300 ms from the current height;
                        // for example, a current height of 400 and a new page needing 600 run the
                        // animator from 400 to 600.
                        if (contractView != null && dialog2.pageStack.size() == 1) {
                            layoutParams.height = realHeight;
                            dialog2.contentView.setLayoutParams(layoutParams);
                        } else {
                            int height = layoutParams.height;
                            // A running animator loses its listeners before it is cancelled, so
                            // its late updates or end callbacks cannot overwrite the new target
                            // height.
                            if (dialog2.heightAnimator != null) {
                                dialog2.heightAnimator.removeAllUpdateListeners();
                                dialog2.heightAnimator.removeAllListeners();
                                dialog2.heightAnimator.cancel();
                            }
                            dialog2.heightAnimator = ValueAnimator.ofInt(new int[]{height, realHeight});
                            dialog2.heightAnimator.addUpdateListener(new LayoutHeightAnimatorListener(dialog2, layoutParams));
                            dialog2.heightAnimator.setDuration(300L).start();
                        }
                        dialog2.contentView.setLayoutParams(layoutParams);
                    }
                }
            }
        }
    }
}
