// Stands in for the effect SDK's download listener of one effect (com.ss.android.ugc.effectmanager),
// which no registry serves: the download starts, goes on, and ends with the effect or its error.
package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

public interface EffectFetchListener {
    void onStart(Effect effect);

    void onProgress(Effect effect, int progress, long totalSize);

    void onFail(Effect effect, ExceptionResult exceptionResult);

    /** The downloaded Effect. */
    void onSuccess(Object effect);
}
