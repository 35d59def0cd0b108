/*
 * Wraps JSONObject.put so callers can add float, long, string and nested JSON values without
 * handling JSONException. When put throws, the exception is dropped and the object keeps whatever
 * it held under that key. The two put overloads pick putLong or putString by argument type.
 */
package com.bytedance.android.live.core.log2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 构造工具
 */
public class JsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void putFloat(JSONObject jsonObject, String key, float value){
        if(PatchProxy.proxy(new Object[]{jsonObject, key, value}, null, changeQuickRedirect, true, 6833).isSupported) {
            return;
        }
        try{
            // The cast is needed because JSONObject.put has no float overload, and the widening
            // keeps the float's binary value, so 0.1f is stored as 0.10000000149011612. NaN or
            // infinite values make put throw, so nothing is stored.
            jsonObject.put(key, (double)value);
        }catch (JSONException e){

        }
    }
    public static void putLong(JSONObject jsonObject, String key, long value){
        if(PatchProxy.proxy(new Object[]{jsonObject, key, value}, null, changeQuickRedirect, true, 6831).isSupported) {
            return;
        }
        try{
            jsonObject.put(key, value);
        }catch (JSONException e){

        }
    }

    public static void putString(JSONObject jsonObject, String key, String value){
        if(PatchProxy.proxy(new Object[]{jsonObject, key, value}, null, changeQuickRedirect, true, 6834).isSupported) {
            return;
        }
        try{
            jsonObject.put(key, value);
        }catch (JSONException e){

        }
    }

    public static void putJson(JSONObject jsonObject, String key, JSONObject value){
        if(PatchProxy.proxy(new Object[]{jsonObject, key, value}, null, changeQuickRedirect, true, 6830).isSupported) {
            return;
        }
        try{
            jsonObject.put(key, value);
        }catch (JSONException e){

        }
    }

    /** putLong and putString under the one name some callers use. */
    public static void put(JSONObject jsonObject, String key, long value){
        // An int argument also lands here, since int widens to long.
        putLong(jsonObject, key, value);
    }

    public static void put(JSONObject jsonObject, String key, String value){
        putString(jsonObject, key, value);
    }
}
