// Stands in for the effect SDK's result listener (com.ss.android.ugc.effectmanager), which no registry
// serves: a result, or why there is none.
package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;

public interface SimpleResultListener {
    void onFail(ExceptionResult exceptionResult);

    void onSuccess(Object result);
}
