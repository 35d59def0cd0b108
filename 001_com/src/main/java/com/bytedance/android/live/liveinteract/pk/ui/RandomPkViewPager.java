package com.bytedance.android.live.liveinteract.pk.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.android.live.liveinteract.plantform.ui.LinkNoScrollViewPager;

/** The random match dialog's carousel of preview anchors: it turns by itself and takes no swipes. */
public class RandomPkViewPager extends LinkNoScrollViewPager {
    public RandomPkViewPager(Context context) {
        this(context, null);
    }

    public RandomPkViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollEnable(() -> false);
    }
}
