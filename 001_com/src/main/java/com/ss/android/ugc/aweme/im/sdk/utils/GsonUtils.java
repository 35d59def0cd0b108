/*
 * Holds one Gson configuration and uses it for JSON reads and writes. The anonymous
 * AppContextProvider builds the Gson in create(). getGson, fromJson and toJson each ask
 * gsonHolder.get() for it, so all three work with the same adapter set.
 */
package com.ss.android.ugc.aweme.im.sdk.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.im.sdk.utils.gson.BooleanDefaultFalseAdapter;
import com.ss.android.ugc.aweme.im.sdk.utils.gson.IntegerDefaultZeroAdater;

public final class GsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static AppContextProvider<Gson> gsonHolder = new AppContextProvider<Gson>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final Gson create() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125314);
            if (result.isSupported) {
                return (Gson) result.result;
            }
            // Adapters cover Boolean, primitive boolean and boxed Integer only; primitive int
            // fields fall back to Gson's built-in handling.
            return new GsonBuilder().registerTypeAdapter(Boolean.class, new BooleanDefaultFalseAdapter()).registerTypeAdapter(Integer.class, new IntegerDefaultZeroAdater()).registerTypeAdapter(Boolean.TYPE, new BooleanDefaultFalseAdapter()).create();
        }
    };

    public static Gson getGson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 125317);
        if (result.isSupported) {
            return (Gson) result.result;
        }
        return gsonHolder.get();
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json, cls}, null, changeQuickRedirect, true, 125315);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Types the registered adapters do not cover use Gson's defaults, and malformed JSON
        // surfaces as Gson's own exception.
        return gsonHolder.get().fromJson(json, cls);
    }

    public static String toJson(Object src) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src}, null, changeQuickRedirect, true, 125318);
        if (result.isSupported) {
            return (String) result.result;
        }
        return gsonHolder.get().toJson(src);
    }
}
