/*
 * Sends authenticated HTTP calls to a live-streaming web API that create, close and resume a
 * broadcast room and fetch the signed-in account, then turns each JSON reply into a response
 * object. One instance serves the whole process. The parameterless overloads read identifiers
 * stored earlier by initConfig, while the overloads that take a key and numeric ids get them on
 * each call. Both sendRequest variants take the access token and open id from the auth manager,
 * add shared query parameters and pass everything to NetApi. Every start, close and click log goes
 * through mAppLog without a null check, so setAppLog must run before any of them.
 */
package com.bytedance.android.openlive.broadcast;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.android.dy.saas.auth.DouyinAuthManager;
import com.bytedance.android.openlive.broadcast.model.AccountInfoResp;
import com.bytedance.android.openlive.broadcast.api.model.CamType;
import com.bytedance.android.openlive.broadcast.model.EndLiveResp;
import com.bytedance.android.openlive.broadcast.api.model.LiveAngle;
import com.bytedance.android.openlive.broadcast.model.ResumeLiveResp;
import com.bytedance.android.openlive.broadcast.model.StartLiveResp;
import com.bytedance.android.openlive.broadcast.util.IAppLog;
import com.bytedance.android.openlive.net.NetApi;
import com.bytedance.applog.AppLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LiveRequestManager {
    /**
     * Read once when the class loads: a JVM system property can point every request at another
     * host, and otherwise the default host is used.
     */
    private static final String LIVE_HOST = System.getProperty("douyin.webcast.host", "https://webcast-open.douyin.com");

    /**
     * Paths appended to LIVE_HOST. Create and close are sent as POST (isPost true). The user and
     * continue paths are sent as GET.
     */
    private static final String CREATE_ROOM_URL = "/webcast/openapi/lightweight_room/create/";
    private static final String CLOSE_ROOM_URL = "/webcast/openapi/lightweight_room/close/";
    private static final String USER_ME_URL = "/webcast/openapi/user/me/";
    private static final String RESUME_ROOM_URL = "/webcast/openapi/room/continue/";

    /**
     * Set only by initConfig or the two setters, and read by the config-based sendRequest when it
     * builds query parameters and headers. Before initConfig they are null, which shows up in the
     * URL as the text "null".
     */
    private String installID;
    private String versionCode;
    private String webcastAppId;
    private String clientKey;
    private String appId;
    private String sdkID;

    /**
     * Sent as webcast_sdk_version by the config-based sendRequest only. The explicit-id variant
     * sends its own literal value instead.
     */
    private static final String SDK_VERSION = "20000";
    /**
     * Becomes true only in initConfig. This class never reads it, so callers check it through
     * isHasInit.
     */
    boolean hasInit = false;
    IAppLog mAppLog;

    /**
     * Overwrites all six identifiers on every call, so a later call replaces values set by the
     * setters below.
     */
    public void initConfig(String installID, String versionCode, String webcastAppId, String clientKey, String appId, String sdkID) {
        this.installID = installID;
        this.versionCode = versionCode;
        this.webcastAppId = webcastAppId;
        this.clientKey = clientKey;
        this.appId = appId;
        this.sdkID = sdkID;
        hasInit = true;
    }

    public String getWebcastAppId() {
        return webcastAppId;
    }

    public void setWebcastAppId(String webcastAppId) {
        this.webcastAppId = webcastAppId;
    }

    public String getClientKey() {
        return clientKey;
    }

    /**
     * The key set here goes into the client-key header of the config-based requests, starting with
     * the next request.
     */
    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public boolean isHasInit() {
        return hasInit;
    }

    /**
     * The JVM initializes Holder only on the first getInstance call and does it once, so there is
     * one instance and no locking.
     */
    private static final class Holder {
        private static final LiveRequestManager INSTANCE = new LiveRequestManager();
    }

    public static LiveRequestManager getInstance() {
        return Holder.INSTANCE;
    }



    /**
     * Logs the start event, then creates a room synchronously on the calling thread. Returns null
     * only when the reply is empty or is not valid JSON. Otherwise it returns an object even when
     * status_code reports an error, so callers must check statusCode and rtmpPushUrl.
     */
    public StartLiveResp startBroadcast(LiveAngle angle, CamType camType) {
        startBroadcastLog(angle, camType);

        String request = LIVE_HOST +
                CREATE_ROOM_URL;
        HashMap<String, String> params = new HashMap<>();
        // STANDARD is left out because getAngleValue would map it to "vlog". Sending no
        // viewing_angle leaves the choice to the server. For example, ANGLE_180 adds
        // viewing_angle=180.
        if (angle != LiveAngle.STANDARD) {
            params.put("viewing_angle", getAngleValue(angle));
        }
        final String response = sendRequest(true, request, params);
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        StartLiveResp startLiveResp = null;
        try {
            JSONObject response_json = new JSONObject(response);
            startLiveResp = new StartLiveResp();
            startLiveResp.statusCode = response_json.optInt("status_code");

            JSONObject data = response_json.optJSONObject("data");
            if (data != null) {
                startLiveResp.openRoomId = data.optString("open_room_id");
                startLiveResp.rtmpPushUrl = data.optString("rtmp_push_url");
                startLiveResp.prompts = data.optString("prompts");
                startLiveResp.roomid = data.optLong("room_id");
                // create_extra comes as a JSON string nested inside data, so it is parsed a second
                // time.
                String createExtraStr = data.optString("create_extra");
                createExtraStr.replace("\\", "");
                // A bad create_extra is ignored and createExtra keeps its default, so the rest of
                // the parsed reply is still returned.
                try {
                    startLiveResp.createExtra = new JSONObject(createExtraStr);
                } catch (Exception e) {
                }

            }

            // Fires the failure event when data is missing or the push URL is empty. The response
            // is still returned to the caller.
            if (data == null || TextUtils.isEmpty(startLiveResp.rtmpPushUrl)) {
                startBroadcastFailLog(startLiveResp);
            }
        } catch (JSONException e) {
            return null;
        }
        return startLiveResp;
    }

    /**
     * An empty or null id returns null before any event is logged or any request is sent.
     */
    public EndLiveResp turnOffBroadcast(String openRoomId) {
        if (TextUtils.isEmpty(openRoomId)) {
            return null;
        }
        turnOffBroadcastLog(openRoomId);

        String request = LIVE_HOST +
                CLOSE_ROOM_URL;
        HashMap<String, String> params = new HashMap<>();
        params.put("open_room_id", openRoomId);
        final String response = sendRequest(true, request, params);
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        EndLiveResp EndLiveResp = null;
        try {
            JSONObject response_json = new JSONObject(response);
            EndLiveResp = new EndLiveResp();
            EndLiveResp.statusCode = response_json.optInt("status_code");

            JSONObject data = response_json.optJSONObject("data");
            if (data != null) {
                EndLiveResp.prompts = data.optString("prompts");
            }
        } catch (JSONException e) {
            return null;
        }
        return EndLiveResp;
    }

    /**
     * Sends a GET with only the shared parameters. The room id comes from data.id and the push URL
     * from data.stream_url. LiveRoomManager treats a roomid above 0 as a room that can be resumed.
     */
    public ResumeLiveResp resumeRoom() {
        String request = LIVE_HOST +
                RESUME_ROOM_URL;
        final String response = sendRequest(false, request, null);
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        ResumeLiveResp resumeLiveResp = null;
        try {
            JSONObject response_json = new JSONObject(response);
            resumeLiveResp = new ResumeLiveResp();
            resumeLiveResp.statusCode = response_json.optInt("status_code");

            JSONObject data = response_json.optJSONObject("data");
            if (data != null) {
                resumeLiveResp.roomid = data.optLong("id");

                JSONObject stream_url = data.optJSONObject("stream_url");
                if (stream_url != null) {
                    resumeLiveResp.pushUrl = stream_url.optString("rtmp_push_url");
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return resumeLiveResp;
    }

    /**
     * Each avatar size takes the first entry of its url_list. A missing object or an empty list
     * leaves that field unset, and the other sizes are still filled.
     */
    public AccountInfoResp getAccountInfo() {
        String request = LIVE_HOST +
                USER_ME_URL;
        final String response = sendRequest(false, request, null);
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        AccountInfoResp accountInfoResp = null;
        try {
            JSONObject response_json = new JSONObject(response);
            accountInfoResp = new AccountInfoResp();
            accountInfoResp.statusCode = response_json.optInt("status_code");

            JSONObject data = response_json.optJSONObject("data");
            if (data != null) {
                accountInfoResp.prompts = data.optString("prompts");
                accountInfoResp.nickName = data.optString("nickname");

                JSONObject avatar_thumb = data.optJSONObject("avatar_thumb");
                if (avatar_thumb != null) {
                    JSONArray url_list = avatar_thumb.optJSONArray("url_list");
                    if (url_list != null && url_list.length() > 0) {
                        accountInfoResp.avatarThumb = url_list.get(0).toString();
                    }
                }

                JSONObject avatar_medium = data.optJSONObject("avatar_medium");
                if (avatar_medium != null) {
                    JSONArray url_list = avatar_medium.optJSONArray("url_list");
                    if (url_list != null && url_list.length() > 0) {
                        accountInfoResp.avatarMedium = url_list.get(0).toString();
                    }
                }

                JSONObject avatar_large = data.optJSONObject("avatar_large");
                if (avatar_large != null) {
                    JSONArray url_list = avatar_large.optJSONArray("url_list");
                    if (url_list != null && url_list.length() > 0) {
                        accountInfoResp.avatarLarge = url_list.get(0).toString();
                    }
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return accountInfoResp;
    }

    /**
     * Works without initConfig because the key and ids come from the arguments. Unlike the angle
     * overload it sends no viewing_angle and reads neither room_id nor create_extra. It logs the
     * shorter start event.
     */
    public StartLiveResp startBroadcast(String key, long webcastAppId, long appId, long versionCode) {
        startBroadcastLog();
        String url = LIVE_HOST + CREATE_ROOM_URL;
        String o = sendRequest(true, key, webcastAppId, appId, versionCode, url, null);
        if (TextUtils.isEmpty(o)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(o);
            StartLiveResp resp = new StartLiveResp();
            resp.statusCode = jsonObject.optLong("status_code");
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                resp.openRoomId = data.optString("open_room_id");
                resp.rtmpPushUrl = data.optString("rtmp_push_url");
                resp.prompts = data.optString("prompts");

            }
            if (data == null || TextUtils.isEmpty(resp.rtmpPushUrl)) {
                startBroadcastFailLog(resp);
            }
            // Returned even for an error status. Null comes back only for an empty reply or a JSON
            // parse error, which falls through to the final return.
            return resp;
        } catch (JSONException e) {
        }

        return null;
    }

    /**
     * Sends whatever openRoomId it is given, including an empty one, and logs the close event
     * first.
     */
    public EndLiveResp turnOffBroadcast(String key, long wcAppId, long appId, long versionCode, String openRoomId) {
        turnOffBroadcastLog(openRoomId);
        String url = LIVE_HOST + CLOSE_ROOM_URL;
        HashMap<String, String> params = new HashMap<>();
        params.put("open_room_id", openRoomId);
        String o = sendRequest(true, key, wcAppId, appId, versionCode, url, params);
        if (TextUtils.isEmpty(o)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(o);
            EndLiveResp resp = new EndLiveResp();
            resp.statusCode = jsonObject.optLong("status_code");
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                resp.prompts = data.optString("prompts");

            }
            return resp;
        } catch (JSONException e) {
        }

        return null;
    }

    /**
     * Parses the reply the same way as the parameterless getAccountInfo, but statusCode is read
     * with optLong.
     */
    public AccountInfoResp getAccountInfo(String clientKey, long webcastAppId, long appId, long versionCode) {
        String url = LIVE_HOST + USER_ME_URL;
        String o = sendRequest(false, clientKey, webcastAppId, appId, versionCode, url, null);
        if (TextUtils.isEmpty(o)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(o);
            AccountInfoResp resp = new AccountInfoResp();
            resp.statusCode = jsonObject.optLong("status_code");
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                resp.prompts = data.optString("prompts");
                resp.nickName = data.optString("nickname");
                JSONObject thumbJson = data.optJSONObject("avatar_thumb");
                if (thumbJson != null) {
                    JSONArray urlList = thumbJson.optJSONArray("url_list");
                    if (urlList != null && urlList.length() > 0) {
                        resp.avatarThumb = urlList.get(0).toString();
                    }
                }
                JSONObject medium = data.optJSONObject("avatar_medium");
                if (medium != null) {
                    JSONArray urlList = medium.optJSONArray("url_list");
                    if (urlList != null && urlList.length() > 0) {
                        resp.avatarMedium = urlList.get(0).toString();
                    }
                }
                JSONObject large = data.optJSONObject("avatar_large");
                if (large != null) {
                    JSONArray urlList = large.optJSONArray("url_list");
                    if (urlList != null && urlList.length() > 0) {
                        resp.avatarLarge = urlList.get(0).toString();
                    }
                }

            }
            return resp;
        } catch (JSONException e) {
        }

        return null;
    }

    /**
     * Request builder for the explicit-id overloads. Unlike the config-based variant it sends
     * host_device_id and a literal SDK version, and it leaves out iid and device_type.
     */
    private String sendRequest(boolean isPost, String clientKey, long webcastAppId, long appId, long versionCode,
            String url, HashMap<String, String> params) {
        // With no token, the built "unauthorized" JSON is returned instead of making a call, so
        // callers parse it like any other server reply.
        if (DouyinAuthManager.INSTANCE.fetchToken() == null) {
            return onTokenInvaild();
        }
        HashMap<String, String> headers = HeaderParams.builder().setAuthorization(
                "Bearer " + DouyinAuthManager.INSTANCE.fetchToken().getAccessToken())
                .setClientKey(clientKey)
                .setOpenId(DouyinAuthManager.INSTANCE.fetchToken().getOpenId())
                .build().output();
        // A null map is replaced with a new one. A map passed in is changed in place, so the
        // caller's map gains all the shared keys.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("webcast_app_id", String.valueOf(webcastAppId));
        params.put("version_code", String.valueOf(versionCode));
        params.put("webcast_sdk_version", "10001");
        params.put("host_device_id", AppLog.getDid());
        params.put("aid", String.valueOf(appId));
        params.put("device_platform", "android");
        // Keys follow HashMap iteration order, which is not fixed. For {open_room_id=abc} plus the
        // six shared keys, the result looks like "?open_room_id=abc&webcast_app_id=…&…". Values
        // are appended as they are.
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
            stringBuilder.append("&").append(stringStringEntry.getKey()).append("=")
                    .append(stringStringEntry.getValue());
        }
        // turn the leading "&" into the query string separator
        if (stringBuilder.length() > 0) {
            // Six keys were just added, so the builder is never empty here and the leading "&" is
            // always replaced.
            stringBuilder.replace(0, 1, "?");
        }
        // The same map goes to NetApi as well as being encoded into the URL.
        return NetApi.getInstance().request(isPost, url + stringBuilder, params, headers);
    }

    /**
     * Same event name as the angle overload, but without steaming_method and live_mode, because
     * the caller has no angle or camera type.
     */
    private void startBroadcastLog() {
        Bundle bundle = new Bundle();
        bundle.putString("shoot_way", "direct_shoot");
        bundle.putString("event_type", "click");
        bundle.putString("live_type", "video_live");
        bundle.putString("_param_live_platform", "live");
        mAppLog.onEventV3("tobsdk_livesdk_live_action", bundle);
    }


    /**
     * Request builder for the parameterless overloads. It reads the fields set by initConfig, so
     * initConfig must run first. It also adds the install id, the device model and bd_did.
     */
    private String sendRequest(boolean isPost, String url, HashMap<String, String> inputParams) {
        if (DouyinAuthManager.INSTANCE.fetchToken() == null) {
            return onTokenInvaild();
        }
        HashMap<String, String> header = HeaderParams.builder()
                .setAuthorization("Bearer " + DouyinAuthManager.INSTANCE.fetchToken().getAccessToken())
                .setClientKey(clientKey)
                .setOpenId(DouyinAuthManager.INSTANCE.fetchToken().getOpenId())
                .build().output();


        HashMap<String, String> queryParams;
        // As in the other variant, a caller's map is reused and changed in place.
        if (inputParams != null) {
            queryParams = inputParams;
        } else {
            queryParams = new HashMap<>();
        }

        queryParams.put("webcast_app_id", String.valueOf(webcastAppId));
        queryParams.put("version_code", String.valueOf(versionCode));
        queryParams.put("webcast_sdk_version", SDK_VERSION);
        queryParams.put("bd_did", AppLog.getDid());
        queryParams.put("aid", String.valueOf(appId));

        queryParams.put("iid", installID);//用户的iid（安装id）
        queryParams.put("device_type", Build.MODEL);

        queryParams.put("device_platform", "android");
        StringBuilder urlBuilder = new StringBuilder();
        for (Map.Entry<String, String> pair : queryParams.entrySet()) {
            urlBuilder.append("&").append(pair.getKey()).append("=").append(pair.getValue());
        }
        // At least eight keys are present, so this check always passes.
        if (urlBuilder.length() > 0) {
            urlBuilder.replace(0, 1, "?");
        }

        String rpcUrl = url + urlBuilder;
        return NetApi.getInstance().request(isPost, rpcUrl,
                queryParams, header);
    }

    /**
     * Builds the fixed status_code and a data.prompts message, so every parser here returns a
     * response with that status code instead of null.
     */
    private String onTokenInvaild() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status_code", 4019002);
            JSONObject data = new JSONObject();
            data.put("prompts", "未授权");
            jsonObject.put("data", data);
        } catch (JSONException e) {
            // Only literal keys and values are put, so this handler only prints the exception.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Example: ANGLE_360 with CAM logs live_mode "360" and steaming_method "cam". Every camera
     * type other than CAM, including null, logs "app".
     */
    private void startBroadcastLog(LiveAngle angle, CamType camType) {
        Bundle param = new Bundle();
        param.putString("shoot_way", "direct_shoot");
        param.putString("event_type", "click");
        param.putString("live_type", "video_live");

        String angleStr = getAngleValue(angle);
        String camTypeStr = camType == CamType.CAM ? "cam" : "app";
        param.putString("steaming_method", camTypeStr);
        param.putString("live_mode", angleStr);
        param.putString("_param_live_platform", "live");
        mAppLog.onEventV3("tobsdk_livesdk_live_action", param);
    }

    /**
     * ANGLE_180 gives "180" and ANGLE_360 gives "360". Every other value, STANDARD and null
     * included, gives "vlog".
     */
    private String getAngleValue(LiveAngle angle) {
        return angle == LiveAngle.ANGLE_180 ? "180" : (angle == LiveAngle.ANGLE_360 ? "360" : "vlog");
    }

    /**
     * A null response sends the event without error_code and message. A null prompts is logged as
     * the text "null".
     */
    private void startBroadcastFailLog(StartLiveResp startLiveResp) {
        Bundle params = new Bundle();
        params.putString("shoot_way", "direct_shoot");
        params.putString("live_type", "video_live");
        if (startLiveResp != null) {
            params.putString("error_code", String.valueOf(startLiveResp.statusCode));
            params.putString("message", String.valueOf(startLiveResp.prompts));

        }
        mAppLog.onEventV3("tobsdk_livesdk_live_take_failure", params);
    }


    /**
     * The room id is logged as it is. Bundle accepts null, so a close before any room id is known
     * still logs.
     */
    private void turnOffBroadcastLog(String openRoomId) {
        Bundle param = new Bundle();
        param.putString("live_type", "video_live");
        param.putString("room_id", openRoomId);
        mAppLog.onEventV3("tobsdk_livesdk_live_overclick", param);
    }

    /**
     * LiveRoomManager passes its current room id, which is null until a room has been created or
     * resumed.
     */
    public void hideBtnClickLog(String roomId) {
        Bundle param = new Bundle();
        param.putString("shoot_way", "direct_shoot");
        param.putString("live_type", "video_live");
        param.putString("room_id", roomId);
        mAppLog.onEventV3("tobsdk_livesdk_tob_live_page_minimize_click", param);
    }


    public void moreBtnClickLog(String roomId) {
        Bundle param = new Bundle();
        param.putString("shoot_way", "direct_shoot");
        param.putString("live_type", "video_live");
        param.putString("room_id", roomId);
        mAppLog.onEventV3("tobsdk_livesdk_toblive_take_more_click", param);
    }
    /**
     * LiveRoomManager calls this at most once, guarded by its pushViewShowReported flag.
     */
    public void streamShowLog(String roomId) {
        Bundle param = new Bundle();
        param.putString("shoot_way", "direct_shoot");
        param.putString("live_type", "video_live");
        param.putString("room_id", roomId);
        mAppLog.onEventV3("tobsdk_livesdk_tob_live_page_show", param);
    }

    /**
     * Every log method in this class calls through the sink set here, so replacing it redirects
     * all later events.
     */
    public void setAppLog(IAppLog pAppLog) {
        this.mAppLog = pAppLog;
    }
    public IAppLog getAppLog() {
        return this.mAppLog;
    }
}
