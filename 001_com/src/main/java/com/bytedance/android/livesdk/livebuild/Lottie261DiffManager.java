/*
 * Implements CompositionLoader on top of LottieComposition.Factory.fromJsonString. It returns the
 * Cancellable that call gives, so the caller can stop the load, while the listener receives the
 * composition. Both overloads ignore the Context and turn any Exception into a null return, so
 * callers must handle null. ServiceLocator creates this class by name through reflection, which
 * needs its public no-argument constructor.
 */
package com.bytedance.android.livesdk.livebuild;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public class Lottie261DiffManager extends CompositionLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public com.airbnb.lottie.Cancellable fromJson(Context context, String jsonStr,
                                        OnCompositionLoadedListener onCompositionLoadedListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, jsonStr, onCompositionLoadedListener}, this, changeQuickRedirect, false, 32445);
        if (proxy.isSupported) {
            return (com.airbnb.lottie.Cancellable) proxy.result;
        }
        // Any Exception thrown by the factory call yields null instead of reaching the caller.
        try {
            return LottieComposition.Factory.fromJsonString(jsonStr, onCompositionLoadedListener);
        } catch (Exception ignored) {
            return null;
        }
    }

    @Override
    public com.airbnb.lottie.Cancellable fromJson(Context context, JSONObject json,
                                        OnCompositionLoadedListener onCompositionLoadedListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, json, onCompositionLoadedListener}, this, changeQuickRedirect, false, 32446);
        if (proxy.isSupported) {
            return (com.airbnb.lottie.Cancellable) proxy.result;
        }
        // The JSONObject is serialized back to text so both overloads share one parse path. A null
        // json throws NullPointerException here, and the catch turns it into null.
        try {
            return LottieComposition.Factory.fromJsonString(json.toString(), onCompositionLoadedListener);
        } catch (Exception ignored) {
            return null;
        }
    }
}
