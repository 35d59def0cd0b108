/*
 * A RecyclerView adapter that lists fans-club medal items plus one extra trailing row of a second
 * view type, an action row instead of a medal row. The constructor appends that trailing item to
 * the caller's list. Binding fills each medal row and, on the first row whose medal name matches
 * the club name in fansClubData, marks it selected once. selectMedal moves the selection to one
 * item and rebinds everything. The selected flag on each item drives its badge. Most methods first
 * call PatchProxy.proxy and return early, with the proxy's result where there is one, when it
 * reports the call as supported.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.FansClubMedal;
import com.bytedance.android.live.base.model.FansClubMedalItem;
import com.bytedance.android.live.base.model.user.FansClubData;
import com.bytedance.android.live.core.utils.ResUtil;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class FansClubMedalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shares the list passed to the constructor, which includes the trailing item appended there.
     */
    private List<FansClubMedalItem> medalList;
    public FansClubData fansClubData;
    public MedalSelectListener listener;
    /**
     * Starts true and is cleared by the first bind that auto-selects the medal named by
     * fansClubData.clubName, so later rebinds do not select it again.
     */
    public boolean autoSelectPending = true;

    public FansClubMedalAdapter(List<FansClubMedalItem> medals, FansClubData fansClubData,
        MedalSelectListener listener) {
        // The added empty item always ends up last, which makes it the action row; it starts
        // selected only when there is no fans-club data to match against.
        if (medals != null) {
            FansClubMedalItem item = new FansClubMedalItem();
            if (fansClubData == null) {
                item.selected = true;
            }
            medals.add(item);
        }
        medalList = medals;
        this.fansClubData = fansClubData;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 21555);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The last position is the appended action row: with two medals plus the trailing item the
        // size is 3, so position 2 gives type 1 and positions 0 and 1 give type 0.
        if (position == medalList.size() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 21556);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return new FansClubMedalViewModel(LayoutInflater.from(parent.getContext())
            .inflate(2131693289, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 21553).isSupported) {
            return;
        }
        FansClubMedalViewModel viewModel = (FansClubMedalViewModel) holder;
        FansClubMedalItem item = medalList.get(position);
        if (!PatchProxy.proxy(new Object[]{item}, viewModel, FansClubMedalViewModel.changeQuickRedirect, false, 21551).isSupported) {
            viewModel.medalData = item;
            // The action row shows only actionText and hides every medal field; medal rows do the
            // opposite.
            if (viewModel.viewType == 1) {
                setViewVisibility(viewModel.actionText, View.VISIBLE);
                setViewVisibility(viewModel.medalImage, View.GONE);
                setViewVisibility(viewModel.levelText, View.GONE);
                setViewVisibility(viewModel.countText, View.GONE);
                setViewVisibility(viewModel.nicknameText, View.GONE);
            } else {
                setViewVisibility(viewModel.actionText, View.GONE);
                setViewVisibility(viewModel.medalImage, View.VISIBLE);
                setViewVisibility(viewModel.levelText, View.VISIBLE);
                setViewVisibility(viewModel.countText, View.VISIBLE);
                setViewVisibility(viewModel.nicknameText, View.VISIBLE);
                if (item.medal != null) {
                    ImageLoader.loadImage(viewModel.medalImage, item.medal.icon);
                    viewModel.levelText.setText(item.medal.name);
                }
                viewModel.countText.setText(ResUtil.getString(2131570506, new Object[]{String.valueOf(item.count)}));
                if (item.user != null) {
                    viewModel.nicknameText.setText(item.user.getNickName());
                }
                // Auto-selection needs pending state, non-null fans-club data and a non-empty club
                // name; it only sets selected on the matching item and does not clear others.
                if (autoSelectPending && fansClubData != null && !TextUtils.isEmpty(fansClubData.clubName)) {
                    if (item.medal != null && fansClubData.clubName.equals(item.medal.name)) {
                        item.selected = true;
                        autoSelectPending = false;
                    }
                }
            }

            // The badge uses INVISIBLE rather than GONE, so the row keeps its layout space when
            // not selected.
            if (item != null) {
                viewModel.badgeView.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21557);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null medal list, which the constructor allows, gives an empty list.
        if (medalList == null) {
            return 0;
        }
        return medalList.size();
    }

    interface MedalSelectListener {
        void onMedalClick(FansClubMedal medal);
    }

    public class FansClubMedalViewModel extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        HSImageView medalImage;
        TextView levelText;
        TextView countText;
        TextView actionText;
        TextView nicknameText;
        View badgeView;
        FansClubMedalItem medalData;
        int viewType;

        /** The adapter this row belongs to (its click listeners reach it through here). */
        FansClubMedalAdapter adapter() {
            return FansClubMedalAdapter.this;
        }

        /**
         * Each holder registers its own click listeners on the medal image and the action text.
         */
        FansClubMedalViewModel(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            medalImage = (HSImageView) itemView.findViewById(R.id.medal_image);
            levelText = (TextView) itemView.findViewById(R.id.medal_level);
            countText = (TextView) itemView.findViewById(R.id.fans_count);
            badgeView = itemView.findViewById(R.id.medal_badge);
            nicknameText = (TextView) itemView.findViewById(R.id.medal_badge_content);
            medalImage.setOnClickListener(new MedalClickListener(this));
            actionText = (TextView) itemView.findViewById(R.id.fans_permission);
            actionText.setOnClickListener(new MedalDismissClickListener(this));
        }
    }

    /**
     * Passing null clears the selection from every item, since no non-null item equals null.
     */
    public final void selectMedal(FansClubMedalItem medalData) {
        if (PatchProxy.proxy(new Object[]{medalData}, this, changeQuickRedirect, false, 21554).isSupported) {
            return;
        }
        if (medalData != null) {
            medalData.selected = true;
        }

        // Items are compared with equals, so any item equal to the chosen one also keeps its
        // selected flag.
        for (FansClubMedalItem m : medalList) {
            if (m != null) {
                if (!m.equals(medalData)) {
                    m.selected = false;
                }
            }
        }

        // Rebinds all rows so each badge reflects the new flags.
        notifyDataSetChanged();
    }

    public final void setViewVisibility(View view, int visibility) {
        if (PatchProxy.proxy(new Object[]{view, visibility}, this, changeQuickRedirect, false, 21558).isSupported) {
            return;
        }
        // Null views are skipped, so rows missing a child view still bind.
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
