/*
 * Builds the Gson that this module hands to the service registry. provide assembles two Gsons that
 * share the underscore naming policy and the Room and Boolean adapters from getAdapters. The
 * returned Gson also routes BaseResponse2, ApiResponse2, ApiResponse and ListResponse through the
 * deserializers below, and each of those parses with the base Gson. On a nonzero status_code they
 * read a RequestError from the data key. Each provide call builds new Gson objects.
 */
package com.bytedance.android.livesdk.live.provider;

import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.network.response.ListResponse;
import com.bytedance.android.live.network.response.RequestError;
import com.bytedance.android.livesdk.services.ServiceRegistry.ServiceProvider;
import com.bytedance.android.livesdk.services.ServiceRegistry.ServiceProvider.ServiceProviderConfig;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public final class GsonProvider implements ServiceProvider<Gson> {

    /**
     * Read by the PatchProxy.proxy calls in provide and getAdapters; when a call reports
     * isSupported, that method returns the proxied result instead of running its body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Parent of the four response deserializers; in provide the Gson kept here is always the base
     * Gson, which has no response adapters.
     */
    abstract static class AbsJsonDeserializer<T> implements JsonDeserializer<T> {
        protected Gson gson;

        public AbsJsonDeserializer(Gson gson2) {
            this.gson = gson2;
        }
    }

    public static class BaseResponseDeserializer extends AbsJsonDeserializer<BaseResponse2> {
        /**
         * Plays the same role as the outer patchRedirect, but only for this class's deserialize.
         */
        public static ChangeQuickRedirect patchRedirect;

        BaseResponseDeserializer(Gson gson) {
            super(gson);
        }

        public BaseResponse2 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, patchRedirect, false, 32395);
            if (result.isSupported) {
                return (BaseResponse2) result.result;
            }
            // The whole body is parsed as typeOfT first; on status 0 the error field keeps
            // whatever that parse produced.
            BaseResponse2 baseResponse = (BaseResponse2) this.gson.fromJson(json, typeOfT);
            if (baseResponse.statusCode != 0) {
                // For example, status_code 4 makes the data object parse again as a RequestError,
                // which overwrites error.
                baseResponse.error = this.gson.fromJson(json.getAsJsonObject().get("data"), RequestError.class);
            }
            return baseResponse;
        }
    }

    public static class BaseListResponseDeserializer extends AbsJsonDeserializer<ApiResponse> {
        public static ChangeQuickRedirect patchRedirect;

        public BaseListResponseDeserializer(Gson gson) {
            super(gson);
        }

        public ApiResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Starts at 0, so a body without status_code counts as a success and is parsed whole.
            int statusCode = 0;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, patchRedirect, false, 32394);
            if (result.isSupported) {
                return (ApiResponse) result.result;
            }
            JsonObject jsonObject = json.getAsJsonObject();
            if (jsonObject.get("status_code") != null) {
                statusCode = jsonObject.get("status_code").getAsInt();
            }
            if (statusCode == 0) {
                return (ApiResponse) this.gson.fromJson(json, typeOfT);
            }
            // On failure a new ApiResponse is filled by hand, so only statusCode, error and extra
            // are set and the payload itself is not parsed.
            ApiResponse baseResponse = new ApiResponse();
            baseResponse.statusCode = statusCode;
            baseResponse.error = this.gson.fromJson(jsonObject.get("data"), RequestError.class);
            if (typeOfT instanceof ParameterizedType) {
                // The second type argument, when present, is the type of the extra block
                Type[] actualTypeArguments = ((ParameterizedType) typeOfT).getActualTypeArguments();
                // For ApiResponse<Room> there is one argument and extra falls back to Extra; for
                // ApiResponse<Room, X> extra is parsed as X.
                if (actualTypeArguments.length <= 1) {
                    baseResponse.extra = this.gson.fromJson(jsonObject.get("extra"), Extra.class);
                    return baseResponse;
                }
                // The cast requires the second argument to be Extra or a subtype of it; any other
                // type throws ClassCastException here.
                baseResponse.extra = (Extra) this.gson.fromJson(jsonObject.get("extra"), actualTypeArguments[1]);
                return baseResponse;
            }
            // Reached when typeOfT is the raw ApiResponse class, which carries no type arguments.
            baseResponse.extra = this.gson.fromJson(jsonObject.get("extra"), Extra.class);
            return baseResponse;
        }
    }

    public static class ListResponseDeserializer extends AbsJsonDeserializer<ListResponse> {
        public static ChangeQuickRedirect patchRedirect;

        public ListResponseDeserializer(Gson gson) {
            super(gson);
        }

        public ListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, patchRedirect, false, 32398);
            if (result.isSupported) {
                return (ListResponse) result.result;
            }
            JsonObject jsonObject = json.getAsJsonObject();
            // This path needs status_code to be present; without it get returns null and getAsInt
            // throws a NullPointerException before any parsing.
            int statusCode = jsonObject.get("status_code").getAsInt();
            if (statusCode == 0) {
                return (ListResponse) this.gson.fromJson(json, typeOfT);
            }
            ListResponse baseResponse = new ListResponse();
            baseResponse.statusCode = statusCode;
            // Unlike the ApiResponse path, extra here always uses the plain Extra type, whatever
            // the type arguments are.
            baseResponse.extra = this.gson.fromJson(jsonObject.get("extra"), Extra.class);
            baseResponse.error = this.gson.fromJson(jsonObject.get("data"), RequestError.class);
            return baseResponse;
        }
    }

    public static class ResponseDeserializer extends AbsJsonDeserializer<ApiResponse2> {
        public static ChangeQuickRedirect patchRedirect;

        ResponseDeserializer(Gson gson) {
            super(gson);
        }

        public ApiResponse2 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, patchRedirect, false, 32399);
            if (result.isSupported) {
                return (ApiResponse2) result.result;
            }
            // Follows the same flow as BaseResponseDeserializer, for ApiResponse2 bodies.
            ApiResponse2 baseResponse = (ApiResponse2) this.gson.fromJson(json, typeOfT);
            if (baseResponse.statusCode != 0) {
                baseResponse.error = this.gson.fromJson(json.getAsJsonObject().get("data"), RequestError.class);
            }
            return baseResponse;
        }
    }

    public static class RoomDeserializer implements JsonDeserializer<Room> {

        public static ChangeQuickRedirect patchRedirect;

        private Gson gson;

        private RoomDeserializer() {
            // The shared Gson is fetched once per instance, when getAdapters creates this
            // deserializer during provide.
            this.gson = com.bytedance.android.live.GsonProvider.getGson();
        }

        public Room deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, patchRedirect, false, 32400);
            if (result.isSupported) {
                return (Room) result.result;
            }
            // Every Room parsed here gets init() before it is returned; the Gson used comes from
            // the shared live GsonProvider, not from this provider.
            Room room = (Room) this.gson.fromJson(json, typeOfT);
            room.init();
            return room;
        }
    }

    @Override
    public final ServiceProviderConfig<Gson> provide(ServiceProviderConfig<Gson> config) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, this, patchRedirect, false, 32402);
        if (result.isSupported) {
            return (ServiceProviderConfig) result.result;
        }
        // Fields without @SerializedName map by lowercasing with underscores, so statusCode reads
        // status_code and roomId reads room_id.
        GsonBuilder gsonBuilder = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        // Both builders use this one map, so both Gsons share the same Room and Boolean
        // deserializer instances.
        Map<Type, Object> adapters = getAdapters();
        // The map is null only when a proxied getAdapters returns null; neither Gson then gets the
        // Room or Boolean adapters.
        if (adapters != null) {
            for (Type type : adapters.keySet()) {
                gsonBuilder.registerTypeAdapter(type, adapters.get(type));
            }
        }
        // The base Gson lacks the response deserializers, so they can parse payloads without recursing into themselves
        GsonBuilder baseGsonBuilder2 = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        if (adapters != null) {
            for (Type type2 : adapters.keySet()) {
                baseGsonBuilder2.registerTypeAdapter(type2, adapters.get(type2));
            }
        }
        Gson baseGson = baseGsonBuilder2.create();
        // Registering a raw class also matches its parameterized forms in Gson, so
        // ApiResponse<Room> still reaches BaseListResponseDeserializer.
        gsonBuilder.registerTypeAdapter(BaseResponse2.class, new BaseResponseDeserializer(baseGson));
        gsonBuilder.registerTypeAdapter(ApiResponse2.class, new ResponseDeserializer(baseGson));
        gsonBuilder.registerTypeAdapter(ApiResponse.class, new BaseListResponseDeserializer(baseGson));
        gsonBuilder.registerTypeAdapter(ListResponse.class, new ListResponseDeserializer(baseGson));
        // Only the outer Gson reaches the config; baseGson stays reachable only through the four
        // deserializers.
        return config.withInstance(gsonBuilder.create()).build();
    }

    private static class BooleanDeserializer implements JsonDeserializer<Boolean> {

        private BooleanDeserializer() {
        }

        public final Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            // true and false pass through, and any nonzero number gives true, so 1 or 0.5 give
            // true and 0 gives false. Any other primitive, such as the string "true", gives false,
            // and a JSON object or array makes getAsJsonPrimitive throw.
            return primitive.isBoolean() ? Boolean.valueOf(primitive.getAsBoolean()) : primitive.isNumber() ? Boolean.valueOf(primitive.getAsDouble() != 0) : Boolean.valueOf(false);
        }
    }

    /**
     * Builds a new map on each call, so each provide call gets new deserializer instances.
     */
    private static Map<Type, Object> getAdapters() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 32401);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<Type, Object> adapters = new HashMap<>();
        adapters.put(Room.class, new RoomDeserializer());
        // The wrapper and the primitive boolean type each get their own deserializer, so fields of
        // both kinds accept numbers.
        adapters.put(Boolean.class, new BooleanDeserializer());
        adapters.put(Boolean.TYPE, new BooleanDeserializer());
        return adapters;
    }
}
