/*
 * A ViewPager whose swiping can be switched off through an optional ScrollChecker set by
 * setScrollEnable. Both touch hooks ask the checker first. While it reports scrolling disabled,
 * the pager refuses to intercept, so child views keep the gesture, and it swallows its own touch
 * events, so no page change starts. With no checker set, it behaves as a plain ViewPager.
 */
package com.bytedance.android.live.liveinteract.plantform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LinkNoScrollViewPager extends ViewPager {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Both touch hooks query this for each event, so its answer can change between gestures
     * without setting a new checker.
     */
    public interface ScrollChecker {
        boolean isScrollEnabled();
    }

    private ScrollChecker scrollChecker;

    public LinkNoScrollViewPager(Context context) {
        super(context);
    }

    public LinkNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // If PatchProxy reports the call as supported by patchRedirect, that result is returned as
        // is and the checker is never consulted.
        PatchProxyResult result = PatchProxy.proxy(new Object[] {ev}, this, patchRedirect, false, 13530);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (scrollChecker != null && !scrollChecker.isScrollEnabled()) {
            // Returning false leaves the gesture with child views instead of letting the pager
            // begin a drag.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {ev}, this, patchRedirect, false, 13531);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // consume the event without paging while scrolling is disabled
        if (scrollChecker != null && !scrollChecker.isScrollEnabled()) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
    /**
     * Passing null restores normal paging, because both hooks only block when a checker is
     * present.
     */
    public void setScrollEnable(ScrollChecker scrollChecker) {
        this.scrollChecker = scrollChecker;
    }
}
