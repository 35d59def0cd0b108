/*
 * RecyclerView adapter for the live filter strip, showing one row per FilterModel with a cover, a
 * name, a selection indicator and optional download and "new" badges. onBindViewHolder picks these
 * visuals from the filter type and the current style flags, and attaches a FilterItemClickListener
 * that calls back into onItemClick. A click records the new selectedPosition, clears the effect's
 * "new" flag, tells the FilterSelectListener and rebinds every row, so the old selection loses its
 * highlight. Every public method first gives a Robust patch redirect the chance to take over the
 * call.
 */
package com.bytedance.android.live.effect.adapter;

import com.bytedance.android.livesdk.R;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.effect.api.ImageLoader;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.live.effect.base.setting.LiveEffectSettingKeys;
import com.bytedance.android.live.effect.config.BeautyCapabilities;
import com.bytedance.android.live.effect.config.FilterListConfig;
import com.bytedance.android.live.effect.LiveFilterManager;
import com.bytedance.android.live.effect.model.FilterModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.common.model.UrlModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播滤镜适配器
 */
public class LiveFilterAdapter extends RecyclerView.Adapter<LiveFilterAdapter.ViewHolder> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared with the caller rather than copied, so clearNewFlag changes the caller's FilterModel
     * objects.
     */
    List<FilterModel> filters;
    FilterSelectListener listener;
    /**
     * Only compared against bound positions. A value outside the list, such as a stale stored
     * index, leaves no row highlighted.
     */
    public int selectedPosition;
    private Context context;
    private final int layoutResId;

    public LiveFilterAdapter(Context context, List<FilterModel> filters, FilterSelectListener listener,
            FilterListConfig initConfig) {
        this.context = context;
        // A null list becomes empty, so getItemCount returns 0 instead of throwing.
        this.filters = filters != null ? filters : new ArrayList<FilterModel>();
        // The starting selection comes from the persisted plugin property, not from the list
        // contents.
        selectedPosition = LivePluginProperties.SELECTED_FILTER_INDEX.getValue();
        this.listener = listener;
        // A layoutResId of -1 in the config means "use the default filter item layout".
        layoutResId = initConfig.layoutResId != -1 ? initConfig.layoutResId : R.layout.ttlive_item_live_beautify_filter;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8842);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return filters.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, patchRedirect, false, 8845).isSupported) {
            return;
        }
        FilterModel filter = filters.get(position);
        boolean isSelected = position == selectedPosition;
        // INVISIBLE rather than GONE keeps the indicator's space, so rows keep the same layout
        // whether or not they are selected.
        holder.selectedIndicator.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        // The name colour depends on two things, selection and whether the new beauty style is
        // active, giving four combinations.
        if (isSelected) {
            if (BeautyCapabilities.isNewStyle()) {
                holder.nameText.setTextColor(Color.parseColor("#FE2C55"));
            } else {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.l_c_f85a5b));
            }
        } else {
            if (BeautyCapabilities.isNewStyle()) {
                holder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.l_c_white));
            }
        }

        // Any type other than 0, 1 or 2 falls to default and changes nothing, so a recycled holder
        // keeps the cover, name and badges from its previous binding.
        switch (filter.getFilterType()) {
            // no filter
            case 0:
                // For the empty filter, the new style takes priority, then start-live style 1, and
                // only otherwise the local filter's own cover resource. The name always comes from
                // the local filter.
                if (BeautyCapabilities.isNewStyle()) {
                    holder.coverImage.setImageResource(R.drawable.ttlive_live_beautify_no_filter_cover_new);
                } else if (LiveEffectSettingKeys.START_LIVE_STYLE.getValue() == 1) {
                    holder.coverImage.setImageResource(R.drawable.ttlive_live_beautify_no_filter_cover_v4);
                } else {
                    holder.coverImage.setImageDrawable(ResourceUtils.getAppDrawable(filter.getLocalFilter().getCoverResId()));
                }
                holder.nameText.setText(filter.getLocalFilter().getName());
                holder.downloadBadge.setVisibility(View.GONE);
                holder.hideNewBadge();
                break;
            // local filter
            case 1:
                holder.coverImage.setImageDrawable(ResourceUtils.getAppDrawable(filter.getLocalFilter().getCoverResId()));
                holder.nameText.setText(filter.getLocalFilter().getName());
                holder.downloadBadge.setVisibility(View.GONE);
                holder.hideNewBadge();
                break;
            // effect filter
            case 2:
                // Effect filters have remote icons, so the cover is loaded through the effect
                // service's image loader instead of a local resource.
                ImageLoader imageLoader = LiveEffectManager.getInstance().getEffectService().getImageLoader();
                imageLoader.loadDraweeImage(holder.coverImage, toImageModel(filter.getEffect().getIconUrl()));
                holder.nameText.setText(filter.getEffect().getName());
                // Whether the download badge appears is decided entirely by LiveFilterManager for
                // this filter.
                if (LiveFilterManager.getInstance().shouldShowBadge(filter)) {
                    holder.downloadBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.downloadBadge.setVisibility(View.GONE);
                }
                if (filter.isNew()) {
                    // showNewBadgeIfNeed checks again that an effect is present, so a filter
                    // marked new without an effect still has its dot hidden.
                    holder.showNewBadgeIfNeed(filter);
                } else {
                    holder.hideNewBadge();
                }
                break;
            default:
                break;
        }

        // A fresh listener is created on every bind, so it always carries the position used by
        // this binding.
        holder.itemView.setOnClickListener(new FilterItemClickListener(this, position, holder));
    }

    /**
     * Copies the URI and URL list into the ImageModel that the image loader expects. It needs a
     * non-null UrlModel.
     */
    private static ImageModel toImageModel(UrlModel urlModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlModel}, null, patchRedirect, true, 8844);
        if (result.isSupported) {
            return (ImageModel) result.result;
        }
        ImageModel imageModel = new ImageModel();
        imageModel.setUri(urlModel.getUri());
        imageModel.setUrls(urlModel.getUrlList());
        return imageModel;
    }

    void onItemClick(int position, ViewHolder holder, View view) {
        // With no listener registered, a click is ignored completely, and neither the selection
        // nor the "new" flag changes.
        if (PatchProxy.proxy(new Object[]{position, holder, view}, this, patchRedirect, false, 8839).isSupported
                || listener == null) {
            return;
        }
        // The selection changes before the listener runs, so the listener sees the new
        // selectedPosition if it reads the field.
        selectedPosition = position;
        clearNewFlag(holder, position);
        listener.onFilterSelected(position);
        // A full rebind is used because both the old and the new selected rows must be redrawn,
        // and the old position is not kept.
        notifyDataSetChanged();
    }

    // Clears the "new" mark of an effect filter once it has been picked.
    private void clearNewFlag(ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, patchRedirect, false, 8840).isSupported) {
            return;
        }
        // Acts only on in-range positions that hold an effect. Empty and local filters pass
        // through untouched.
        if (filters != null && filters.size() > position && filters.get(position).getEffect() != null) {
            if (holder != null) {
                holder.hideNewBadge();
            }
            filters.get(position).setNew(false);
            // Besides the in-memory model, the cleared flag is also reported to LiveFilterManager
            // under the effect id.
            LiveFilterManager.getInstance().setNewFlag(filters.get(position).getEffect().getId(), false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, patchRedirect, false, 8841);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Inflates the layout chosen in the constructor without attaching it, because RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(this.context).inflate(layoutResId, parent, false));
    }

    /**
     * Receives the adapter position of the row the user tapped.
     */
    public interface FilterSelectListener {
        void onFilterSelected(int position);
    }

    /**
     * Looks up the row's views once by id so that binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        public final View downloadBadge;
        public View selectedIndicator;
        public SimpleDraweeView coverImage;
        public TextView nameText;

        View newBadge;

        ViewHolder(View itemView) {
            super(itemView);
            selectedIndicator = itemView.findViewById(R.id.selected_indicator);
            coverImage = itemView.findViewById(R.id.img_cover);
            nameText = itemView.findViewById(R.id.txt_name);
            downloadBadge = itemView.findViewById(R.id.img_bdage);
            newBadge = itemView.findViewById(R.id.img_red_dot);
        }

        /**
         * Uses INVISIBLE, like the selection indicator, so hiding the dot does not shift the row's
         * layout.
         */
        public final void hideNewBadge() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8838).isSupported) {
                return;
            }
            newBadge.setVisibility(View.INVISIBLE);
        }

        private void showNewBadgeIfNeed(FilterModel filterModel) {
            if (PatchProxy.proxy(new Object[]{filterModel}, this, patchRedirect, false, 8837).isSupported) {
                return;
            }
            if (filterModel.getEffect() != null && filterModel.isNew()) {
                newBadge.setVisibility(View.VISIBLE);
            } else {
                newBadge.setVisibility(View.INVISIBLE);
            }
        }
    }
}
