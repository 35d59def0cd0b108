/*
 * RxJava Consumer that takes a received object as a DataResponse and passes it to
 * OfficialChannelRoomActionHandler.onHandleSuccess with the Context and Uri captured at
 * construction.
 */
package com.bytedance.android.livesdk.schema;

import android.content.Context;
import android.net.Uri;

import com.bytedance.android.live.network.response.DataResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ResponseConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final OfficialChannelRoomActionHandler handler;
    private final Context context;
    private final Uri uri;

    ResponseConsumer(OfficialChannelRoomActionHandler officialChannelRoomActionHandler, Context context, Uri uri) {
        this.handler = officialChannelRoomActionHandler;
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        if (!PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 38182).isSupported) {
            // The cast expects a DataResponse; another type makes accept throw ClassCastException.
            this.handler.onHandleSuccess(this.context, this.uri, (DataResponse) obj);
        }
    }
}
