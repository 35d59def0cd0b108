// Stands in for the effect SDK's listener of an effect list request (com.ss.android.ugc.effectmanager),
// which no registry serves: the list's answer, or why there is none.
package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;

public interface FetchEffectListListener<T> {
    void onSuccess(T result);

    void onFailure(ExceptionResult exceptionResult);
}
