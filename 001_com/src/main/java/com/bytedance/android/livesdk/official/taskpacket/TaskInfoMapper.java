/*
 * Unwraps the data of an ApiResponse2 as an ImageMessage for fetchTaskInfo's stream, unless the
 * PatchProxy hook answers first.
 */
package com.bytedance.android.livesdk.official.taskpacket;

import com.bytedance.android.livesdk.message.model.ImageMessage;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class TaskInfoMapper implements Function {

    static final Function INSTANCE = new TaskInfoMapper();
    public static ChangeQuickRedirect changeQuickRedirect;

    private TaskInfoMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 36158);
        if (!patchProxy.isSupported) {
            // In fetchTaskInfo, NonEmptyResponsePredicate runs before this, so data is non-null
            // here. Data of another type throws ClassCastException.
            return (ImageMessage) ((ApiResponse2) obj).data;
        }
        return patchProxy.result;
    }
}
