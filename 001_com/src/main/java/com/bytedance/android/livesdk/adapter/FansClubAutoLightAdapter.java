/*
 * Pages a ranked list of fan clubs. Each row shows the anchor avatar and name, the badge title and
 * icon, and an icon for the club's auto light state. Tapping that icon starts a chain of steps.
 * FansClubLightClickListener asks for confirmation, then LightToggleDialogClickListener sends the
 * change through the holder's FansClubApi. The success consumer then updates the RankItem and
 * calls notifyDataSetChanged on the holder's adapter, so bind redraws the icon. All rows use one
 * view type.
 */
package com.bytedance.android.livesdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.paging.adapter.PagingAdapter;
import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.chatroom.api.FansClubApi;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.chatroom.model.RankList;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FansClubAutoLightAdapter extends PagingAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public class FansClubAutoLightViewHolder extends BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private HSImageView avatarView;
        private HSImageView badgeView;
        private TextView nameView;
        /**
         * Each holder builds its own FansClubApi from the app network client when it is
         * constructed, and LightToggleDialogClickListener sends the request through it.
         */
        public FansClubApi fansClubApi = AppDependenciesImpl.getInstance().getNetworkClient().create(FansClubApi.class);
        private TextView amountView;
        private ImageView lightIcon;
        // Enclosing adapter, refreshed after the auto light setting changes.
        final FansClubAutoLightAdapter adapter = FansClubAutoLightAdapter.this;

        /**
         * The child views are found once here and reused on every bind.
         */
        FansClubAutoLightViewHolder(View view) {
            super(view);
            this.avatarView = (HSImageView) view.findViewById(2131169614);
            this.nameView = (TextView) view.findViewById(2131172009);
            this.badgeView = (HSImageView) view.findViewById(2131169869);
            this.amountView = (TextView) view.findViewById(2131176243);
            this.lightIcon = (ImageView) view.findViewById(2131170075);
        }

        @Override
        public final void bind(Object obj, int i) {
            RankList.RankItem rankItem = (RankList.RankItem) obj;
            ChangeQuickRedirect changeQuickRedirect = FansClubAutoLightViewHolder.changeQuickRedirect;
            // A null item, or a call the PatchProxy hook handles, leaves the recycled row showing
            // what it last held.
            if (!PatchProxy.proxy(new Object[]{rankItem, i}, this, changeQuickRedirect, false, 17479).isSupported && rankItem != null) {
                // Without an anchor, the avatar and name are left unchanged.
                if (rankItem.anchor != null) {
                    ImageLoader.loadImage(this.avatarView, rankItem.anchor.getAvatarThumb());
                    this.nameView.setText(rankItem.anchor.getNickName());
                }
                // Without a club or badge, the amount text, badge icon, light icon and its click
                // listener are all left unchanged.
                if (!(rankItem.fansclub == null || rankItem.fansclub.badge == null)) {
                    this.amountView.setText(rankItem.fansclub.badge.title);
                    ImageLoader.loadImage(this.badgeView, rankItem.fansclub.badge.icon);
                    int lightStatus = rankItem.fansclub.autoRenewal;
                    // An autoRenewal of 1 selects the first drawable; 0 or any other value selects
                    // the second.
                    this.lightIcon.setImageResource(lightStatus == 1 ? 2130844839 : 2130844836);
                    // The listener receives the autoRenewal value in its position argument, and
                    // that value decides the dialog texts and the value sent later.
                    this.lightIcon.setOnClickListener(new FansClubLightClickListener(this, lightStatus, rankItem));
                }
            }
        }
    }

    @Override
    public final int getFooterLayoutId() {
        return 2131693152;
    }

    @Override
    public final int getItemViewType(int i, Object item) {
        // Every item maps to type 0, so one holder type serves the whole list.
        return 0;
    }

    public FansClubAutoLightAdapter() {
        super(new FansClubAutoLightDiffCallback());
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        ChangeQuickRedirect changeQuickRedirect = FansClubAutoLightAdapter.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, i}, this, changeQuickRedirect, false, 17480);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The row is inflated with attachToRoot false because RecyclerView adds item views itself.
        return new FansClubAutoLightViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131693288, viewGroup, false));
    }

    /**
     * Both checks return false for any pair of items, so the paging diff never matches an old item
     * to a new one.
     */
    static final class FansClubAutoLightDiffCallback extends DiffUtil.ItemCallback<RankList.RankItem> {
        private FansClubAutoLightDiffCallback() {
        }

        @Override
        public final boolean areContentsTheSame(RankList.RankItem oldItem, RankList.RankItem newItem) {
            return false;
        }

        @Override
        public final boolean areItemsTheSame(RankList.RankItem oldItem, RankList.RankItem newItem) {
            return false;
        }
    }
}
