/*
 * Holds one category's stickers as StickerModel rows, shows them in a grid, and tracks which row
 * is selected and which one waits on a download. setCategory rebuilds the rows from the category's
 * effects and reads each row's download state from the downloader. The download callbacks carry a
 * sticker that is matched to a row by isSameEffect, so it may be a different object from the row.
 * replace copies its download flags onto the matching row. When a success matches pendingSticker,
 * that row becomes selectedSticker and the click listener hears of it.
 */
package com.bytedance.android.live.effect.sticker.ui;

import com.bytedance.android.livesdk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.effect.api.EffectManagerBridge.EffectStateListener;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.model.StickerModel;
import com.bytedance.android.live.effect.sticker.EffectConverter;
import com.bytedance.android.live.effect.sticker.download.EffectDownloader;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.effect.listener.u;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the sticker composer panel: a category's stickers. A click on a sticker that is not
 * downloaded downloads it (ListItemClickListener) and picks it once it is there; a click on a
 * downloaded one picks it, or lets it go when it was picked; the pick goes to itemClickListener.
 */
public class LiveStickerComposerListAdapter extends RecyclerView.Adapter<LiveStickerComposerListAdapter.StickerViewHolder> implements EffectStateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** A sticker picked, or null when the pick was let go. */
    public interface OnItemClickListener {
        void onItemClick(StickerModel sticker);
    }

    /** A sticker's "new" tag was seen. */
    public interface ItemListener {
        void onTagUpdated();
    }

    /**
     * The rows in display order; every index handed to notifyItemChanged or captured by a click
     * listener points into this list.
     */
    final List<StickerModel> stickerList = new ArrayList<>();
    final EffectDownloader stickerHelper;
    /** When each sticker's download was asked for, by sticker id. */
    final Map<Long, Long> clickTimeMap = new HashMap<>();
    /**
     * The sticker to select once its download finishes. It is compared by isSameEffect rather than
     * by reference, and it is cleared when a download of the same effect fails or succeeds.
     */
    StickerModel pendingSticker;
    /**
     * Each bound row whose effect matches this shows the selected mark. A change to it redraws
     * both the old row and the new row so that the mark moves.
     */
    StickerModel selectedSticker;
    OnItemClickListener itemClickListener;
    ItemListener itemListener;

    public LiveStickerComposerListAdapter(EffectDownloader stickerHelper) {
        this.stickerHelper = stickerHelper;
    }

    public void setCategory(EffectCategoryResponse category) {
        // Clearing first means that a null category, or one with no effect list, leaves an empty
        // page rather than the old stickers.
        stickerList.clear();
        if (category != null && category.getTotalEffects() != null) {
            for (Effect effect : category.getTotalEffects()) {
                StickerModel sticker = EffectConverter.toStickerModel(effect);
                // Download state is read only here; later changes reach the rows through the
                // download callbacks.
                sticker.isDownloaded = stickerHelper.isModelReady(sticker);
                stickerList.add(sticker);
            }
        }
        notifyDataSetChanged();
    }

    public List<StickerModel> getStickerList() {
        return stickerList;
    }

    public StickerModel getSelectedSticker() {
        return selectedSticker;
    }

    /** Lets the pick go without telling the listener (another page's sticker was picked). */
    void clearSelection() {
        // The index is found before the field is cleared, because getPosition returns -1 for null.
        // With no selection, or a selection that is not on this page, nothing is redrawn.
        int index = getPosition(selectedSticker);
        selectedSticker = null;
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    boolean hasNewSticker() {
        for (StickerModel sticker : stickerList) {
            if (sticker.isNew) {
                return true;
            }
        }
        return false;
    }

    int getPosition(StickerModel sticker) {
        // Returns -1 for null and for a sticker that is not on this page, and callers test for
        // index >= 0 before touching the list. If two rows share an effect, the first one wins.
        if (sticker == null) {
            return -1;
        }
        for (int i = 0; i < stickerList.size(); i++) {
            if (StickerModel.isSameEffect(sticker, stickerList.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The sticker's tags were seen: it is no longer new; the callback follows. */
    void checkTagState(StickerModel sticker, u callback) {
        // Only a sticker still marked new is changed and redrawn. The callback runs in both cases.
        if (sticker.isNew) {
            sticker.isNew = false;
            int index = getPosition(sticker);
            if (index >= 0) {
                notifyItemChanged(index);
            }
        }
        callback.a();
    }

    /**
     * Copies only the two download flags onto the row that holds the same effect, so the list
     * keeps its own objects. Returns that row's index, or -1 with nothing redrawn when this page
     * lacks the sticker.
     */
    private int replace(StickerModel sticker) {
        int index = getPosition(sticker);
        if (index >= 0) {
            StickerModel kept = stickerList.get(index);
            kept.isDownloading = sticker.isDownloading;
            kept.isDownloaded = sticker.isDownloaded;
            notifyItemChanged(index);
        }
        return index;
    }

    @Override
    public void onDownloadStart(String panel, StickerModel sticker) {
        replace(sticker);
    }

    @Override
    public void onDownloadFailed(String panel, StickerModel sticker) {
        // The flag is cleared before the copy, so the row loses its progress bar whatever the
        // callback's sticker said.
        sticker.isDownloading = false;
        replace(sticker);
        // A failed download of the awaited sticker ends the wait, so a later success for that
        // effect will not select it.
        if (StickerModel.isSameEffect(sticker, pendingSticker)) {
            pendingSticker = null;
        }
    }

    /** The pending sticker, once downloaded, is picked. */
    @Override
    public void onDownloadSuccess(String panel, StickerModel sticker) {
        int index = replace(sticker);
        // A success for a sticker that is not on this page, or that is not the awaited one, only
        // updates that row's flags. Example: A and B are downloading and pendingSticker is B; A's
        // success redraws A and leaves the selection unchanged.
        if (index < 0 || !StickerModel.isSameEffect(sticker, pendingSticker)) {
            return;
        }
        pendingSticker = null;
        // The old position is looked up before selectedSticker changes so that its mark can be
        // cleared. The new selection is the list's own row, not the callback's sticker.
        int previous = getPosition(selectedSticker);
        selectedSticker = stickerList.get(index);
        if (previous >= 0) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(index);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(selectedSticker);
        }
    }

    @Override
    public int getItemCount() {
        return stickerList.size();
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_magic_guest_effect_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        StickerModel sticker = stickerList.get(position);
        // A sticker with no icon loads an ImageModel whose uri and urls are both null.
        LiveEffectManager.getInstance().getEffectService().getImageLoader().loadImage(holder.icon, new ImageModel(sticker.icon != null ? sticker.icon.uri : null, sticker.icon != null ? sticker.icon.urls : null));
        holder.selectedMark.setVisibility(StickerModel.isSameEffect(sticker, selectedSticker) ? View.VISIBLE : View.GONE);
        holder.progressBar.setVisibility(sticker.isDownloading ? View.VISIBLE : View.GONE);
        // The mask covers every sticker that is not yet downloaded.
        holder.mask.setVisibility(sticker.isDownloaded ? View.GONE : View.VISIBLE);
        // Each bind makes a new listener that holds this position, this sticker and itemListener
        // as it is now. A later change to itemListener reaches a row only after that row is bound
        // again.
        holder.itemView.setOnClickListener(new ListItemClickListener(this, position, itemListener, sticker));
    }

    /**
     * Looks up the four child views once per item view, so binding does not search for them again.
     */
    static final class StickerViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final View selectedMark;
        final View mask;
        final ProgressBar progressBar;

        StickerViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            selectedMark = itemView.findViewById(R.id.selected_mark);
            mask = itemView.findViewById(R.id.mask);
            progressBar = itemView.findViewById(R.id.progress);
        }
    }
}
