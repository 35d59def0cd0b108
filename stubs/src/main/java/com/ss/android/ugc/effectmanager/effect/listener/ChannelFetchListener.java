// Stands in for the effect SDK's channel listener (com.ss.android.ugc.effectmanager), which no registry
// serves: a panel list listener (g) told of a failure as an ExceptionResult.
package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.common.task.d_2;

public interface ChannelFetchListener extends g {
    void onFail(ExceptionResult exceptionResult);

    @Override
    default void a(d_2 error) {
        onFail(ExceptionResult.of(error));
    }
}
