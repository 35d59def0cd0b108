/*
 * Handles a JS bridge call that opens the host app's publish screen. A highlight clip goes to the
 * light publish flow and anything else to the live publish flow. invoke chooses the flow with
 * PublishParams.isHighlight, builds an Intent of extras from the parsed arguments and passes it to
 * IHostBusiness together with a callback. Both callbacks send the publish result to every JS
 * bridge as an H5_publishVideoStatusChange event. setContext has to be called before invoke,
 * because the publish screen is started with the context held in contextRef.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.android.live.GsonProvider;
import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.services.ServiceManager;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livesdk.jsbridge.methods.dto.Anchor;
import com.bytedance.ies.bridge.method.AbstractJsMethod;
import com.bytedance.ies.bridge.method.BridgeContext;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Opens the host's publish page for a highlight clip or a live replay.
 */
public final class StartPublishMethod extends AbstractJsMethod<StartPublishMethod.PublishParams, Object> {
    /** Patch. */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Gson-mapped arguments. type decides the flow and the other fields become Intent extras. The
     * JSON key for videoId is camel case, unlike the other keys.
     */
    @SuppressWarnings("WeakerAccess")
    public static final class PublishParams {
        /** Patch. */
        public static ChangeQuickRedirect patchRedirect;

        @SerializedName("room_id")
        String roomId;
        @SerializedName("title")
        String title;
        @SerializedName("type")
        String type;
        @SerializedName("video_thum_url")
        String videoThumbUrl;
        /**
         * The long fields stay 0 when the page leaves their keys out.
         */
        @SerializedName("duration")
        long duration;
        @SerializedName("start_time")
        long startTime;
        @SerializedName("end_time")
        long endTime;
        @SerializedName("shoot_way")
        String shootWay;
        @SerializedName("fragment_id")
        String fragmentId;
        @SerializedName("videoId")
        String videoId;
        @SerializedName("video_url")
        String videoUrl;
        @SerializedName("room_time")
        String roomTime;
        @SerializedName("shopping_extras")
        Anchor shoppingExtras;

        PublishParams() {
        }

        /**
         * True only for the exact value "highlight". The isEmpty check guards against null before
         * equals, and null, empty or any other type selects the live flow.
         */
        boolean isHighlight() {
            if (patchRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 32111);
                if (proxy.isSupported) {
                    return (boolean) proxy.result;
                }
            }
            return !TextUtils.isEmpty(type) && type.equals("highlight");
        }
    }

    /**
     * A weak reference does not keep the context alive. get() returns null once the context has
     * been collected, and that null is passed on to the host.
     */
    private WeakReference<Context> contextRef;

    /** Keeps a weak reference to the context used to start the publish page. */
    public StartPublishMethod setContext(Context context) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 32116);
            if (proxy.isSupported) {
                return (StartPublishMethod) proxy.result;
            }
        }
        this.contextRef = new WeakReference<>(context);
        return this;
    }

    @Override
    public void invoke(final PublishParams publishParams, final BridgeContext bridgeContext) throws Exception {
        if (patchRedirect != null) {
            boolean isSupport = PatchProxy.proxy(new Object[]{publishParams, bridgeContext}, this, patchRedirect, false, 32112).isSupported;
            if (isSupport) {
                return;
            }
        }
        // Highlight flow. The host's light publish screen receives the highlight Intent and
        // reports its result as a code, a type and a status.
        if (publishParams.isHighlight()) {
            ServiceManager.get(IHostBusiness.class)
                  .startLightPublishActivity(contextRef.get(), getHighlightIntent(publishParams), new IHostBusiness.LightPublishCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onPublishResult(int code, String type, String status) {
                    if (patchRedirect != null) {
                        boolean isSupport = PatchProxy.proxy(new Object[]{code, type, status}, this, patchRedirect, false, 32109).isSupported;
                        if (isSupport) {
                            return;
                        }
                    }
                    // With literal keys and int or String values these puts do not throw in
                    // practice, so the exception is ignored. A null type or status simply leaves
                    // that key out of the object.
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("code", code);
                        jsonObj.put("type", type);
                        jsonObj.put("status", status);
                    } catch (JSONException e) {
                        // ignore
                    }
                    // The event goes to all JS bridges, not just the calling page, so every open
                    // H5 page receives the status.
                    ServiceManager.get(BrowserService.class).sendEventToAllJsBridges("H5_publishVideoStatusChange", jsonObj);
                }
            });
        } else {
            // Live flow. The host passes back a JSONObject, which is forwarded unchanged as the
            // event payload.
            ServiceManager.get(IHostBusiness.class)
                  .startLivePublishActivity(contextRef.get(), getLiveIntent(publishParams), new IHostBusiness.LivePublishCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onPublished(JSONObject jsonObject) {
                    if (patchRedirect != null) {
                        boolean isSupport = PatchProxy.proxy(new Object[]{jsonObject}, this, patchRedirect, false, 32110).isSupported;
                        if (isSupport) {
                            return;
                        }
                    }
                    ServiceManager.get(BrowserService.class).sendEventToAllJsBridges("H5_publishVideoStatusChange", jsonObject);
                }
            });
        }
    }

    @Override
    public void onTerminate() {
        // Do nothing.
    }

    /**
     * Extras for the highlight flow. type is always the literal "highlight". start_time and
     * end_time are stored as long extras, so readers need getLongExtra.
     */
    private Intent getHighlightIntent(PublishParams publishParams) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{publishParams}, this, patchRedirect, false, 32115);
            if (proxy.isSupported) {
                return (Intent) proxy.result;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("video_id", publishParams.videoId);
        intent.putExtra("video_url", publishParams.videoUrl);
        intent.putExtra("video_thum_url", publishParams.videoThumbUrl);
        intent.putExtra("title", publishParams.title);
        intent.putExtra("type", "highlight");
        intent.putExtra("room_time", publishParams.roomTime);
        intent.putExtra("room_id", publishParams.roomId);
        intent.putExtra("start_time", publishParams.startTime);
        intent.putExtra("end_time", publishParams.endTime);
        intent.putExtra("shoot_way", publishParams.shootWay);
        intent.putExtra("fragment_id", publishParams.fragmentId);
        // Shopping data is passed as a JSON string and is "{}" when absent.
        intent.putExtra("shopping_extras", getShoppingExtras(publishParams.shoppingExtras));

        return intent;
    }

    /**
     * Serializes the Anchor with the shared Gson instance, so the host gets JSON text rather than
     * an object. Null becomes "{}" rather than the "null" that Gson would write.
     */
    private String getShoppingExtras(Anchor anchor) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{anchor}, this, patchRedirect, false, 32114);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        if (anchor == null) {
            return "{}";
        } else {
            Gson gson = GsonProvider.getGson();
            return gson.toJson(anchor);
        }
    }

    /**
     * Extras for the live flow. The room id goes under live_id and duration is a long. The video
     * id, video URL, room time, start and end times and shopping extras are not included.
     */
    private Intent getLiveIntent(PublishParams publishParams) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{publishParams}, this, patchRedirect, false, 32113);
            if (proxy.isSupported) {
                return (Intent) proxy.result;
            }
        }
        Intent result = new Intent();
        result.putExtra("live_id", publishParams.roomId);
        result.putExtra("video_thum_url", publishParams.videoThumbUrl);
        result.putExtra("title", publishParams.title);
        result.putExtra("type", "live");
        result.putExtra("duration", publishParams.duration);
        result.putExtra("shoot_way", publishParams.shootWay);
        result.putExtra("fragment_id", publishParams.fragmentId);
        return result;
    }
}
