/*
 * Turns a RankNoMoreDataItem into the list's closing row. The holder inflates the end-of-list
 * layout once and finds its text view, and each bind only sets that text.
 */
package com.bytedance.android.livesdk.rank.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.rank.model.RankNoMoreDataItem;

import me.drakeet.multitype.ItemViewBinder;

/** The rank list's last row: its text, centred. */
public class RankItemBottomNoMoreDataViewBinder extends ItemViewBinder<RankNoMoreDataItem, RankItemBottomNoMoreDataViewBinder.ViewHolder> {
    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The parent is passed so the row gets its layout params from the list, and false leaves
        // attaching the row to the RecyclerView itself.
        return new ViewHolder(inflater.inflate(R.layout.ttlive_rank_no_more_data_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, RankNoMoreDataItem item) {
        holder.text.setText(item.text);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.rank_no_more_text);
        }
    }
}
