/*
 * Converts between JSON text and objects through the shared Gson from GsonProvider. Parse failures
 * become a null result, and serialization failures become a JsonParseException.
 */
package com.bytedance.android.live.core.utils;

import com.bytedance.android.live.GsonProvider;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Type;

public final class GsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JsonParser jsonParser = new JsonParser();

    /** {@link #fromJson2} for a class. */
    public static <T> T fromJson(String str, Class<T> type) {
        return fromJson2(str, type);
    }

    public static <T> T fromJson2(String str, Type type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, type}, null, changeQuickRedirect, true, 7992);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // A null input returns null without calling Gson. Any exception from parsing, such as
        // malformed JSON or a type mismatch, also yields null, so callers cannot tell bad input
        // from absent input.
        if (str == null) {
            return null;
        }
        try {
            return GsonProvider.getGson().fromJson(str, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson2(Object obj) throws JsonParseException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 7993);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null becomes the empty string, not Gson's "null" literal.
        if (obj == null) {
            return "";
        }
        try {
            return GsonProvider.getGson().toJson(obj);
        } catch (Throwable th) {
            // Any Throwable, errors included, is rethrown wrapped, so callers see a single
            // unchecked type.
            throw new JsonParseException(th);
        }
    }
}
