/*
 * Maps each Gson JsonObject in a stream to its JSON string, using the app-wide Gson instance. The
 * private constructor allows no other instances, so the stateless INSTANCE is the only one.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class GsonToJsonFunction implements Function {
    public static ChangeQuickRedirect patchRedirect;
    static final Function INSTANCE = new GsonToJsonFunction();

    private GsonToJsonFunction() {
    }

    /**
     * Two hooks are checked in order, first this function's instance hook and then a static one
     * with a null target. Gson serializes the object only when neither hook reports isSupported.
     */
    @Override
    public final Object apply(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 23374);
        if (proxy.isSupported) {
            return proxy.result;
        }
        JsonObject jsonObject = (JsonObject) obj;
        // the serialization itself is guarded by the widget's static patch hook
        PatchProxyResult staticProxy = PatchProxy.proxy(new Object[]{jsonObject}, null, BottomRightBannerWidget.patchRedirect, true, 23386);
        return staticProxy.isSupported ? (String) staticProxy.result : AppDependenciesImpl.getInstance().getGson().toJson(jsonObject);
    }
}
