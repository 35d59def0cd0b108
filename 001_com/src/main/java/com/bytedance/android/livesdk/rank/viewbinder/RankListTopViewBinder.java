/*
 * Shows a plain String at the top of the list by reusing the title row's layout and
 * RankTitleViewBinder's holder.
 */
package com.bytedance.android.livesdk.rank.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.livesdk.R;

import me.drakeet.multitype.ItemViewBinder;

/** A plain line of text at the top of the rank list. */
public class RankListTopViewBinder extends ItemViewBinder<String, RankTitleViewBinder.ViewHolder> {
    @Override
    protected RankTitleViewBinder.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new RankTitleViewBinder.ViewHolder(inflater.inflate(R.layout.ttlive_rank_title_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(RankTitleViewBinder.ViewHolder holder, String item) {
        holder.title.setText(item);
        // The badge is hidden on every bind because this holder type is shared with rows that may
        // show it.
        holder.currency.setVisibility(View.GONE);
    }
}
