/*
 * Binds a RankCacheKey as a section title. It also owns the ViewHolder that the other title
 * binders in this package build and bind: the title text and the currency badge, both found in the
 * shared title row layout.
 */
package com.bytedance.android.livesdk.rank.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.rank.model.RankCacheKey;

import me.drakeet.multitype.ItemViewBinder;

/** A section title of the rank list (the key of a {@link RankCacheKey}) in its colour (its index). */
public class RankTitleViewBinder extends ItemViewBinder<RankCacheKey, RankTitleViewBinder.ViewHolder> {
    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.ttlive_rank_title_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, RankCacheKey item) {
        holder.title.setText(item.key);
        holder.title.setTextColor(item.index);
        // A section title never shows the badge. Hiding it on each bind also clears a badge left
        // on a recycled holder.
        holder.currency.setVisibility(View.GONE);
    }

    /**
     * The holder is package-visible so that RankListTopViewBinder and UserRankItemTitleViewBinder
     * can create and bind it for the same title layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView currency;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.rank_title);
            currency = itemView.findViewById(R.id.rank_currency);
        }
    }
}
