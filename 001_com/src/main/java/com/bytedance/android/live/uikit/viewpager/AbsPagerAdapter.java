package com.bytedance.android.live.uikit.viewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayDeque;

/**
 * A pager adapter whose pages are plain views: a subclass makes or refills a page in
 * {@link #getPageView}, given a page that left the pager earlier (or null) to reuse.
 */
public abstract class AbsPagerAdapter extends PagerAdapter {
    protected final Context context;
    protected final LayoutInflater inflater;
    private final ArrayDeque<View> recycled = new ArrayDeque<>();

    public AbsPagerAdapter(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
    }

    public Context getContext() {
        return context;
    }

    /** The page at {@code position}, made anew or from {@code convertView}. */
    public abstract View getPageView(int position, View convertView, ViewGroup parent);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = getPageView(position, recycled.poll(), container);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View page = (View) object;
        container.removeView(page);
        recycled.push(page);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
