/*
 * Sets up the host side of a service bridge. init installs a Gson-based JSON converter for
 * BroadcastJsonUtil and registers eight providers with DSServiceManager, each under its own
 * service name. get then looks up a service by interface class, and register attaches named
 * functions to a DSService; both use the same fixed package name, so lookups and registrations
 * match. The providers below are only registered inside init, so call init before relying on get.
 */
package com.bytedance.android.openlive.broadcast.stub.dsapi;

import androidx.annotation.Nullable;

import com.bytedance.android.dy.sdk.api.service.BroadcastJsonUtil;
import com.bytedance.android.dy.sdk.api.service.DSService;
import com.bytedance.android.dy.sdk.api.service.DSServiceFunction;
import com.bytedance.android.dy.sdk.api.service.DSServiceManager;
import com.bytedance.android.dy.sdk.api.service.DSServiceProvider;
import com.bytedance.android.openlive.broadcast.api.IBroadcastApi;
import com.bytedance.android.openlive.broadcast.api.IBroadcastAuth;
import com.bytedance.android.openlive.broadcast.stub.dsapi.provider.BroadcastApiProvider;
import com.bytedance.android.openlive.broadcast.stub.dsapi.provider.BroadcastAuthProvider;
import com.bytedance.android.openlive.broadcast.stub.dsapi.provider.BroadcastLocationViewProvider;
import com.bytedance.android.openlive.broadcast.stub.dsapi.provider.DouyinBroadcastBridgeCallbackProvider;
import com.bytedance.android.openlive.broadcast.stub.dsapi.provider.DouyinBroadcastBridgeProvider;
import com.bytedance.android.openlive.broadcast.stub.dsapi.provider.DouyinBroadcastCallbackProvider;
import com.bytedance.android.openlive.broadcast.stub.dsapi.provider.DouyinBroadcastDelegateCallbackProvider;
import com.bytedance.android.openlive.broadcast.stub.dsapi.provider.DouyinBroadcastDelegateProvider;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 请优先使用 BroadcastApiServiceManager.getBroadcastApi()
 */
public class BroadcastApiServiceManager {

    /**
     * 在 DSServiceManager 中注册和查找服务时使用的 packageName，这里写死。
     */
    public static final String PACKAGE_NAME = "host";

    /**
     * Set by the first init call. Later calls return at once, so a repeated init does not register
     * the JSON provider or the service providers a second time.
     */
    private static boolean hasInit = false;

    public static void init() {
        if (hasInit) {
            return;
        }
        hasInit = true;
        // The plugin answers in JSON text; the host's bridge and auth read it through this.
        BroadcastJsonUtil.setProvider(new BroadcastJsonUtil.Provider() {
            private final Gson gson = new Gson();

            @Override
            public <T> T fromJson(Object object, Class<T> clazz) {
                try {
                    // An object that already has the target type is returned as is. A String or
                    // JSONObject is parsed from its text. Any other object is first written to
                    // JSON with Gson and then read back as clazz, so a Map whose keys match the
                    // fields becomes a clazz instance. A null object becomes the text "null",
                    // which Gson reads back as null.
                    return clazz.isInstance(object) ? clazz.cast(object) : gson.fromJson(
                            object instanceof String || object instanceof JSONObject ? object.toString() : gson.toJson(object), clazz);
                } catch (RuntimeException e) {
                    // Malformed JSON or a type mismatch raises a Gson RuntimeException. It is
                    // caught here, so callers receive null instead of an exception.
                    return null;
                }
            }
        });
        ArrayList<Provider> providers = new ArrayList<>();
        providers.add(new BroadcastApiProvider());
        providers.add(new BroadcastAuthProvider());
        providers.add(new DouyinBroadcastCallbackProvider());
        providers.add(new DouyinBroadcastDelegateProvider());
        providers.add(new DouyinBroadcastDelegateCallbackProvider());
        providers.add(new DouyinBroadcastBridgeProvider());
        providers.add(new DouyinBroadcastBridgeCallbackProvider());
        providers.add(new BroadcastLocationViewProvider());
        // Each provider is registered in the provider info for its own service name, keyed by the
        // package it reports.
        for (Provider provider : providers) {
            String pkgName = provider.getPackageName();
            DSServiceManager.getProviderInfo(provider.getServiceName()).register(pkgName, provider);
        }
    }

    @Nullable
    public static IBroadcastApi getBroadcastApi() {
        return get(IBroadcastApi.class, null);
    }

    @Nullable
    public static IBroadcastAuth getBroadcastAuth() {
        return get(IBroadcastAuth.class, null);
    }

    /**
     * arg is handed to DSServiceManager together with the class. The bridge and delegate handlers
     * pass a plugin-side argument here to get back a typed callback.
     */
    public static <T> T get(final Class<T> clazz, final Object arg) {
        return DSServiceManager.get(BroadcastApiServiceManager.PACKAGE_NAME, clazz, arg);
    }

    /**
     * The toService methods use this to attach each named function, such as handle or onSuccess,
     * to a service under PACKAGE_NAME.
     */
    public static void register(DSService self, String functionName, DSServiceFunction func) {
        self.register(BroadcastApiServiceManager.PACKAGE_NAME, functionName, func);
    }

    /**
     * Base class for every provider registered in init. It fixes the package name, so a subclass
     * supplies only the interface type and its service name string.
     */
    public static abstract class Provider extends DSServiceProvider {
        public Provider(Type realType, String realTypeName) {
            super(realType, BroadcastApiServiceManager.PACKAGE_NAME, realTypeName);
        }
    }
}
