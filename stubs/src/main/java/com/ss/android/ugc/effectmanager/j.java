// Stands in for the effect SDK's manager interface (com.ss.android.ugc.effectmanager), which no
// registry serves: lists a panel's effects, downloads an effect's package and tells whether it is
// there, and whether an effect changed since a time. EffectManager is the stand-in behind it.
package com.ss.android.ugc.effectmanager;

import com.ss.android.ugc.effectmanager.effect.listener.g;
import com.ss.android.ugc.effectmanager.effect.listener.p;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

public interface j {
    /** Whether the effect's package is downloaded. */
    boolean a(Effect effect);

    /** Whether the effect's package is being downloaded. */
    boolean b(Effect effect);

    /** Tells the listener whether the effect changed since {@code updatedAt} was last seen here. */
    void a(String effectId, String updatedAt, p listener);

    /** Lists a panel's effects (an EffectChannelResponse to the listener). */
    void fetchList(String panel, g listener);

    /** Downloads the effect's package (the effect, with where it lies, to the listener). */
    void fetchEffect(Effect effect, g listener);

    /** Downloads the package of an effect of a panel listed before, by its id. */
    void fetchEffect(String effectId, g listener);
}
