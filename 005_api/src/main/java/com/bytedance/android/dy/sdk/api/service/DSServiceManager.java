/*
 * Static registry that converts an object between packages' views of a named service. Providers
 * register per service name and package, and each registration also records which type maps to
 * which service name. get finds the service name from the requested class and asks that service's
 * providers in turn to wrap the source object until one succeeds. The provider for the requested
 * package then turns the result into its own object, which is type-checked before it is returned.
 */
package com.bytedance.android.dy.sdk.api.service;

import android.util.Log;

import com.bytedance.android.dy.sdk.api.DSApiVersion;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

@DSApiVersion(312)
public class DSServiceManager {
    private final static HashMap<String, ProviderInfo> providerMap = new HashMap<>();
    /**
     * Keyed by provider type; a later registration for the same type overwrites the name and is
     * only logged.
     */
    private final static HashMap<Type, String> serviceNameMap = new HashMap<>();

    public static class ProviderInfo {
        private final HashMap<String, DSServiceProvider> map = new HashMap<>();

        public void register(String packageName, DSServiceProvider p) {
            map.put(packageName, p);

            Type type = p.getType();
            String serviceName = p.getServiceName();
            if (serviceNameMap.containsKey(type)) {
                log("DSServiceManager", "Provider register duplicate: " + serviceName + ":" + packageName + ":" + p);
            }
            serviceNameMap.put(type, p.getServiceName());
        }

        public Object get(String packageName, Object sourceObj) {
            DSService target = null;
            for (Map.Entry<String, DSServiceProvider> entry : map.entrySet()) {
                target = entry.getValue().toService(sourceObj);
                if (target != null) {
                    break;
                }
            }
            // If no provider converted the source, target is still null here and is passed to
            // fromService as null.
            DSServiceProvider serviceProvider = map.get(packageName);
            if (serviceProvider != null) {
                return serviceProvider.fromService(target);
            }
            return null;
        }
    }

    public static ProviderInfo getProviderInfo(String serviceName) {
        ProviderInfo providerInfo = providerMap.get(serviceName);
        if (providerInfo == null) {
            providerInfo = new ProviderInfo();
            providerMap.put(serviceName, providerInfo);
        }
        return providerInfo;
    }

    public static <T> T get(String packageName, Class<T> cls, Object sourceObj) {
        // The Class itself is the key, so this only finds providers whose getType returned that
        // same Class object.
        String serviceName = serviceNameMap.get(cls);
        if (serviceName == null) {
            log("DSServiceManager", "NOT registered: " + cls.getName());
            return null;
        }
        ProviderInfo providerInfo = providerMap.get(serviceName);
        if (providerInfo == null) {
            log("DSServiceManager", "providerInfo is null: " + serviceName + ":" + packageName);
            return null;
        }
        Object obj = providerInfo.get(packageName, sourceObj);
        if (obj != null) {
            if (cls.isInstance(obj)) {
                return (T) obj;
            } else {
                log("DSServiceManager", "Class check failed: " + serviceName + ":" + packageName + ":" + obj);
            }
        }
        return null;
    }

    public static void log(String appV, String text) {
        Log.d("DSServiceManager", "[#" + appV + "#]" + text);
    }
}
