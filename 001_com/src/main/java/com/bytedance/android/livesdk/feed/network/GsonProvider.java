/*
 * Builds the shared Gson for feed network responses and stores it in the builder passed to apply.
 * One GsonBuilder first gets underscore field naming and adapters for Room, FeedItem and both
 * boxed and primitive booleans. A Gson created from it at that point becomes the inner parser for
 * four response deserializers, which are then added to the same builder to make the final Gson.
 * Each response deserializer reads status_code, and when it is nonzero it parses the "data" object
 * as a RequestError into the error field.
 */
package com.bytedance.android.livesdk.feed.network;

import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.network.response.ListResponse;
import com.bytedance.android.live.network.response.RequestError;
import com.bytedance.android.livesdk.feed.services.FeedItemDeserializer;
import com.bytedance.android.livesdk.feed.services.ServiceRegistry;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class GsonProvider implements ServiceRegistry.ImageWrapper<Gson> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final ServiceRegistry.ImageWrapper.Builder<Gson> apply(ServiceRegistry.ImageWrapper.Builder<Gson> valueBuilder) {
        // A patch that reports isSupported returns its own builder, and none of the adapters below
        // are registered.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{valueBuilder}, this, changeQuickRedirect, false, 28214);
        if (proxyResult.isSupported) {
            return (ServiceRegistry.ImageWrapper.Builder) proxyResult.result;
        }
        // LOWER_CASE_WITH_UNDERSCORES maps a field such as statusCode to the JSON key status_code,
        // the same key that the list deserializers read by name.
        GsonBuilder registerTypeAdapter = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).registerTypeAdapter(Room.class, new RoomDeserializer()).registerTypeAdapter(FeedItem.class, new FeedItemDeserializer()).registerTypeAdapter(Boolean.class, new GsonProvider$BooleanDeserializer(null)).registerTypeAdapter(Boolean.TYPE, new GsonProvider$BooleanDeserializer(null));
        // The response deserializers delegate to a Gson that does not know the response adapters
        Gson create = registerTypeAdapter.create();
        // registerTypeAdapter changes and returns the same GsonBuilder, so the final Gson keeps
        // the earlier adapters and adds the response ones. The inner Gson was created before these
        // four were added, so a deserializer asking it for its own type gets Gson's reflective
        // parsing instead of calling itself again.
        return valueBuilder.setValue(registerTypeAdapter.registerTypeAdapter(BaseResponse2.class, new BaseResponseDeserializer(create)).registerTypeAdapter(ApiResponse2.class, new ResponseDeserializer(create)).registerTypeAdapter(ApiResponse.class, new BaseListResponseDeserializer(create)).registerTypeAdapter(ListResponse.class, new ListResponseDeserializer(create)).create()).build();
    }

    /**
     * Base class of the response deserializers. It holds the inner Gson given at construction,
     * which they use for all actual parsing.
     */
    abstract static class AbsJsonDeserializer<T> implements JsonDeserializer<T> {
        protected Gson gson;

        public AbsJsonDeserializer(Gson gson) {
            this.gson = gson;
        }
    }

    /**
     * Deserializer for BaseResponse2. It parses the whole body, then replaces error when the
     * status is a failure.
     */
    public static class BaseResponseDeserializer extends AbsJsonDeserializer<BaseResponse2> {
        public static ChangeQuickRedirect changeQuickRedirect;

        BaseResponseDeserializer(Gson gson) {
            super(gson);
        }

        public BaseResponse2 deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonElement, type, jsonDeserializationContext}, this, changeQuickRedirect, false, 28208);
            if (proxyResult.isSupported) {
                return (BaseResponse2) proxyResult.result;
            }
            // Parsing the full object first fills statusCode and every other mapped field by the
            // inner Gson's normal rules.
            BaseResponse2 baseResponse2 = (BaseResponse2) this.gson.fromJson(jsonElement, type);
            // On a nonzero status the "data" object is read again as a RequestError. On status 0,
            // error keeps whatever the full parse gave it.
            if (baseResponse2.statusCode != 0) {
                baseResponse2.error = this.gson.fromJson(jsonElement.getAsJsonObject().get("data"), RequestError.class);
            }
            return baseResponse2;
        }
    }

    /**
     * Deserializer registered for ApiResponse. It parses the full body only on success, and on
     * failure it builds the response by hand.
     */
    public static class BaseListResponseDeserializer extends AbsJsonDeserializer<ApiResponse> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public BaseListResponseDeserializer(Gson gson) {
            super(gson);
        }

        public ApiResponse deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonElement, type, jsonDeserializationContext}, this, changeQuickRedirect, false, 28207);
            if (proxyResult.isSupported) {
                return (ApiResponse) proxyResult.result;
            }
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            // status_code must be present and numeric. If the key is missing, get returns null and
            // the getAsInt call fails.
            int asInt = asJsonObject.get("status_code").getAsInt();
            if (asInt == 0) {
                return (ApiResponse) this.gson.fromJson(jsonElement, type);
            }
            // On failure only statusCode, error and extra are set, so the error's "data" object is
            // never parsed as the success payload.
            ApiResponse apiResponse = new ApiResponse();
            apiResponse.statusCode = asInt;
            apiResponse.error = this.gson.fromJson(asJsonObject.get("data"), RequestError.class);
            // For a declared ApiResponse<A, B>, extra is parsed as B. A raw ApiResponse, or one
            // with a single type argument, parses extra as plain Extra.
            if (type instanceof ParameterizedType) {
                Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
                // The second type argument, when present, is the extra's type
                if (actualTypeArguments.length > 1) {
                    apiResponse.extra = (Extra) this.gson.fromJson(asJsonObject.get("extra"), actualTypeArguments[1]);
                } else {
                    apiResponse.extra = this.gson.fromJson(asJsonObject.get("extra"), Extra.class);
                }
            } else {
                apiResponse.extra = this.gson.fromJson(asJsonObject.get("extra"), Extra.class);
            }
            return apiResponse;
        }
    }

    /**
     * Deserializer for ListResponse. It follows the same success and failure split as the
     * ApiResponse one.
     */
    public static class ListResponseDeserializer extends AbsJsonDeserializer<ListResponse> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ListResponseDeserializer(Gson gson) {
            super(gson);
        }

        public ListResponse deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonElement, type, jsonDeserializationContext}, this, changeQuickRedirect, false, 28211);
            if (proxyResult.isSupported) {
                return (ListResponse) proxyResult.result;
            }
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            int asInt = asJsonObject.get("status_code").getAsInt();
            if (asInt == 0) {
                return (ListResponse) this.gson.fromJson(jsonElement, type);
            }
            ListResponse listResponse = new ListResponse();
            listResponse.statusCode = asInt;
            // Unlike the ApiResponse case, extra here is always parsed as plain Extra, whatever
            // type arguments were declared.
            listResponse.extra = this.gson.fromJson(asJsonObject.get("extra"), Extra.class);
            listResponse.error = this.gson.fromJson(asJsonObject.get("data"), RequestError.class);
            return listResponse;
        }
    }

    /**
     * Deserializer for ApiResponse2. It parses the whole body, then fills error from "data" when
     * statusCode is nonzero.
     */
    public static class ResponseDeserializer extends AbsJsonDeserializer<ApiResponse2> {
        public static ChangeQuickRedirect changeQuickRedirect;

        ResponseDeserializer(Gson gson) {
            super(gson);
        }

        public ApiResponse2 deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonElement, type, jsonDeserializationContext}, this, changeQuickRedirect, false, 28212);
            if (proxyResult.isSupported) {
                return (ApiResponse2) proxyResult.result;
            }
            ApiResponse2 apiResponse2 = (ApiResponse2) this.gson.fromJson(jsonElement, type);
            if (apiResponse2.statusCode != 0) {
                apiResponse2.error = this.gson.fromJson(jsonElement.getAsJsonObject().get("data"), RequestError.class);
            }
            return apiResponse2;
        }
    }

    /**
     * Parses a Room with the Gson returned by com.bytedance.android.live.GsonProvider.getGson, not
     * the one built in apply, and calls init on each result before returning it.
     */
    public static class RoomDeserializer implements JsonDeserializer<Room> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Gson gson;

        /**
         * The Gson is fetched once, when apply constructs this deserializer, and is reused for
         * every Room parsed afterwards.
         */
        private RoomDeserializer() {
            this.gson = com.bytedance.android.live.GsonProvider.getGson();
        }

        public Room deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonElement, type, jsonDeserializationContext}, this, changeQuickRedirect, false, 28213);
            if (proxyResult.isSupported) {
                return (Room) proxyResult.result;
            }
            Room room = (Room) this.gson.fromJson(jsonElement, type);
            room.init();
            return room;
        }
    }
}
