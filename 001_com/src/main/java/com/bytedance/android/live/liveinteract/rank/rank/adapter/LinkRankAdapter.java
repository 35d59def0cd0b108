/*
 * Turns a list of rank users into rows showing a medal or rank number, an avatar with honor icon,
 * a nickname and a formatted score. onCreateViewHolder inflates the row layout, and RankViewHolder
 * looks up its child views once. onBindViewHolder then fills them per position. Rows that have a
 * user carry that User as the root view's tag and share the UserProfileClickListener singleton,
 * which reads the tag back on click and posts a profile event. Because holders are recycled,
 * visibility, tag, listener and name are set on both sides of each branch.
 */
package com.bytedance.android.live.liveinteract.rank.rank.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.CountFormatter;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkRankUser;
import com.bytedance.android.livesdk.chatroom.widget.AvatarIconView;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Binds LinkRankUser entries to rank rows. A null or empty list yields zero items.
 */
public class LinkRankAdapter extends RecyclerView.Adapter<LinkRankAdapter.RankViewHolder> {
    public static ChangeQuickRedirect patchRedirect;
    private List<LinkRankUser> rankList;
    /**
     * One listener shared by every row; it tells rows apart only through the view tag set in
     * onBindViewHolder.
     */
    private View.OnClickListener itemClickListener;

    public LinkRankAdapter(List<LinkRankUser> list) {
        itemClickListener = UserProfileClickListener.INSTANCE;
        rankList = list;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 13710);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (Lists.isEmpty(rankList)) {
            return 0;
        }
        return rankList.size();
    }


    @Override
    public LinkRankAdapter.RankViewHolder
    onCreateViewHolder(ViewGroup parent,
                       int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, patchRedirect, false, 13709);
        if (result.isSupported) {
            return (RankViewHolder) result.result;
        }
        // Inflating with a null parent means the row root's layout_ attributes from XML are not
        // applied, so RecyclerView gives the row default layout params.
        return new RankViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ttlive_item_rank_user, null));
    }

    @Override
    public void onBindViewHolder(RankViewHolder viewHolder,
                                 int position) {

        if (PatchProxy.proxy(new Object[]{viewHolder, position}, this, patchRedirect, false, 13711).isSupported) {
            return;
        }
        // Position is taken to be within rankList; only an empty list or a null entry skips
        // binding, which leaves the recycled row showing whatever it held before.
        if (Lists.isEmpty(rankList)) {
            return;
        }

        LinkRankUser rankUser = rankList.get(position);
        if (rankUser == null) {
            return;
        }
        // The number text is set for every rank, but ranks 1 to 3 hide it in favour of a medal
        // image. For example, rank 2 shows ttlive_battle_rank_two, while rank 7 shows the text "7"
        // with the icon gone.
        viewHolder.rankText.setText(String.valueOf(rankUser.rank));
        if (rankUser.rank <= 3) {
            viewHolder.rankText.setVisibility(View.GONE);
            viewHolder.rankIcon.setVisibility(View.VISIBLE);
            if (rankUser.rank == 1) {
                viewHolder.rankIcon.setImageResource(R.drawable.ttlive_battle_rank_one);
            } else if (rankUser.rank == 2) {
                viewHolder.rankIcon.setImageResource(R.drawable.ttlive_battle_rank_two);
            } else if (rankUser.rank == 3) {
                viewHolder.rankIcon.setImageResource(R.drawable.ttlive_battle_rank_three);
            }
        } else {
            viewHolder.rankText.setVisibility(View.VISIBLE);
            viewHolder.rankIcon.setVisibility(View.GONE);
        }

        User user = rankUser.user;
        // The tag carries the User to UserProfileClickListener; without a User tag, a click does
        // nothing.
        if (user != null) {
            viewHolder.rootView.setTag(user);
            viewHolder.rootView.setOnClickListener(itemClickListener);
            // set avatar
            viewHolder.avatarView.setVisibility(View.VISIBLE);
            viewHolder.avatarView.setAvatar(user.getAvatarThumb());
            // A user without honor data passes null as the icon.
            viewHolder.avatarView.setIcon(user.getUserHonor() != null ? user.getUserHonor().getHonorIcon() : null);
            // set nickname
            viewHolder.nameText.setText(user.getNickName());
        } else {
            // Clearing the tag and listener stops a recycled row from reporting the previous user.
            // INVISIBLE rather than GONE keeps the avatar's space in the row.
            viewHolder.rootView.setTag(null);
            viewHolder.rootView.setOnClickListener(null);
            viewHolder.avatarView.setVisibility(View.INVISIBLE);
            viewHolder.nameText.setText("");
        }
        // set score
        viewHolder.scoreText.setText(CountFormatter.formatCountAdaptive(rankUser.score));
    }

    /**
     * Caches the row's child views so binding needs no repeated lookups. rootView is the inflated
     * row itself and is the view that receives the tag and click listener.
     */
    static final class RankViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView rankIcon;
        public TextView rankText;
        public AvatarIconView avatarView;
        public TextView nameText;
        public TextView scoreText;

        RankViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            rankIcon = (ImageView) itemView.findViewById(R.id.iv_rank_icon);
            rankText = (TextView) itemView.findViewById(R.id.tv_rank);
            avatarView = (AvatarIconView) itemView.findViewById(R.id.civ_rank_user_avatar);
            nameText = (TextView) itemView.findViewById(R.id.tv_rank_user_name);
            scoreText = (TextView) itemView.findViewById(R.id.tv_rank_user_score);
        }
    }
}
