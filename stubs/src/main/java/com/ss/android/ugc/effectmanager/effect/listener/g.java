// Stands in for the effect SDK's panel list listener (com.ss.android.ugc.effectmanager), which no
// registry serves: told of a panel's effects (an EffectChannelResponse) or why they did not come.
package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.d_2;

public interface g {
    void onSuccess(Object response);

    void a(d_2 error);
}
