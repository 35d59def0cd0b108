/*
 * Holds one TextView per adapter page in a horizontal LinearLayout inside the scroll view.
 * setViewPager attaches a page-change listener and builds the tabs. Tapping a tab calls the
 * pager's setCurrentItem, whose onPageSelected recolors the tabs: the selected tab is white and
 * the rest are gray. notifyDataSetChanged has to be called again after the adapter's pages change.
 */
package com.bytedance.android.livesdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs over a ViewPager, one per page, titled with the adapter's page titles: a tap on a
 * tab shows its page, and the page shown is the tab marked.
 */
public class LivePagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabs;
    private ViewPager pager;
    /**
     * A single final instance, so setViewPager can detach it from the previous pager.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            markSelected(position);
        }
    };

    public LivePagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public LivePagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        // The scroll view's only child; its width wraps the tabs, so the strip scrolls once they
        // are wider than it.
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        // Without this, the old pager would keep recoloring these tabs.
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
        }
        pager = viewPager;
        // The pager must not be null, or this call throws.
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /** Makes the tabs again from the pager's pages. */
    public void notifyDataSetChanged() {
        // Clearing first stops repeated calls from duplicating tabs; with no pager or adapter, the
        // strip stays empty.
        tabs.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // A per-iteration copy, so each click lambda keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // onPageSelected fires only on a change, so the current page is marked here by hand.
        markSelected(pager.getCurrentItem());
    }

    private void markSelected(int position) {
        // With 4 tabs and position 2, the third tab is white and the others gray; an out-of-range
        // position leaves every tab gray.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? Color.WHITE : Color.GRAY);
        }
    }
}
