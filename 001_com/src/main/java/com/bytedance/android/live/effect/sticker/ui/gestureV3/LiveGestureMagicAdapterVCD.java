/*
 * Lists one category's gesture stickers in a RecyclerView and keeps selection and download state
 * in sync with the user and the downloader. updateEffects rebuilds the rows from a category
 * response and restores a stored selection, and binding draws each row's thumbnail and badges and
 * runs a loading shade. A click either toggles selection or, for an effect not yet ready, records
 * it as pending and starts a download with this adapter as state listener. The download callbacks
 * swap the matching row's model by effect identity, and a success for the pending effect moves the
 * selection to it. The adapter's state lives in items, selectedItem and pendingItem, and
 * selectionListener hears each change.
 */
package com.bytedance.android.live.effect.sticker.ui.gestureV3;

import com.bytedance.android.livesdk.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.effect.api.EffectConstants;
import com.bytedance.android.live.effect.api.EffectManagerBridge;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.model.StickerModel;
import com.bytedance.android.live.effect.sticker.EffectConverter;
import com.bytedance.android.live.effect.sticker.download.EffectDownloader;
import com.bytedance.android.live.effect.sticker.ui.LiveGestureMagicPageAdapter;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.bytedance.android.live.base.model.ImageModel;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;

import java.util.ArrayList;
import java.util.List;

public class LiveGestureMagicAdapterVCD extends RecyclerView.Adapter<LiveGestureMagicAdapterVCD.GestureViewHolder>
    implements EffectManagerBridge.EffectStateListener {

    /**
     * Every PatchProxy.proxy call in this class receives this field, including the nested shade's.
     * A method returns early, with the proxy's result where it has one, when the call is reported
     * as supported.
     */
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Hears selection changes as false for the old item, then true for the new one, and may be
     * null. Selection still changes without it, except in onDownloadSuccess, which only switches
     * selection when it is set.
     */
    public LiveGestureMagicPageAdapter.OnItemSelectedListener selectionListener;

    /**
     * Drives the selected badge. Null means nothing is selected.
     */
    StickerModel selectedItem;
    /**
     * Holds the item last clicked while its model was not ready. A later download success for the
     * same effect makes it the selection.
     */
    StickerModel pendingItem;

    /**
     * Comes from the config store once, at construction. It answers readiness and runs tag
     * updates, downloads and fetches.
     */
    final EffectDownloader stickerManager;

    /**
     * Holds the rows in display order. updateEffects replaces the whole list and replaceItem
     * replaces single entries.
     */
    private List<StickerModel> items = new ArrayList<>();
    private EffectCategoryResponse categoryResponse;

    public LiveGestureMagicAdapterVCD() {
        stickerManager = LiveEffectManager.getConfigStore().getEffectDownloader();
    }

    /**
     * Searches linearly with isSameEffect and swaps the first match for the given object, so
     * rebinding shows its current flags. For example, with [A, B, C] and a fresh copy of B it sets
     * index 1 and returns 1. An unknown effect returns -1 and callers skip the refresh.
     */
    int replaceItem(StickerModel item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {item}, this, changeRedirect, false, 9742);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        for (int i = 0; i < items.size(); i++) {
            StickerModel stickerModel = items.get(i);
            if (StickerModel.isSameEffect(item, stickerModel)) {
                items.set(i, item);
                return i;
            }
        }
        return -1;
    }

    /**
     * The listener always gets an outcome: either the effect SDK's fetch callbacks or an immediate
     * onSuccess, with null when item is null.
     */
    void downloadItem(StickerModel item, EffectFetchListener effectPrepareListener) {
        if (PatchProxy.proxy(new Object[] {item, effectPrepareListener}, this, changeRedirect, false, 9735).isSupported) {
            return;
        }
        // Only items tagged "new" are fetched. Every other item is told it is done at once, so a
        // recycled row does not keep a loading mask left from its previous item.
        if (item != null && !Lists.isEmpty(item.tags) && item.tags.contains("new")) {
            stickerManager.effectManager.fetchEffect(item.effect, effectPrepareListener);
        } else {
            effectPrepareListener.onSuccess(item != null ? item.effect : null);
        }
    }

    final public void updateEffects(EffectCategoryResponse cr) {
        if (PatchProxy.proxy(new Object[] {cr}, this, changeRedirect, false, 9744).isSupported) {
            return;
        }
        // A null or empty response returns before anything changes. The previous rows and
        // selection stay and no refresh happens.
        if (cr == null || Lists.isEmpty(cr.getTotalEffects())) {
            return;
        }

        categoryResponse = cr;
        items.clear();

        for (Effect effect : cr.getTotalEffects()) {
            StickerModel stickerModel = EffectConverter.toStickerModel(effect);
            // Downloaded state is read from the downloader when the list is built, so the badge
            // reflects readiness at that moment.
            stickerModel.isDownloaded = stickerManager.isModelReady(stickerModel);
            stickerModel.category = cr.getId();
            items.add(stickerModel);
        }

        // Restores a selection only when none exists. The nested loop lets later matches overwrite
        // earlier ones, so with stored [X, Y] both present, Y's row entry wins. The list's own
        // object is kept, not the stored one, so the equals check in onItemClicked matches it.
        if (selectedItem == null) {
            List<StickerModel> list = LiveEffectManager.getEffectStore().getEffectsByCategory(EffectConstants.GUEST_PANEL_TITLE);
            for (StickerModel stickerModel : list) {
                for (StickerModel stickerModel1 : items) {
                    if (StickerModel.isSameEffect(stickerModel, stickerModel1)) {
                        selectedItem = stickerModel1;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    // implements EffectStateListener start
    @Override
    final public void onDownloadStart(String scene, StickerModel stickerModel) {
        if (PatchProxy.proxy(new Object[] {scene, stickerModel}, this, changeRedirect, false, 9740).isSupported) {
            return;
        }
        // The downloader's model replaces the row with the same effect, so the row renders
        // whatever download flags that model carries.
        int index = replaceItem(stickerModel);
        if (index >= 0) {
            notifyDataSetChanged();
        }
    }

    @Override
    final public void onDownloadSuccess(String scene, StickerModel stickerModel) {
        if (PatchProxy.proxy(new Object[] {scene, stickerModel}, this, changeRedirect, false, 9741).isSupported) {
            return;
        }
        // The toast appears for every successful download, pending or not.
        LiveEffectManager.getInstance().getEffectService().showMessage(ResourceUtils.getAppString(R.string.ttlive_challenge_gesture_success_download));

        // Only the pending effect switches selection. The old selection, possibly null, is
        // reported deselected, then the downloaded model is selected. replaceItem below puts that
        // same object into the list.
        if (pendingItem != null && StickerModel.isSameEffect(stickerModel, pendingItem)) {
            if (selectionListener != null) {
                selectionListener.onItemSelected(false, selectedItem);

                selectedItem = stickerModel;
                selectionListener.onItemSelected(true, selectedItem);
            }
        }

        int index = replaceItem(stickerModel);
        if (index >= 0) {
            notifyDataSetChanged();
        }
    }

    @Override
    final public void onDownloadFailed(String scene, StickerModel stickerModel) {
        if (PatchProxy.proxy(new Object[] {scene, stickerModel}, this, changeRedirect, false, 9734).isSupported) {
            return;
        }

        // On failure only the row's model is swapped in. Selection and pendingItem stay as they
        // were.
        int index = replaceItem(stickerModel);
        if (index >= 0) {
            notifyDataSetChanged();
        }
    }
    // implements EffectStateListener end

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 9737);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        // Lists.isEmpty also covers a null list.
        if (Lists.isEmpty(items)) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(GestureViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[] {holder, Integer.valueOf(position)}, this, changeRedirect, false, 9739).isSupported) {
            return;
        }

        StickerModel stickerModel = items.get(position);
        // A sticker without an icon still loads, with a null uri and null urls.
        LiveEffectManager.getInstance().getEffectService().getImageLoader().loadImage(holder.thumbnail, new ImageModel(stickerModel.icon != null ? stickerModel.icon.uri : null, stickerModel.icon != null ? stickerModel.icon.urls : null));

        // The badge matches by effect identity, not object equality.
        if (selectedItem != null && StickerModel.isSameEffect(selectedItem, stickerModel)) {
            holder.selectedBadge.setVisibility(View.VISIBLE);
        } else {
            holder.selectedBadge.setVisibility(View.GONE);
        }

        // A downloading row shows progress and hides the other badge. An idle row that is not
        // downloaded shows the badge. A downloaded row shows neither.
        holder.progressBar.setVisibility(stickerModel.isDownloading ? View.VISIBLE : View.GONE);
        holder.downloadedBadge.setVisibility(!stickerModel.isDownloaded && !stickerModel.isDownloading ? View.VISIBLE : View.GONE);

        // Every bind makes a fresh shade tied to this holder. For non-new items that hides any
        // mask the recycled row still carried.
        downloadItem(stickerModel, new LoadingShade(holder, 9730, 9731));

        // A new listener on each bind captures the current item, so a recycled row never clicks
        // its old sticker.
        holder.itemView.setOnClickListener(new ItemClickListener(this, stickerModel, holder));
    }

    void onItemClicked(StickerModel item, GestureViewHolder holder, View view) {
        if (PatchProxy.proxy(new Object[] {item, holder, view}, this, changeRedirect, false, 9736).isSupported) {
            return;
        }
        // The refresh (the effect's tags marked seen) starts before any selection logic and on every
        // click, including a click that deselects. Its completion calls onEffectRefreshed with this holder.
        stickerManager.updateTag(item.effectId, item.tagsUpdatedAt, new DownloadListener(this, item, holder));

        // clicking the selected item deselects it
        if (selectedItem != null && selectedItem.equals(item)) {
            if (selectionListener != null) {
                selectionListener.onItemSelected(Boolean.FALSE, selectedItem);
            }
            selectedItem = null;
            notifyDataSetChanged();
            return;
        }

        // An item that is not ready only becomes pending. Selection waits for onDownloadSuccess,
        // which arrives here because this adapter is the state listener.
        if (!stickerManager.isModelReady(item)) {
            pendingItem = item;
            stickerManager.downloadEffect(EffectConstants.GUEST_PANEL_TITLE, item, this);
        } else {
            // The old item is deselected explicitly only when its category differs. Selecting in
            // "a" and then clicking a ready item in "a" reports only true. Clicking one in "b"
            // reports false for the old item, then true.
            if (selectedItem != null && !TextUtils.equals(selectedItem.category, item.category) && selectionListener != null) {
                selectionListener.onItemSelected(Boolean.FALSE, selectedItem);
            }
            selectedItem = item;
            if (selectionListener != null) {
                selectionListener.onItemSelected(Boolean.TRUE, selectedItem);
            }
        }
        replaceItem(item);
        notifyDataSetChanged();
    }

    /**
     * Re-runs downloadItem for the item and holder captured at click, with a second shade.
     */
    void onEffectRefreshed(StickerModel item, GestureViewHolder holder) {
        if (PatchProxy.proxy(new Object[] {item, holder}, this, changeRedirect, false, 9743).isSupported) {
            return;
        }

        downloadItem(item, new LoadingShade(holder, 9732, 9733));
    }

    @Override
    public GestureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {parent, Integer.valueOf(viewType)}, this, changeRedirect, false, 9738);
        if (result.isSupported) {
            return (GestureViewHolder) result.result;
        }

        // Passing false leaves attaching the row to RecyclerView.
        return new GestureViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ttlive_item_gesture_effect_v3, parent, false));
    }

    /**
     * A row's loading shade as the effect SDK's fetch of its effect goes: shown when it starts,
     * hidden when it ends, either way.
     */
    static final class LoadingShade implements EffectFetchListener {
        private final GestureViewHolder holder;
        /**
         * Separate redirect ids let the bind shade and the refresh shade be told apart by
         * PatchProxy.
         */
        private final int startRedirectId;
        private final int endRedirectId;

        LoadingShade(GestureViewHolder holder, int startRedirectId, int endRedirectId) {
            this.holder = holder;
            this.startRedirectId = startRedirectId;
            this.endRedirectId = endRedirectId;
        }

        @Override
        public void onStart(Effect effect) {
            if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, startRedirectId).isSupported) {
                return;
            }

            holder.loadingMask.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgress(Effect effect, int progress, long totalSize) {
        }

        @Override
        public void onFail(Effect effect, ExceptionResult exceptionResult) {
            // A failed fetch ends like a success, so the mask never stays up after an error.
            onSuccess(effect);
        }

        @Override
        public void onSuccess(Object effect) {
            if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, endRedirectId).isSupported) {
                return;
            }

            holder.loadingMask.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up a row's views once when the row is inflated, so binding does no lookups.
     * downloadedBadge is the view shown when the effect is neither downloaded nor downloading.
     */
    final class GestureViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final View selectedBadge;
        public final View downloadedBadge;
        public final ProgressBar progressBar;
        public final View loadingMask;

        GestureViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.live_gesture_effect_thumb);
            this.selectedBadge = view.findViewById(R.id.live_gesture_effect_selector);
            this.downloadedBadge = view.findViewById(R.id.live_gesture_effect_downloaded);
            this.progressBar = view.findViewById(R.id.live_gesture_effect_progress);
            this.loadingMask = view.findViewById(R.id.v_gesture_effect_loading_overlay);
        }
    }
}
