/*
 * Lets an over-scroll decor ask a HorizontalScrollView whether it sits at its start or end edge,
 * through getView, isAtStart and isAtEnd. Both edge tests rely on canScrollHorizontally, so they
 * follow the view's live scroll position and keep no state here.
 */
package com.bytedance.android.livesdk.overscroll.adapters;

import android.view.View;
import android.widget.HorizontalScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HorizontalScrollOverScrollDecorAdapter implements ScrollEdgeProvider {
    public static ChangeQuickRedirect quickRedirect;

    protected final HorizontalScrollView scrollView;

    public HorizontalScrollOverScrollDecorAdapter(HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public final View getView() {
        return scrollView;
    }

    public final boolean isAtStart() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 36226);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (scrollView.canScrollHorizontally(-1)) {
            return false;
        } else {
            return true;
        }
    }

    public final boolean isAtEnd() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 36227);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (scrollView.canScrollHorizontally(1)) {
            return false;
        } else {
            return true;
        }
    }
}
