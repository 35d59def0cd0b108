/*
 * Builds the broadcast view for a host activity and then, on a background thread, asks for a room
 * to resume. If a room with a positive id comes back and its config is cached in the
 * "douyin_light_broadcast" preferences, that config is replayed; otherwise a new room is started.
 * Both paths write room ids into static fields that the button callbacks later read for logging
 * and turn-off, so a callback fired before either path finishes sees earlier or null ids. Network
 * calls run on new threads, while results are handled on the main looper through one shared
 * Handler.
 */
package com.bytedance.android.openlive.broadcast;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.android.dy.saas.auth.DouyinAuthManager;
import com.bytedance.android.live.base.api.IBroadcastCallback;
import com.bytedance.android.live.base.api.ILiveOuterBroadcastView;
import com.bytedance.android.openlive.broadcast.api.model.CamType;
import com.bytedance.android.openlive.broadcast.model.EndLiveResp;
import com.bytedance.android.openlive.broadcast.api.model.LiveAngle;
import com.bytedance.android.openlive.broadcast.model.ResumeLiveResp;
import com.bytedance.android.openlive.broadcast.model.StartLiveResp;
import com.bytedance.android.openliveplugin.LivePluginHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveViewManager {

    /**
     * Set by whichever of the resume or create path last completes; being static, it is shared by
     * every view this class creates, so a later view overwrites an earlier one's ids.
     */
    private static String currentOpenRoomId;
    private static String currentRoomId;
    /**
     * Set to true but never reset in this class, so the show log is sent at most once while the
     * class stays loaded, not once per room.
     */
    private static boolean pushViewShowReported;

    /**
     * @param activity 开播页所在activity
     * @param liveAngle 开播页默认尺寸,可直接设置为竖屏开播,横屏开播
     * @param camType 开播页默认是app播还是相机开播
     * @param cb 开播页按钮事件等回调
     * @return 开播view
     */
    public static ILiveOuterBroadcastView createBroadcastView(Activity activity, LiveAngle liveAngle, CamType camType, ILiveViewCallback cb) {
        // Holds one JSON config per room under the key "room_config_" plus the room id; it is
        // written on create, read on resume and wiped entirely after a successful turn-off.
        SharedPreferences sp = activity.getSharedPreferences("douyin_light_broadcast", Context.MODE_PRIVATE);
        Handler handler = new Handler(Looper.getMainLooper());

        // broadcast回调透传业务方
        IBroadcastCallback broadcastCallback = new IBroadcastCallback() {
            @Override
            public void onGetPushUrl(String s) {
                if (cb != null) {
                    cb.onGetPushUrl(s);
                }
            }

            @Override
            public void onHideClick() {
                LiveRequestManager.getInstance().hideBtnClickLog(currentRoomId);
                if (cb != null) {
                    cb.onHideClick();
                }
            }

            @Override
            public void onEvent(int i) {

                if (cb != null) {
                    cb.onEvent(i);
                }

            }

            @Override
            public void onMoreClick(Context context) {
                LiveRequestManager.getInstance().moreBtnClickLog(currentRoomId);
                if (cb != null) {
                    cb.onMoreClick(context);
                }
            }

            @Override
            public void onCloseClick() {
                if (cb != null) {
                    cb.onCloseClick();
                }
                // Both this log and the thread below read currentOpenRoomId when they run, not
                // when the view was created.
                LiveRequestManager.getInstance().turnOffBroadcast(currentOpenRoomId);
                new Thread(()-> {
                    // 调用turnOff接口
                    EndLiveResp liveResp = DouyinLiveApi.turnOffBroadcast(currentOpenRoomId);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A null response counts as failure: the cache is kept, so a later
                            // resume can still find its config, and cb gets false.
                            if (liveResp != null) {
                                // 清除房间缓存
                                sp.edit().clear().commit();
                            }
                            if (cb != null) {
                                cb.onTurnOffResult(liveResp != null);
                            }
                        }
                    });
                }).start();
            }
        };

        // Runs on whichever thread starts it, so startBroadcast stays off the main thread; state
        // updates and callbacks are posted to the main looper.
        Runnable createRoom = new Runnable() {
            @Override
            public void run() {
                // 先创建房间号
                StartLiveResp rp = LiveRequestManager.getInstance().startBroadcast(liveAngle, camType);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If rp is null, nothing is cached, configured or reported to cb.
                        if (rp != null) {
                            if (cb != null) {
                                cb.onGetPushUrl(rp.rtmpPushUrl);
                                cb.onResult(rp);
                            }
                            // 通过创建房间号, 给逻辑层传入创建View的必填参数
                            JSONObject object = new JSONObject();
                            try {
                                // Any CamType other than APP or CAM is sent with an empty camtype.
                                String s = "";
                                if(camType == CamType.APP){
                                    s = "app";
                                }else if(camType == CamType.CAM){
                                    s = "cam";
                                }
                                object.put("camtype", s);
                                object.put("room_id", rp.roomid);
                                object.put("open_room_id", rp.openRoomId);
                                currentOpenRoomId = rp.openRoomId;
                                // Calling toString requires roomid to be non-null; otherwise the
                                // catch below skips everything after this point in the block.
                                currentRoomId = rp.roomid.toString();

                                String s1 = rp.createExtra.optString("func_switch");
                                // Backslashes are stripped so that an escaped JSON string parses,
                                // e.g. {\"more\":true} becomes {"more":true}; optBoolean yields
                                // false for a missing key.
                                s1 = s1.replace("\\", "");
                                JSONObject object4 = new JSONObject(s1);
                                object.put("hide_switch", object4.optBoolean("minimize"));
                                object.put("more_switch", object4.optBoolean("more"));

                                // A missing or bad func_switch throws first and leaves the openid
                                // and show log unset.
                                String openId = DouyinAuthManager.INSTANCE.fetchToken().getOpenId();
                                if (!TextUtils.isEmpty(openId)) {
                                    object.put("openid", openId);
                                }
                                if(!TextUtils.isEmpty(currentRoomId) && !pushViewShowReported){
                                    LiveRequestManager.getInstance().streamShowLog(currentRoomId);
                                    pushViewShowReported = true;
                                }
                            } catch (Exception e) {
                                // Whatever was put before the failure stays in object, which is
                                // still cached and passed on below, so a partial config can reach
                                // the plugin.
                                e.printStackTrace();
                            }
                            // 缓存onCreateView需要的数据, 并调用logic onCreateView 方法
                            sp.edit().putString("room_config_" + rp.roomid, object.toString()).apply();
                            LivePluginHelper.getLiveBroadcastService().onCreateViewConfig(object);
                        }
                    }
                });
            }
        };
        // 渲染开播页的View
        ILiveOuterBroadcastView view = LivePluginHelper.getLiveBroadcastService().createBroadcastView(activity, broadcastCallback);
        // 尝试恢复房间
        new Thread(new Runnable() {
            @Override
            public void run() {
                // continue room 接口
                ResumeLiveResp rp = LiveRequestManager.getInstance().resumeRoom();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 能恢复的逻辑
                        if (rp != null && rp.roomid > 0) {
                            // An empty default means no cached config, which is handled like a
                            // room that cannot be resumed.
                            String string = sp.getString("room_config_" + rp.roomid, "");
                            if (!TextUtils.isEmpty(string)) {
                                try {
                                    // 还原onCreateView需要的数据
                                    JSONObject object = new JSONObject(string);
                                    currentOpenRoomId = object.optString("open_room_id");
                                    // optString returns an empty string when a key is absent, so a
                                    // cache entry missing the ids still proceeds with empty ids.
                                    currentRoomId = object.optString("room_id");
                                    LivePluginHelper.getLiveBroadcastService().onCreateViewConfig(object);
                                    if (cb != null) {
                                        cb.onContinueResult(rp);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A corrupt cache entry falls back to creating a new room, the
                                    // same as a missing one.
                                    new Thread(createRoom).start();
                                }
                            } else {
                                // 数据没有, 只能新建房间
                                new Thread(createRoom).start();
                            }
                        } else {
                            // 不能恢复的逻辑,走创建房间的逻辑
                            new Thread(createRoom).start();
                        }
                    }
                });
            }
        }).start();
        // The view is returned before any room id is known; cb.onResult or cb.onContinueResult
        // later reports which path succeeded.
        return view;
    }
}
