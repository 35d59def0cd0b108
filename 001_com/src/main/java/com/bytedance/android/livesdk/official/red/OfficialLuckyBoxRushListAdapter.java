/*
 * Adapts a list of rush items to rows, each showing a name and a label.
 */
package com.bytedance.android.livesdk.official.red;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.model.RoomList;

import java.util.List;

/** The rushers of an official lucky box: one row each, the user's name and what they got. */
public class OfficialLuckyBoxRushListAdapter extends RecyclerView.Adapter<OfficialLuckyBoxRushListAdapter.RushHolder> {
    private final LayoutInflater inflater;
    private final List<RoomList.RoomListItem> rushList;

    public OfficialLuckyBoxRushListAdapter(Context context, List<RoomList.RoomListItem> rushList) {
        this.inflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, not copied, so changes to it show only after the
        // adapter is notified.
        this.rushList = rushList;
    }

    @Override
    public RushHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RushHolder(inflater.inflate(R.layout.ttlive_item_lucky_box_rush, parent, false));
    }

    @Override
    public void onBindViewHolder(RushHolder holder, int position) {
        RoomList.RoomListItem item = rushList.get(position);
        // Uses the user's nickname when the item carries a user, and falls back to the item's own
        // name otherwise.
        holder.name.setText(item.user != null ? item.user.getNickName() : item.name);
        holder.label.setText(item.label);
    }

    @Override
    public int getItemCount() {
        return rushList.size();
    }

    static final class RushHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView label;

        RushHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.lucky_box_rush_name);
            label = itemView.findViewById(R.id.lucky_box_rush_label);
        }
    }
}
