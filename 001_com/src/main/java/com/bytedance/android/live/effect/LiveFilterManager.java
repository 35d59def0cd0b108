package com.bytedance.android.live.effect;

import com.bytedance.android.live.effect.api.EffectConstants;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.model.FilterModel;
import com.bytedance.android.live.effect.model.StickerModel;
import com.bytedance.android.live.effect.sticker.EffectConverter;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.j;
import com.ss.android.ugc.effectmanager.common.task.d_2;
import com.ss.android.ugc.effectmanager.effect.listener.g;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The anchor's filters: the list of the effect server's filter panel (loaded through the host's
 * effect manager, LiveFilterManager$1 builds it), their downloads, their "new" marks, and the filter
 * in use (kept in LivePluginProperties.LIVE_FILTER_ID and applied through the effect store).
 */
public class LiveFilterManager implements EffectComposer, com.bytedance.android.live.effect.api.FilterManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final LiveFilterManager INSTANCE = new LiveFilterManager();

    /** Told when a load of the filter list ends. */
    public interface FilterListener {
        void onFiltersLoaded(boolean success);
    }

    final List<FilterModel> filters = new ArrayList<>();
    j effectManager;
    String panelId;
    String panelTagsUpdatedAt;
    private final List<FilterListener> listeners = new ArrayList<>();
    private final Set<String> seenNew = new HashSet<>();
    private final Set<Integer> failedDownloads = new HashSet<>();
    /** The strength a filter shows at until the anchor changes it, in percent. */
    public static final int DEFAULT_FILTER_PERCENT = 80;
    private final Map<Integer, Integer> filterPercents = new HashMap<>();

    public static LiveFilterManager getInstance() {
        return INSTANCE;
    }

    public static LiveFilterManager inst() {
        return INSTANCE;
    }

    public List<FilterModel> getFilterModels() {
        return filters;
    }

    public void addListener(FilterListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FilterListener listener) {
        listeners.remove(listener);
    }

    /** Loads the filter panel through the host's effect manager. */
    public void loadFilters() {
        effectManager = LiveEffectManager.getInstance().getEffectService().getEffectManager();
        if (effectManager == null) {
            notifyFiltersLoaded(false);
            return;
        }
        effectManager.fetchList(EffectConstants.FILTER_TYPE, new LiveFilterManager$1(this, System.currentTimeMillis()));
    }

    void clearFilters() {
        filters.clear();
        failedDownloads.clear();
    }

    void notifyFiltersLoaded(boolean success) {
        for (FilterListener listener : new ArrayList<>(listeners)) {
            listener.onFiltersLoaded(success);
        }
    }

    /** Fetches the package of the filter at {@code position}; a failed one shows its download badge. */
    void downloadFilter(Effect effect, int position) {
        effectManager.fetchEffect(effect, new FilterDownload(this, position));
    }

    /** The download badge: the filter's package is not there (yet). */
    public boolean shouldShowBadge(FilterModel filter) {
        if (filter.getEffect() == null || effectManager == null) {
            return false;
        }
        return !effectManager.a(filter.getEffect()) && !effectManager.b(filter.getEffect());
    }

    /** The "new" mark of a filter, by effect id; a cleared one does not come back. */
    public void setNewFlag(String effectId, boolean isNew) {
        if (isNew) {
            seenNew.remove(effectId);
        } else {
            seenNew.add(effectId);
        }
        for (FilterModel filter : filters) {
            if (filter.getEffect() != null && effectId.equals(filter.getEffect().getId())) {
                filter.setNew(isNew);
            }
        }
    }

    @Override
    public int getCurrentFilter() {
        return LivePluginProperties.LIVE_FILTER_ID.getValue();
    }

    /** Uses the filter at {@code position}: it is kept as the anchor's filter and applied. */
    @Override
    public void selectFilter(int position) {
        if (position < 0 || position >= filters.size()) {
            return;
        }
        LivePluginProperties.LIVE_FILTER_ID.setValue(position);
        LivePluginProperties.SELECTED_FILTER_INDEX.setValue(position);
        LivePluginProperties.SELECTED_FILTER_POSITION.setValue(position);
        LiveEffectManager.getEffectStore().clearEffects(EffectConstants.FILTER_TYPE);
        FilterModel filter = filters.get(position);
        if (filter.getEffect() != null) {
            StickerModel sticker = EffectConverter.toStickerModel(filter.getEffect());
            LiveEffectManager.getEffectStore().addEffect(EffectConstants.FILTER_TYPE, sticker);
        }
    }

    /** The strength of the filter at {@code position}, in percent. */
    public int getFilterPercent(int position) {
        Integer percent = filterPercents.get(position);
        return percent == null ? DEFAULT_FILTER_PERCENT : percent;
    }

    /** Keeps the strength of the filter at {@code position}; with {@code apply}, the picture shows it when that filter is in use. */
    public void setFilterPercent(int position, int percent, boolean apply) {
        filterPercents.put(position, percent);
        if (!apply || position != getCurrentFilter() || position < 0 || position >= filters.size() || filters.get(position).getEffect() == null) {
            return;
        }
        StickerModel sticker = EffectConverter.toStickerModel(filters.get(position).getEffect());
        LiveEffectManager.getEffectStore().updateEffectValue(EffectConstants.FILTER_TYPE, sticker, "intensity", percent / 100f);
    }

    /** The package of the filter in use, or null with none. */
    public String getFilterPath() {
        int position = getCurrentFilter();
        if (position < 0 || position >= filters.size() || filters.get(position).getEffect() == null) {
            return null;
        }
        return filters.get(position).getEffect().getUnzipPath();
    }

    /** The end of a filter's download. */
    static final class FilterDownload implements g {
        private final LiveFilterManager manager;
        private final int position;

        FilterDownload(LiveFilterManager manager, int position) {
            this.manager = manager;
            this.position = position;
        }

        @Override
        public void onSuccess(Object response) {
            manager.failedDownloads.remove(position);
        }

        @Override
        public void a(d_2 error) {
            manager.failedDownloads.add(position);
        }
    }
}
