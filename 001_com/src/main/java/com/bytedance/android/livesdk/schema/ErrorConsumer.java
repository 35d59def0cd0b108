/*
 * RxJava Consumer that passes each received object, cast to Throwable, to
 * OfficialChannelRoomActionHandler.onHandleError along with the Context captured at construction.
 */
package com.bytedance.android.livesdk.schema;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final Context context;

    ErrorConsumer(Context context) {
        this.context = context;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        if (!PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 38183).isSupported) {
            // The cast expects a Throwable; any other object makes accept throw
            // ClassCastException.
            OfficialChannelRoomActionHandler.onHandleError(this.context, (Throwable) obj);
        }
    }
}
