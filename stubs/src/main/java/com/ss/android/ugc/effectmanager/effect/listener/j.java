// Stands in for the effect SDK's download listener of one effect (com.ss.android.ugc.effectmanager),
// which no registry serves: told as the download starts, when it fails (and why), and of the effect once it is there.
package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.d_2;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

public interface j {
    void a(Effect effect);

    void a(Effect effect, d_2 error);

    void onSuccess(Effect effect);
}
