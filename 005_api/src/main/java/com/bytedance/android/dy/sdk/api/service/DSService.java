/*
 * A named service holding functions indexed first by method name, then by class name. check and
 * onInvoke look up the method's entries and use the first function whose check accepts the
 * arguments. When no function accepts them, they log through the manager.
 */
package com.bytedance.android.dy.sdk.api.service;

import com.bytedance.android.dy.sdk.api.DSApiVersion;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务对象
 */
@DSApiVersion(312)
public class DSService {
    /**
     * Outer key is the method name, inner key the class name; registering the same pair again
     * replaces the earlier function.
     */
    public final HashMap<String, HashMap<String, DSServiceFunction>> map = new HashMap<>();
    private final String serviceName;

    public DSService(String serviceName) {
        this.serviceName = serviceName;
    }

    public void register(String className, String methodName, DSServiceFunction function) {
        HashMap<String, DSServiceFunction> functionMap = map.get(methodName);
        if (functionMap == null) {
            functionMap = new HashMap<>();
            map.put(methodName, functionMap);
        }
        functionMap.put(className, function);
    }

    public boolean check(String methodName, Object... args) {
        HashMap<String, DSServiceFunction> methodMap = map.get(methodName);
        if (methodMap != null) {
            // HashMap order is unspecified, so when several functions accept the same arguments,
            // which one wins is not fixed.
            for (Map.Entry<String, DSServiceFunction> entry : methodMap.entrySet()) {
                if (entry.getValue().check(args)) {
                    return true;
                }
            }
        }
        DSServiceManager.log("DSService", "check failed: " + serviceName + "." + methodName);
        return false;
    }

    public Object onInvoke(String methodName, Object... args) {
        HashMap<String, DSServiceFunction> methodMap = map.get(methodName);
        if (methodMap != null) {
            for (Map.Entry<String, DSServiceFunction> entry : methodMap.entrySet()) {
                DSServiceFunction function = entry.getValue();
                if (function.check(args)) {
                    return function.onInvoke(args);
                }
            }
        }
        DSServiceManager.log("DSService", "invoke failed: " + serviceName + "." + methodName);
        // Null means no function accepted, but a function's onInvoke may also return null itself.
        return null;
    }
}
