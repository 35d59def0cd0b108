package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Makes one page of the gift list: a grid of four gifts a row over the page's adapter. */
public final class RecyclerViewFactory {
    static final int SPAN_COUNT = 4;

    private RecyclerViewFactory() {
    }

    public static RecyclerView makeView(Context context, RecyclerView.Adapter<?> adapter) {
        RecyclerView view = new RecyclerView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        view.setAdapter(adapter);
        return view;
    }
}
