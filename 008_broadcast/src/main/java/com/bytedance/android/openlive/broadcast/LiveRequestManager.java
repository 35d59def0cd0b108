/*
 * Singleton that sends the create room, close room and current user requests and turns their JSON
 * replies into StartLiveResp, EndLiveResp and AccountInfoResp. Each public method builds a URL and
 * calls sendRequest, which adds token headers and shared query parameters. Replies are read with
 * opt* lookups, so a missing field gives a default or stays unset. Null comes back when the reply
 * is empty or not valid JSON. setAppLog must run before startBroadcast or turnOffBroadcast,
 * because both log through mAppLog with no null check.
 */
package com.bytedance.android.openlive.broadcast;

import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.android.dy.saas.auth.DouyinAuthManager;
import com.bytedance.android.openlive.a.c;
import com.bytedance.android.openlive.broadcast.a.b;
import com.bytedance.android.openlive.broadcast.model.AccountInfoResp;
import com.bytedance.android.openlive.broadcast.model.EndLiveResp;
import com.bytedance.android.openlive.broadcast.model.StartLiveResp;
import com.bytedance.applog.AppLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LiveRequestManager {

    private static final String LIVE_HOST = "https://webcast-open.douyin.com";

    private static final String CREATE_ROOM_URL = "/webcast/openapi/lightweight_room/create/";

    private static final String CLOSE_ROOM_URL = "/webcast/openapi/lightweight_room/close/";

    private static final String USER_ME_URL = "/webcast/openapi/user/me/";

    /**
     * Logger shared by every event method below; it stays null until setAppLog runs.
     */
    b mAppLog;

    private static final class Holder {

        private static final LiveRequestManager INSTANCE = new LiveRequestManager();
    }

    public static LiveRequestManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Logs the start click before sending, so the event is recorded even if the request fails.
     * Example: with no stored token, sendRequest returns status_code 4019002 and a data object
     * holding only prompts. optString then gives an empty rtmpPushUrl, so the failure event is
     * logged with error_code "4019002", and the response is still returned.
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
            return resp;
        } catch (JSONException e) {
        }

        return null;
    }

    public EndLiveResp turnOffBroadcast(String key, long wcAppId, long appId, long versionCode, String openRoomId) {
        turnOffBroadcastLog(openRoomId);
        String url = LIVE_HOST + CLOSE_ROOM_URL;
        // A fresh map holding only open_room_id; sendRequest adds the shared parameters into this
        // same map.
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
     * Sent as a GET (isPost false) and logs no event, unlike the two room calls.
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
                // Each avatar size keeps only the first entry of its url_list. The field stays
                // unset when the object or the list is missing or empty.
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
     * With no token it returns the locally built unauthorized JSON and makes no call. Otherwise
     * the shared parameters are written into params after the caller's entries, so a caller key
     * with the same name is overwritten.
     */
    private String sendRequest(boolean isPost, String clientKey, long webcastAppId, long appId, long versionCode,
            String url, HashMap<String, String> params) {
        if (DouyinAuthManager.INSTANCE.fetchToken() == null) {
            return onTokenInvaild();
        }
        // The header map comes from the d builder chain, fed with "Bearer " plus the access token,
        // clientKey and the current token's openId.
        HashMap<String, String> headers = d.b().a(
                "Bearer " + DouyinAuthManager.INSTANCE.fetchToken().getAccessToken())
                .d(clientKey)
                .c(DouyinAuthManager.INSTANCE.fetchToken().getOpenId())
                .a().a();
        if (params == null) {
            params = new HashMap<>();
        }
        // webcast_sdk_version and device_platform are constants. The other four come from the
        // caller's arguments and from AppLog.
        params.put("webcast_app_id", String.valueOf(webcastAppId));
        params.put("version_code", String.valueOf(versionCode));
        params.put("webcast_sdk_version", "10001");
        params.put("host_device_id", AppLog.getDid());
        params.put("aid", String.valueOf(appId));
        params.put("device_platform", "android");
        StringBuilder stringBuilder = new StringBuilder();
        // HashMap iteration order is unspecified, so the parameter order in the query can vary.
        // Example: aid=5 and device_platform=android give "&aid=5&device_platform=android", which
        // becomes "?aid=5&device_platform=android".
        for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
            stringBuilder.append("&").append(stringStringEntry.getKey()).append("=")
                    .append(stringStringEntry.getValue());
        }
        // turn the leading "&" into the query string separator
        if (stringBuilder.length() > 0) {
            stringBuilder.replace(0, 1, "?");
        }
        // The same params map goes into the URL query and also as the separate params argument,
        // along with isPost and the headers. The returned string is what the callers parse.
        return c.a().a(isPost, url + stringBuilder, params, headers);
    }

    // builds a local "unauthorized" response when no token is stored
    private String onTokenInvaild() {
        // status_code is stored as a Long, so each caller's optLong reads 4019002.
        JSONObject result = new JSONObject();
        try {
            result.put("status_code", ResponseCode.USER_UNAUTHORIZED);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("prompts", "未授权");
            result.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    private void startBroadcastLog() {
        Bundle bundle = new Bundle();
        bundle.putString("shoot_way", "direct_shoot");
        bundle.putString("event_type", "click");
        bundle.putString("live_type", "video_live");
        bundle.putString("_param_live_platform", "live");
        mAppLog.a("tobsdk_livesdk_live_action", bundle);
    }

    private void startBroadcastFailLog(StartLiveResp resp) {
        Bundle bundle = new Bundle();
        bundle.putString("shoot_way", "direct_shoot");
        bundle.putString("live_type", "video_live");
        // error_code and message come from the parsed response; String.valueOf turns a null
        // prompts into the text "null".
        if (resp != null) {
            bundle.putString("error_code", String.valueOf(resp.statusCode));
            bundle.putString("message", String.valueOf(resp.prompts));
        }
        mAppLog.a("tobsdk_livesdk_live_take_failure", bundle);
    }

    /**
     * Logged before the close request, so the click is recorded whatever the outcome.
     */
    private void turnOffBroadcastLog(String openRoomId) {
        Bundle bundle = new Bundle();
        bundle.putString("live_type", "video_live");
        bundle.putString("room_id", openRoomId);
        mAppLog.a("tobsdk_livesdk_live_overclick", bundle);
    }

    /**
     * DouyinLiveApi.init calls this with an AppLogImp, and getAppLog returns the same object for
     * the login events.
     */
    public void setAppLog(b appLog) {
        mAppLog = appLog;
    }

    public b getAppLog() {
        return mAppLog;
    }

}
