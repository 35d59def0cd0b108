// Stands in for the JS bridge's JsBridge2 (com.bytedance.ies.jsbridge.core), which no registry
// serves: the native methods a page may call, by name, with the page's JSON parameters decoded into the
// type each method takes. How calls travel between the page and this object (the WebView's message
// channel) is the bridge SDK's and is not rebuilt here.
package com.bytedance.ies.jsbridge.core;

import com.bytedance.ies.jsbridge.typed.AbstractJsMethod;
import com.bytedance.ies.web.jsbridge.JsMessage;
import com.bytedance.ies.jsbridge.web.WebJsMethod;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JsBridge2 {
    private final Map<String, AbstractJsMethod<?, ?>> methods = new ConcurrentHashMap<>();

    /** Makes {@code method} callable as {@code name}; a later one with the same name replaces it. */
    public JsBridge2 registerMethod(String name, AbstractJsMethod<?, ?> method) {
        methods.put(name, method);
        return this;
    }

    /** The page is gone: every method lets go of what it holds. */
    public void destroy() {
        for (AbstractJsMethod<?, ?> method : methods.values()) {
            method.onDestroy();
        }
    }

    /**
     * Runs the method {@code name} for one call; false if there is none. A method that throws (a
     * parameter missing, say) answers the call with that failure.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean call(String name, Object params, BridgeContext context, AbstractJsMethod.Callback callback) throws Exception {
        AbstractJsMethod method = methods.get(name);
        if (method == null) {
            return false;
        }
        try {
            method.call(decode(params, paramType(method.getClass())), context, callback);
        } catch (Exception e) {
            callback.onFailure(e);
        }
        return true;
    }

    /** A page's JSON parameters as the type the method takes (a Gson model, a Gson tree or org.json). */
    private static Object decode(Object params, Type type) {
        if (!(params instanceof JSONObject || params instanceof String) || !(type instanceof Class)) {
            return params;
        }
        Class<?> target = (Class<?>) type;
        if (target.isInstance(params) || target == Object.class) {
            return params;
        }
        String json = params.toString();
        if (target == com.google.gson.JsonObject.class) {
            return JsonParser.parseString(json).getAsJsonObject();
        }
        if (target == JSONObject.class) {
            try {
                return new JSONObject(json);
            } catch (org.json.JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return new Gson().fromJson(json, target);
    }

    /** The parameter type P of a method class (the first type argument of its bridge method base). */
    private static Type paramType(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Type parent = c.getGenericSuperclass();
            if (parent instanceof ParameterizedType
                    && AbstractJsMethod.class.isAssignableFrom((Class<?>) ((ParameterizedType) parent).getRawType())) {
                return ((ParameterizedType) parent).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    /**
     * A method that fills in a result object for a page's message ({@link WebJsMethod}) as a bridge
     * method: called with the page's parameters, it answers with the filled-in object.
     */
    public static final class WebMethod extends AbstractJsMethod<JSONObject, JSONObject> {
        private final String name;
        private final WebJsMethod handler;

        public WebMethod(String name, WebJsMethod handler) {
            this.name = name;
            this.handler = handler;
        }

        @Override
        protected void run(JSONObject params, BridgeContext context) throws Exception {
            JSONObject result = new JSONObject();
            handler.call(new JsMessage(name, params), result);
            finishWithResult(result);
        }
    }
}
