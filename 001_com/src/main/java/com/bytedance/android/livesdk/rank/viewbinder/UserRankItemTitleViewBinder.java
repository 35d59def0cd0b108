/*
 * Binds a UserRankTitleItem into the shared title row: the title is always set, and the currency
 * badge is shown only when the item names a currency.
 */
package com.bytedance.android.livesdk.rank.viewbinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.rank.model.UserRankTitleItem;

import me.drakeet.multitype.ItemViewBinder;

/** The title above the viewers' ranks, with the currency badge when the item has one. */
public class UserRankItemTitleViewBinder extends ItemViewBinder<UserRankTitleItem, RankTitleViewBinder.ViewHolder> {
    @Override
    protected RankTitleViewBinder.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new RankTitleViewBinder.ViewHolder(inflater.inflate(R.layout.ttlive_rank_title_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(RankTitleViewBinder.ViewHolder holder, UserRankTitleItem item) {
        holder.title.setText(item.title);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the badge. The else
        // branch sets visibility, text and background again on each bind, so a recycled row shows
        // this item's badge and not an earlier one's.
        if (TextUtils.isEmpty(item.currency)) {
            holder.currency.setVisibility(View.GONE);
        } else {
            holder.currency.setVisibility(View.VISIBLE);
            holder.currency.setText(item.currency);
            holder.currency.setBackground(item.currencyBackground);
        }
    }
}
