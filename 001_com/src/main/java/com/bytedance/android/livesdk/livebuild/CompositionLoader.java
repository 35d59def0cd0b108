/*
 * Declares an abstract loader that turns Lottie JSON, given as a string or a JSONObject, into a
 * composition delivered to a listener. It also registers a provider for that loader with
 * ServiceLocator. load builds a provider whose create reflectively instantiates
 * Lottie261DiffManager, then stores it in ServiceLocator.providers under the CompositionLoader
 * class, creating the map on first use. ServiceLocator's static initializer calls load, so the
 * entry exists before any ServiceLocator.get runs.
 */
package com.bytedance.android.livesdk.livebuild;

import android.content.Context;

import com.airbnb.lottie.OnCompositionLoadedListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class CompositionLoader {
    /**
     * When the patch redirect reports a call as supported, the method returns the patch's result
     * and skips its own body; every method in these files follows this pattern.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract com.airbnb.lottie.Cancellable fromJson(Context context, String jsonStr,
                                                 OnCompositionLoadedListener onCompositionLoadedListener);

    public abstract com.airbnb.lottie.Cancellable fromJson(Context context, JSONObject json,
                                                 OnCompositionLoadedListener onCompositionLoadedListener);


    public static void load() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32444).isSupported) {
            return;
        }
        ServiceProvider<CompositionLoader> lottieImplProvider = new ServiceProvider<CompositionLoader>() {
            public static ChangeQuickRedirect patchRedirect;

            // Builds a new loader on every call. Any Throwable from class lookup or construction
            // makes it return null, which ServiceLocator.get then passes back to its caller.
            private CompositionLoader createLoader() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 32443);
                if (proxy.isSupported) {
                    return (CompositionLoader) proxy.result;
                }
                try {
                    return (CompositionLoader) Class.forName("com.bytedance.android.livesdk.livebuild.Lottie261DiffManager").newInstance();
                } catch (Throwable ex) {
                    // Fall back to null when the implementation cannot be created.
                }
                return null;
            }

            @Override
            public final CompositionLoader create() {
                return createLoader();
            }
        };

        // Register the provider with the service locator.
        if (!PatchProxy.proxy(new Object[]{CompositionLoader.class, lottieImplProvider}, null, ServiceLocator.patchRedirect, true, 32442).isSupported) {
            // providers has no initializer, so the first registration creates the map. The whole
            // registration is skipped when the redirect supports this call.
            if (ServiceLocator.providers == null) {
                ServiceLocator.providers = new HashMap<>();
            }
            // put replaces any provider already stored for CompositionLoader, so a second load
            // keeps only the newer provider.
            ServiceLocator.providers.put(CompositionLoader.class, lottieImplProvider);
        }
    }
}
