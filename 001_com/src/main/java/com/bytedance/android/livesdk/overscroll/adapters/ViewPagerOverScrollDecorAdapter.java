/*
 * Tells an over-scroll decor whether a LiveVerticalViewPager rests on its first or last page, by
 * listening to page scroll callbacks. onPageScrolled records the current position and fractional
 * offset. isAtStart and isAtEnd compare these against the first and last page index, so the
 * adapter must be registered as the pager's page change listener for them to stay current.
 */
package com.bytedance.android.livesdk.overscroll.adapters;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.livesdk.widget.LiveVerticalViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ViewPagerOverScrollDecorAdapter implements ViewPager.OnPageChangeListener, ScrollEdgeProvider {
    public static ChangeQuickRedirect quickRedirect;

    protected final LiveVerticalViewPager viewPager;

    /**
     * Starts at the pager's item at construction; after that it is updated only by onPageScrolled.
     */
    protected int currentItem;

    /**
     * Fraction in [0, 1) of the way past currentItem; the edge tests require exactly 0, meaning
     * the page is fully settled.
     */
    protected float pageOffset;

    public ViewPagerOverScrollDecorAdapter(LiveVerticalViewPager viewPager) {
        this.viewPager = viewPager;
        this.currentItem = this.viewPager.getCurrentItem();
        this.pageOffset = 0.0f;
    }

    public final View getView() {
        return viewPager;
    }

    public final boolean isAtStart() {
        return currentItem == 0 && pageOffset == 0;
    }

    public final boolean isAtEnd() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 36228);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (currentItem == viewPager.getAdapter().getCount() - 1 && pageOffset == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.currentItem = position;
        this.pageOffset = positionOffset;
    }
}
