package com.bytedance.android.livesdk.feed.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.livesdk.feed.data.FeedTab;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed's row of tabs, one label each, the selected one marked; a tapped tab becomes the selected
 * one and is told to the listener.
 */
public class LiveTabIndicator extends LinearLayout {
    private final List<FeedTab> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int selectedIndex = -1;

    public LiveTabIndicator(Context context) {
        this(context, null);
    }

    public LiveTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows these tabs; the one with {@code selectedId} is marked. */
    public void setTabs(List<FeedTab> newTabs, long selectedId) {
        tabs.clear();
        tabs.addAll(newTabs);
        removeAllViews();
        selectedIndex = -1;
        for (int i = 0; i < tabs.size(); i++) {
            FeedTab tab = tabs.get(i);
            TextView label = new TextView(getContext());
            label.setText(tab.name);
            label.setPadding(24, 12, 24, 12);
            final int index = i;
            label.setOnClickListener(v -> select(index));
            addView(label);
            if (tab.id == selectedId) {
                selectedIndex = i;
            }
        }
        mark();
    }

    /** Selects the tab at this index and tells the listener. */
    public void select(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        selectedIndex = index;
        mark();
        if (listener != null) {
            listener.onTabSelected(tabs.get(index));
        }
    }

    public FeedTab getSelectedTab() {
        return selectedIndex < 0 ? null : tabs.get(selectedIndex);
    }

    private void mark() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selectedIndex ? Color.parseColor("#FFFE2C55") : Color.GRAY);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(FeedTab tab);
    }
}
