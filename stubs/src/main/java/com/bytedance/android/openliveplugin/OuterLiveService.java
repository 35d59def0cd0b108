/*
 * Stand-in for the live plugin's service for other SDKs (the live plugin is not rebuilt; see
 * README, "Stubs"). It has no live server, so no user is live: status checks answer "not live"
 * (status 0, room 0) and are cached per scene for the period set. Previews show the stream they
 * are given; the follow list shows no rooms. Methods called by name: add_small_video_method_obj
 * (the video SDK's object is kept), asyncCheckRoomAlive, getRoomStatusFromCache,
 * setRoomStatusCachePeriod and sendLiveAppLog (written to the Android log).
 */
package com.bytedance.android.openliveplugin;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.live.base.api.IBaseHorizontalLiveListView;
import com.bytedance.android.live.base.api.ILiveOuterPreviewCoverView;
import com.bytedance.android.live.base.api.IOuterLiveService;
import com.bytedance.android.live.base.api.callback.Callback;
import com.bytedance.android.live.base.api.callback.CommonCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class OuterLiveService implements IOuterLiveService, Runnable {
    private static final String TAG = "OuterLiveService";

    public Object smallVideoMethodObj;
    public Long enteredRoomId;
    public boolean needPersonalRecommend = true;
    private final Map<Long, Long> cachePeriods = new HashMap<>();
    private final Map<String, JSONObject> statusCache = new HashMap<>();
    private final Map<String, Long> statusTimes = new HashMap<>();

    /**
     * Loading the plugin (see ZeusPlatformUtils.PLUGINS) registers nothing: callers ask
     * LivePluginHelper for the service.
     */
    @Override
    public void run() {
    }

    @Override
    public void enterLiveRoom(Context context, Long roomId, Bundle extra) {
        enteredRoomId = roomId;
    }

    @Override
    public ILiveOuterPreviewCoverView makePreviewCoverView(final Context context, Bundle bundle) {
        return new ILiveOuterPreviewCoverView() {
            private final TextView view = new TextView(context);
            private String stream;

            @Override
            public View getView() {
                return view;
            }

            @Override
            public void stream(String streamUrl) {
                stream = streamUrl;
            }

            @Override
            public void onShow() {
                view.setText("live " + stream);
            }

            @Override
            public void release() {
                view.setText("");
            }
        };
    }

    @Override
    public IBaseHorizontalLiveListView makeFollowListView(final Context context, Bundle bundle, Callback<Long> roomClickListener) {
        return new IBaseHorizontalLiveListView() {
            private final LinearLayout view = new LinearLayout(context);
            private Callback<Integer> roomCountListener;

            @Override
            public View self() {
                return view;
            }

            @Override
            public void refresh() {
                if (roomCountListener != null) {
                    roomCountListener.invoke(view.getChildCount());
                }
            }

            @Override
            public void setRoomCountListener(Callback<Integer> listener) {
                roomCountListener = listener;
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object callExpandMethod(String methodName, Object... args) {
        switch (methodName) {
            case "add_small_video_method_obj":
                smallVideoMethodObj = args[0];
                return null;
            case "asyncCheckRoomAlive":
                checkRoomAlive((JSONArray) args[0], (CommonCallback<JSONArray, String>) args[1]);
                return null;
            case "getRoomStatusFromCache":
                return cachedStatus((Long) args[0], (String) args[1]);
            case "setRoomStatusCachePeriod":
                cachePeriods.put((Long) args[0], (Long) args[1]);
                return null;
            case "sendLiveAppLog":
                Log.i(TAG, args[0] + " " + args[1]);
                return null;
            default:
                throw new IllegalArgumentException("no live method " + methodName);
        }
    }

    @Override
    public void setNeedPersonalRecommend(boolean need) {
        needPersonalRecommend = need;
    }

    private void checkRoomAlive(JSONArray items, CommonCallback<JSONArray, String> callback) {
        JSONArray result = new JSONArray();
        try {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                String openId = item.getString("open_user_id");
                JSONObject status = new JSONObject().put("open_user_id", openId)
                        .put("open_live_status", 0).put("room_id", 0);
                String key = item.optLong("distribution_scene") + "/" + openId;
                statusCache.put(key, status);
                statusTimes.put(key, SystemClock.elapsedRealtime());
                result.put(status);
            }
        } catch (JSONException e) {
            callback.onFail(e.toString());
            return;
        }
        callback.onSuccess(result);
    }

    /**
     * The status last checked for the user in this scene, while younger than the scene's cache
     * period (no period: kept).
     */
    private JSONObject cachedStatus(Long scene, String openId) {
        String key = scene + "/" + openId;
        Long time = statusTimes.get(key);
        Long period = cachePeriods.get(scene);
        if (time == null || (period != null && SystemClock.elapsedRealtime() - time > period)) {
            return null;
        }
        return statusCache.get(key);
    }
}
