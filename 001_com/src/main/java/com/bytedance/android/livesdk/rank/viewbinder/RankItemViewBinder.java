/*
 * Binds a DailyRankItem into a rank row. The holder finds the place, avatar, name and score views
 * once. Each bind then writes the place (or a dash), the nickname, the formatted score and the
 * avatar, and selects the row from the item's isSelf flag. DailyRankItemViewBinder calls this bind
 * first and may then select the row as well.
 */
package com.bytedance.android.livesdk.rank.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.utils.CountFormatter;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.message.MessageFormatter;
import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.bytedance.android.livesdk.user.CurrentUser;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One viewer's rank row: the place (a seat's place is 0 or less, shown as a dash), the avatar, the
 * name and the score. The viewer's own row is set apart. Rows past {@code rankCountMax} (when it
 * is above 0) show no place.
 */
public class RankItemViewBinder extends ItemViewBinder<DailyRankItem, RankItemViewBinder.ViewHolder> {
    private final CurrentUser currentUser;
    private final boolean isAnchor;
    private final int rankCountMax;
    private final Fragment fragment;
    private final int rankType;

    public RankItemViewBinder(CurrentUser currentUser, boolean isAnchor, int rankCountMax, Fragment fragment, int rankType) {
        this.currentUser = currentUser;
        this.isAnchor = isAnchor;
        this.rankCountMax = rankCountMax;
        this.fragment = fragment;
        this.rankType = rankType;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.ttlive_rank_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, DailyRankItem item) {
        // With rankCountMax 50, rank 7 shows "7" while ranks 51 and 0 both show "-". With
        // rankCountMax 0 there is no cap, so any rank above 0 is shown.
        boolean placed = item.rank > 0 && (rankCountMax <= 0 || item.rank <= rankCountMax);
        holder.rank.setText(placed ? String.valueOf(item.rank) : "-");
        holder.name.setText(MessageFormatter.getNickName(item.user));
        holder.score.setText(CountFormatter.formatCount(item.score));
        // This is set on every bind, to true or false, so a recycled row that was set apart for an
        // earlier item is cleared.
        holder.itemView.setSelected(item.isSelf);
        // An item without a user hands the loader a null image instead of reading an avatar from
        // it.
        ImageLoader.loadImage(holder.avatar, item.user != null ? item.user.getAvatarThumb() : null);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView rank;
        final ImageView avatar;
        final TextView name;
        final TextView score;

        ViewHolder(View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.rank_number);
            avatar = itemView.findViewById(R.id.rank_avatar);
            name = itemView.findViewById(R.id.rank_name);
            score = itemView.findViewById(R.id.rank_score);
        }
    }
}
