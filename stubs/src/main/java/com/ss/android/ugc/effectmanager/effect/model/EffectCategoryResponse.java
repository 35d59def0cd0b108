// Stands in for the effect SDK's categorised panel (com.ss.android.ugc.effectmanager), which no
// registry serves: a panel's effects grouped by category.
package com.ss.android.ugc.effectmanager.effect.model;

import java.util.ArrayList;
import java.util.List;

public class EffectCategoryResponse {
    private final List<Effect> effects = new ArrayList<>();

    public List<Effect> getEffects() {
        return effects;
    }
}
