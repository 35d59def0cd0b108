/*
 * Shows a category of effects as a list of icon rows and keeps one of them selected. bindCategory
 * turns each Effect of an EffectCategoryResponse into a StickerModel row with its downloaded
 * state. selectDefaultEffect picks a default, downloads it through the EffectDownloader with this
 * adapter as listener, and reports it to pageListener; if it runs before any category is bound,
 * pendingInit makes bindCategory run it again. Download callbacks swap the reported model into its
 * row by replaceEffect, and the LIVE_ENABLE_VCD_EFFECT setting decides the placeholder row and the
 * layouts.
 */
package com.bytedance.android.live.effect.sticker.ui;

import com.bytedance.android.livesdk.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.effect.api.EffectConstants;
import com.bytedance.android.live.effect.api.EffectManagerBridge.EffectStateListener;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.base.setting.LiveEffectSettingKeys;
import com.bytedance.android.live.effect.model.StickerModel;
import com.bytedance.android.live.effect.sticker.EffectConverter;
import com.bytedance.android.live.effect.sticker.download.EffectDownloader;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiveGestureMagicAdapter extends RecyclerView.Adapter implements EffectStateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rows in the order of the bound response; bindCategory clears and refills it and
     * replaceEffect swaps single entries.
     */
    List<StickerModel> effects;
    /**
     * The row shown with the selected mark, matched to rows by effectId rather than by identity.
     */
    StickerModel selectedEffect;
    public LiveGestureMagicPageAdapter.OnItemSelectedListener pageListener;
    private EffectCategoryResponse curEffectCategoryResponse;
    final EffectDownloader stickerManager;
    /**
     * The model whose download selectDefaultEffect started; onDownloadFailed compares its effectId
     * with the failed model.
     */
    StickerModel pendingEffect;
    StickerModel selectEffect;
    /**
     * Read from the setting once per adapter; selectDefaultEffect sets it to true, while
     * getItemCount, getItemViewType and onCreateViewHolder read the setting afresh on each call.
     */
    boolean enableVcdEffect = LiveEffectSettingKeys.LIVE_ENABLE_VCD_EFFECT.getValue().booleanValue();

    public LiveGestureMagicAdapter() {
        this(LiveEffectManager.getConfigStore().getEffectDownloader());
    }

    public LiveGestureMagicAdapter(EffectDownloader effectDownloader) {
        this.stickerManager = effectDownloader;
        this.effects = new ArrayList();
    }

    /**
     * Puts the given model in place of the first row that StickerModel.isSameEffect matches and
     * returns that row's index, or -1 when no row matches, so callbacks can refresh just that row
     * with the model's new download flags.
     */
    int replaceEffect(StickerModel stickerModel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When an installed patch handles the call, its boxed result is returned instead of
        // running the loop below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stickerModel}, this, redirect, false, 9540);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            for (int i = 0; i < this.effects.size(); ++i) {
                if (StickerModel.isSameEffect(stickerModel, this.effects.get(i))) {
                    this.effects.set(i, stickerModel);
                    return i;
                }
            }

            return -1;
        }
    }

    public final void selectDefaultEffect() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9537).isSupported) {
            // Set before any check, so a call made before a category is bound is replayed by
            // bindCategory.
            this.pendingInit = true;
            if (this.curEffectCategoryResponse != null) {
                if (Lists.isEmpty(this.curEffectCategoryResponse.getTotalEffects())) {
                    return;
                }

                // Runs only while the flag is false and flips it at once, so later calls skip the
                // whole choice while it stays true.
                if (!this.enableVcdEffect) {
                    this.enableVcdEffect = true;

                    StickerModel effectModel = initialEffect;

                    // A non-null initialEffect is taken as is; otherwise the rows are searched,
                    // with the first response effect as the fallback.
                    if (initialEffect == null) {
                        // Prefer the first listed effect that the guest panel already holds
                        Iterator effectIterator = this.effects.iterator();

                        while (effectIterator.hasNext()) {
                            StickerModel iterModel = (StickerModel) effectIterator.next();
                            // The guest panel's list is fetched again for each row; a match sets
                            // selectedEffect, which ends both loops.
                            Iterator iterator = LiveEffectManager.getEffectStore().getEffectsByCategory(EffectConstants.GUEST_PANEL_TITLE).iterator();
                            while (iterator.hasNext()) {
                                StickerModel iterModelNoDownload = (StickerModel) iterator.next();
                                if (iterModelNoDownload.equals(iterModel)) {
                                    this.selectedEffect = iterModel;
                                    break;
                                }
                            }
                            if (this.selectedEffect != null) {
                                break;
                            }
                        }
                        if (this.selectedEffect == null) {
                            // A fresh model converted from the response rather than the row
                            // object, yet the row still shows as selected because binding compares
                            // effectIds.
                            this.selectedEffect = EffectConverter.toStickerModel(this.curEffectCategoryResponse.getTotalEffects().get(0));
                        }
                    } else {
                        this.selectedEffect = effectModel;
                    }

                    // An effect that is not ready is remembered as pending and downloaded with
                    // this adapter as listener, so its outcome comes back through the onDownload
                    // callbacks.
                    if (!this.stickerManager.isModelReady(this.selectedEffect)) {
                        this.pendingEffect = this.selectedEffect;
                        this.stickerManager.downloadEffect(EffectConstants.GUEST_PANEL_TITLE, selectedEffect, this);
                    }
                    if (this.pageListener != null) {
                        // The listener learns of the selection right away, even while its download
                        // is still running.
                        this.pageListener.onItemSelected(Boolean.valueOf(true), this.selectedEffect);
                    }

                    this.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * When set, selectDefaultEffect uses this model as the default instead of searching the rows.
     */
    StickerModel initialEffect;

    /** Clicks on the rows are taken while this holds. */
    boolean clickEnabled = true;

    /** Tells the host's effect events which effect of the panel was clicked. */
    void onEffectClicked(StickerModel effect) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("effect_id", effect.getEffectId() != null ? effect.getEffectId() : "");
        params.put("effect_name", effect.name != null ? effect.name : "");
        LiveEffectManager.provider.getLogger().log("live_gesture_magic_click", params);
    }

    boolean pendingInit = false;

    public final void bindCategory(EffectCategoryResponse effectCategoryResponse) {
        if (!PatchProxy.proxy(new Object[]{effectCategoryResponse}, this, changeQuickRedirect, false, 9541).isSupported) {
            // A null response or one without effects is ignored, leaving the current rows and
            // response in place.
            if (effectCategoryResponse != null && !Lists.isEmpty(effectCategoryResponse.getTotalEffects())) {
                this.curEffectCategoryResponse = effectCategoryResponse;
                this.effects.clear();
                Iterator effectIterator = effectCategoryResponse.getTotalEffects().iterator();

                while (effectIterator.hasNext()) {
                    Effect effectModel = (Effect) effectIterator.next();
                    StickerModel stickerModel = EffectConverter.toStickerModel(effectModel);
                    // The downloaded flag is read once here; later changes reach a row only when a
                    // callback's model replaces it.
                    stickerModel.isDownloaded = this.stickerManager.isModelReady(stickerModel);
                    this.effects.add(stickerModel);
                }

                // The flag is cleared after the call because selectDefaultEffect sets it to true
                // again on entry.
                if (this.pendingInit) {
                    this.selectDefaultEffect();
                    this.pendingInit = false;
                }

                this.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDownloadStart(String panel, StickerModel stickerModel) {
        if (PatchProxy.proxy(new Object[]{panel, stickerModel}, this, changeQuickRedirect, false, 9538).isSupported) {
            return;
        }

        // A started download refreshes the whole list when the model matched a row.
        int replacedIndex = this.replaceEffect(stickerModel);
        if (replacedIndex >= 0) {
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void onDownloadSuccess(String panel, StickerModel stickerModel) {
        if (PatchProxy.proxy(new Object[]{panel, stickerModel}, this, changeQuickRedirect, false, 9539).isSupported) {
            return;
        }

        // A message from an app string resource is shown for every successful download, whether or
        // not the model matches a row.
        LiveEffectManager.getInstance().getEffectService().showMessage(ResourceUtils.getAppString(2131570450));
        int replacedIndex = this.replaceEffect(stickerModel);
        if (replacedIndex >= 0) {
            this.notifyItemChanged(replacedIndex);
        }
    }

    @Override
    public void onDownloadFailed(String panel, StickerModel stickerModel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{panel, stickerModel}, this, redirect, false, 9530).isSupported) {
            return;
        }

        // The swap below runs only when the failed model is the pending default, matched by
        // effectId, and a page listener is set.
        if (this.enableVcdEffect && this.pendingEffect != null && TextUtils.equals(stickerModel.effectId, this.pendingEffect.effectId) && this.pageListener != null) {
            // The listener is told the old selection is off, then the failed model becomes the
            // selection and is reported as selected.
            this.pageListener.onItemSelected(Boolean.valueOf(false), this.selectedEffect);
            StickerModel oldEffect = this.selectedEffect;
            this.selectedEffect = stickerModel;
            // The old row is redrawn so its selected mark clears; rows are compared by equals
            // here, not by effectId.
            if (oldEffect != null && this.effects.contains(oldEffect)) {
                int pos = this.effects.indexOf(oldEffect);
                if (pos >= 0) {
                    this.notifyItemChanged(pos);
                }
            }

            this.pageListener.onItemSelected(Boolean.valueOf(true), this.selectedEffect);
        }

        // Runs for every failure, pending or not, so the matching row shows the model's flags.
        int replaceIdx = this.replaceEffect(stickerModel);
        if (replaceIdx >= 0) {
            this.notifyItemChanged(replaceIdx);
        }
    }

    @Override
    public int getItemCount() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 9536);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (Lists.isEmpty(this.effects)) {
            return 0;
        } else if (this.effects.size() <= 3 && !LiveEffectSettingKeys.LIVE_ENABLE_VCD_EFFECT.getValue().booleanValue()) {
            // Short lists get one trailing placeholder item
            return this.effects.size() + 1;
        } else {
            // With the setting on, or with more than three rows, the count is just the rows.
            return this.effects.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, redirect, false, 9533);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            // Type 2 is the trailing placeholder: with the setting off and two rows, getItemCount
            // is 3 and position 2 is not below the size 2, so it gets type 2; real rows get type
            // 1.
            return !LiveEffectSettingKeys.LIVE_ENABLE_VCD_EFFECT.getValue().booleanValue() && position >= this.effects.size() ? 2 : 1;
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder item, int pos) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{item, pos}, this, redirect, false, 9531).isSupported) {
            return;
        }
        // Only type 1 rows are bound; placeholder holders get no data and no click handler.
        if (this.getItemViewType(pos) == 1) {
            EffectViewHolder holder = (EffectViewHolder) item;
            StickerModel effect = effects.get(pos);
            // A row without an icon passes a null uri and null urls to the image loader.
            LiveEffectManager.getInstance().getEffectService().getImageLoader().loadImage(holder.icon, new ImageModel(effect.icon != null ? effect.icon.uri : null, effect.icon != null ? effect.icon.urls : null));
            // The mark is hidden first because holders are reused, then shown only for the row
            // whose effectId equals the selection's.
            holder.selectedMark.setVisibility(View.GONE);
            if (selectedEffect != null && TextUtils.equals(selectedEffect.effectId, effect.effectId)) {
                holder.selectedMark.setVisibility(View.VISIBLE);
            }

            // 0 is View.VISIBLE: the progress bar shows while the row is downloading and the mask
            // until it is downloaded.
            holder.progressBar.setVisibility(effect.isDownloading ? 0 : View.GONE);
            holder.mask.setVisibility(effect.isDownloaded ? View.GONE : 0);
            holder.itemView.setOnClickListener(new MagicAdapterClickListener(this, pos));
        }

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, redirect, false, 9534);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            // With the setting on, every view type gets an effect holder from the second item
            // layout.
            if (LiveEffectSettingKeys.LIVE_ENABLE_VCD_EFFECT.getValue().booleanValue()) {
                return new LiveGestureMagicAdapter.EffectViewHolder(inflater.inflate(R.layout.live_magic_guest_effect_item2, parent, false));
            } else {
                return viewType == 2 ? new LiveGestureMagicAdapter.PlaceholderViewHolder(inflater.inflate(R.layout.live_magic_guest_effect_placeholder_item, parent, false)) : new LiveGestureMagicAdapter.EffectViewHolder(inflater.inflate(R.layout.live_magic_guest_effect_item, parent, false));
            }
        }
    }

    final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

    final class EffectViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final View selectedMark;
        public final View mask;
        public final ProgressBar progressBar;

        /**
         * The four views are looked up once here by id and reused for each bind.
         */
        EffectViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            selectedMark = itemView.findViewById(R.id.selected_mark);
            mask = itemView.findViewById(R.id.mask);
            progressBar = itemView.findViewById(R.id.progress);
        }
    }
}
