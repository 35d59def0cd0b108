/*
 * Sends the three live requests (account info, create room, close room) and turns each JSON reply
 * into a response object. Each public method builds the full URL from LIVE_HOST plus a path and
 * hands it to sendRequest, which adds the auth headers and fixed query parameters. The method then
 * reads status_code from the top level and the other fields from the data object. When no token is
 * stored, sendRequest returns a built-in unauthorized reply, so callers get a parsed response
 * carrying USER_UNAUTHORIZED rather than null. An empty reply or malformed JSON yields null.
 */
package com.bytedance.android.openlive.broadcast;

import android.text.TextUtils;

import com.bytedance.android.dy.saas.auth.DouyinAuthManager;
import com.bytedance.android.openlive.net.NetApi;
import com.bytedance.applog.AppLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BroadcastRequestManager {
    /**
     * The douyin.webcast.host system property, read once at class load, can replace the built-in
     * default host.
     */
    private static final String LIVE_HOST = System.getProperty("douyin.webcast.host", "https://webcast-open.douyin.com");

    /**
     * Holder idiom: the singleton is created on the first getInstance call, and the JVM's class
     * initialization makes that thread-safe.
     */
    private static final class Holder {
        private static final BroadcastRequestManager INSTANCE = new BroadcastRequestManager();
    }

    public static BroadcastRequestManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Sends a POST to create the room; open_room_id, rtmp_push_url and prompts come from data, and
     * if data is absent they stay null while statusCode is still set.
     */
    public StartLiveResp startBroadcast(String clientKey, long webcastAppId, String userAgent) {
        String requestUrl = LIVE_HOST + CREATE_ROOM_URL;
        String strResp = sendRequest(true, clientKey, webcastAppId, userAgent, requestUrl, null);
        if (TextUtils.isEmpty(strResp)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(strResp);
            StartLiveResp resp = new StartLiveResp();
            // optLong gives 0 when status_code is missing, so such a reply reads as code 0.
            resp.statusCode = jsonObject.optLong("status_code");
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                resp.openRoomId = data.optString("open_room_id");
                resp.rtmpPushUrl = data.optString("rtmp_push_url");
                resp.prompts = data.optString("prompts");
            }
            return resp;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Sends open_room_id as the only caller parameter; sendRequest adds the fixed keys to this
     * same map.
     */
    public EndLiveResp turnOffBroadcast(String clientKey, long webcastAppId, String userAgent, String openRoomId) {
        String requestUrl = LIVE_HOST + CLOSE_ROOM_URL;

        HashMap<String, String> param = new HashMap<>();
        param.put("open_room_id", openRoomId);

        String strResp = sendRequest(true, clientKey, webcastAppId, userAgent, requestUrl, param);
        if (TextUtils.isEmpty(strResp)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(strResp);
            EndLiveResp resp = new EndLiveResp();
            resp.statusCode = jsonObject.optLong("status_code");
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                resp.prompts = data.optString("prompts");
            }
            return resp;
        } catch (JSONException e) {
            return null;
        }
    }

    public AccountInfoResp getAccountInfo(String clientKey, long webcastAppId, String userAgent) {
        String requestUrl = LIVE_HOST + USER_ME_URL;
        // Account info is fetched with isPost false, unlike the two room calls.
        String strResp = sendRequest(false, clientKey, webcastAppId, userAgent, requestUrl, null);
        if (TextUtils.isEmpty(strResp)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(strResp);
            AccountInfoResp resp = new AccountInfoResp();
            resp.statusCode = jsonObject.optLong("status_code");

            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                resp.prompts = data.optString("prompts");
                resp.nickName = data.optString("nickname");
                // Each avatar size keeps only the first entry of its url_list; for example, a list
                // of two URLs yields the first one, and a missing or empty list leaves the field
                // null.
                JSONObject avatarThumb = data.optJSONObject("avatar_thumb");
                if (avatarThumb != null) {
                    JSONArray urlList = avatarThumb.optJSONArray("url_list");

                    if (urlList != null && urlList.length() > 0) {
                        resp.avatarThumb = urlList.get(0).toString();
                    }
                }

                JSONObject avatarMedium = data.optJSONObject("avatar_medium");
                if (avatarMedium != null) {
                    JSONArray urlList = avatarMedium.optJSONArray("url_list");
                    if (urlList != null && urlList.length() > 0) {
                        resp.avatarMedium = urlList.get(0).toString();
                    }
                }

                JSONObject avatarLarge = data.optJSONObject("avatar_large");
                if (avatarLarge != null) {
                    JSONArray urlList = avatarLarge.optJSONArray("url_list");
                    if (urlList != null && urlList.length() > 0) {
                        resp.avatarLarge = urlList.get(0).toString();
                    }
                }
            }
            return resp;
        } catch (JSONException e) {
            return null;
        }
    }


    /**
     * 直播相关接口（开始直播、结束直播）
     */
    //发起开播请求
    private static final String CREATE_ROOM_URL = "/webcast/openapi/lightweight_room/create/";
    //关闭直播间
    private static final String CLOSE_ROOM_URL = "/webcast/openapi/lightweight_room/close/";
    //用户信息接口
    private static final String USER_ME_URL = "/webcast/openapi/user/me/";


    /**
     * Returns the raw reply body. The params map passed in gets the fixed keys added to it, and
     * that one map feeds both the query string and the params argument of NetApi.request.
     */
    private String sendRequest(boolean isPost, String clientKey, long webcastAppId, String userAgent, String url, HashMap<String, String> params) {
        if (DouyinAuthManager.INSTANCE.fetchToken() == null) {
            //未授权
            return onTokenInvaild();
        }

        // The header carries the stored access token after a Bearer prefix; the open id comes from
        // the same stored token.
        HeaderParams headerParams = HeaderParams.builder().setAuthorization("Bearer " + DouyinAuthManager.INSTANCE.fetchToken().getAccessToken())
                .setClientKey(clientKey)
                .setOpenId(DouyinAuthManager.INSTANCE.fetchToken().getOpenId())
                .setUserAgent(userAgent).build();

        HashMap<String, String> header = headerParams.output();
        // A null params map is replaced by a new one so the fixed keys below can be added.
        if (params == null) {
            params = new HashMap<>();
        }

        // webcast app id
        params.put("webcast_app_id", String.valueOf(webcastAppId));
        // version code
        params.put("version_code", "10000");
        // webcast sdk version
        params.put("webcast_sdk_version", "10001");
        // device id
        params.put("host_device_id", AppLog.getDid());
        // app id
        params.put("aid", "219989");
        //device_platform
        params.put("device_platform", "android");
        // url params
        StringBuilder urlParams = new StringBuilder();
        // Each entry is appended as &key=value with the value unchanged, in HashMap order, which
        // is unspecified; for example, {a=1, b=2} gives &a=1&b=2, and the first & then becomes ?
        // to give ?a=1&b=2.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlParams.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }
        // replace the leading '&' with '?'
        if(urlParams.length() > 0) urlParams.replace(0, 1, "?");
        // NetApi receives the method flag, the URL with its query string, the same params map and
        // the header map.
        String strResp = NetApi.getInstance().request(isPost, url + urlParams, params, header);


        return strResp;
    }

    /**
     * Builds the same shape a server reply has (status_code plus data.prompts), so the parsers
     * above turn a missing token into a normal response carrying USER_UNAUTHORIZED.
     */
    private String onTokenInvaild() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status_code", ResponseCode.USER_UNAUTHORIZED);
            JSONObject data = new JSONObject();
            data.put("prompts", "未授权");
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
}
