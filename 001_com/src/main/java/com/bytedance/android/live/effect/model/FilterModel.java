package com.bytedance.android.live.effect.model;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the filter list: no filter (type 0), a filter that ships with the app (type 1, its
 * name and cover in {@link LocalFilter}) or an effect filter of the effect server (type 2).
 */
public class FilterModel {
    /** A filter of the app's own: its name and cover drawable. */
    public static class LocalFilter {
        private final String name;
        private final int coverResId;

        public LocalFilter(String name, int coverResId) {
            this.name = name;
            this.coverResId = coverResId;
        }

        public String getName() {
            return name;
        }

        public int getCoverResId() {
            return coverResId;
        }
    }

    private int filterType;
    private LocalFilter localFilter;
    private Effect effect;
    private String filterConfig;
    private List<String> tags = new ArrayList<>();
    private boolean isNew;

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public LocalFilter getLocalFilter() {
        return localFilter;
    }

    /** The filter's effect id, null for a filter with no effect. */
    public String getEffectId() {
        return effect == null ? null : effect.getEffectId() != null ? effect.getEffectId() : effect.getId();
    }

    public Effect getEffect() {
        return effect;
    }

    public void setEffect(Effect effect) {
        this.effect = effect;
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    public void setFilterConfig(String filterConfig) {
        this.filterConfig = filterConfig;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    /** The name the list shows. */
    public String getName() {
        return filterType == 2 ? effect.getName() : localFilter.getName();
    }
}
