/*
 * Touch handler that, on finger lift, moves the container's tabs and pager to page 0 when canPk
 * allows it, and otherwise to page 1 with a toast.
 */
package com.bytedance.android.live.liveinteract.multianchor.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AnchorInteractContainerFragment$5 implements OnTouchListener {
    public static ChangeQuickRedirect redirector;
    final AnchorInteractContainerFragment fragment;

    AnchorInteractContainerFragment$5(AnchorInteractContainerFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, redirector, false, 13061);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Every event other than ACTION_UP (1) is consumed without any action, so only the finger
        // lift decides the page.
        if (event.getAction() != 1) {
            return true;
        }
        PatchProxyResult innerResult = PatchProxy.proxy(new Object[0], this, redirector, false, 13060);
        if (innerResult.isSupported) {
            return ((Boolean) innerResult.result).booleanValue();
        }
        // When canPk is false, both the tab and the pager move to index 1 and true consumes the
        // touch; when it is true, they move to index 0 and false lets the touched view handle the
        // event as usual.
        if (!this.fragment.canPk()) {
            ToastUtils.showToast(2131570899);
            this.fragment.tabLayout.getTabAt(1).select();
            this.fragment.viewPager.setCurrentItem(1);
            return true;
        } else {
            this.fragment.tabLayout.getTabAt(0).select();
            this.fragment.viewPager.setCurrentItem(0);
        }
        return false;
    }
}
