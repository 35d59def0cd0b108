// Stands in for the effect SDK's categorised panel (com.ss.android.ugc.effectmanager), which no
// registry serves: a panel's effects grouped by category.
package com.ss.android.ugc.effectmanager.effect.model;

import java.util.ArrayList;
import java.util.List;

public class EffectCategoryResponse {
    private String id;
    private String name;
    private final List<Effect> effects = new ArrayList<>();
    private final List<String> tags = new ArrayList<>();
    /** The category's icon while it is chosen. */
    public String icon_selected_url;

    /** The category's id (none for a panel's effects taken as one category). */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The category's tags ("tip:..." names the guide a panel shows for it). */
    public List<String> getTags() {
        return tags;
    }

    public List<Effect> getEffects() {
        return effects;
    }

    /** The effects the panel shows for the category. */
    public List<Effect> getTotalEffects() {
        return effects;
    }

    /** Shows these effects for the category instead (a user's favourites). */
    public void setTotalEffects(List<Effect> totalEffects) {
        effects.clear();
        effects.addAll(totalEffects);
    }
}
