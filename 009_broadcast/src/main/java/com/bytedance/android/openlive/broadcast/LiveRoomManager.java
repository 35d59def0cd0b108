/*
 * Opens the broadcast page through the live plugin service and, on a background thread, resumes an
 * existing room or creates a new one. Each network call runs on a new thread and posts its result
 * to a main-looper Handler. Shared state is updated and callbacks fire there. Room config is saved
 * per room id in a private preferences file so a later resume can reuse it, and the whole file is
 * cleared after a close that returns a response. The room ids and the page-show flag are static,
 * so every call to startBroadcastPage shares them.
 */
package com.bytedance.android.openlive.broadcast;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.android.dy.saas.auth.DouyinAuthManager;
import com.bytedance.android.live.base.api.IBroadcastPageCallback;
import com.bytedance.android.openlive.broadcast.api.model.CamType;
import com.bytedance.android.openlive.broadcast.model.EndLiveResp;
import com.bytedance.android.openlive.broadcast.api.model.LiveAngle;
import com.bytedance.android.openlive.broadcast.model.ResumeLiveResp;
import com.bytedance.android.openlive.broadcast.model.StartLiveResp;
import com.bytedance.android.openliveplugin.LivePluginHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveRoomManager {
    /**
     * Written on the main thread when a room is created or resumed, and read by the click logs and
     * the close handler. They stay null until the first room is known.
     */
    private static String currentOpenRoomId;
    private static String currentRoomId;
    /**
     * This class only ever sets it to true, so the page-show event is logged at most once while
     * the class stays loaded.
     */
    private static boolean pushViewShowReported = false;
    public static void startBroadcastPage(Activity activity, LiveAngle liveAngle, CamType camType, ILiveRoomCallback cb) {

        SharedPreferences sp = activity.getSharedPreferences("douyin_light_broadcast", Context.MODE_PRIVATE);
        final Handler handler = new Handler(Looper.getMainLooper());

        // Passes each page lifecycle event on to cb when cb is non-null. It adds analytics for the
        // pushed view, the hide click and the more click, and runs the close request itself.
        final IBroadcastPageCallback innerCb = new IBroadcastPageCallback() {
            @Override
            public void onDestroyView() {
                if (cb != null) {
                    cb.onDestroyView();
                }
            }

            @Override
            public void onDetach() {
                if (cb != null) {
                    cb.onDetach();
                }
            }

            @Override
            public void onGetPushUrl(String pushUrl) {
                if (cb != null) {
                    cb.onGetPushUrl(pushUrl);
                }
            }

            @Override
            public View onCreatePushView() {
                if (cb != null) {
                    // The show event needs a non-null view, a known room id and no earlier report.
                    // If the view is created before the room id exists, createRoom repeats this
                    // check after it sets the id.
                    if(cb.onCreatePushView() != null && !TextUtils.isEmpty(currentRoomId)  && !pushViewShowReported){
                        LiveRequestManager.getInstance().streamShowLog(currentRoomId);
                        pushViewShowReported = true;
                    }
                    return cb.onCreatePushView();
                }
                return null;
            }

            @Override
            public void onAttach() {
                if (cb != null) {
                    cb.onAttach();
                }
            }

            @Override
            public void onCreate() {
                if (cb != null) {
                    cb.onCreate();
                }
            }

            @Override
            public void onStop() {
                if (cb != null) {
                    cb.onStop();
                }
            }

            @Override
            public void onResume() {
                if (cb != null) {
                    cb.onResume();
                }
            }

            @Override
            public void onStart() {
                if (cb != null) {
                    cb.onStart();
                }
            }

            @Override
            public void onActivityCreated(Bundle savedInstanceState) {
                if (cb != null) {
                    cb.onActivityCreated(savedInstanceState);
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
                LiveRequestManager.getInstance().turnOffBroadcast(currentOpenRoomId);
                // The close result is posted back to the main thread. Success only means a
                // response came back, not that its statusCode is zero.
                new Thread(() -> {
                    final EndLiveResp liveResp = DouyinLiveApi.turnOffBroadcast(currentOpenRoomId);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (liveResp != null) {
                                // clear() removes every saved room_config_ entry in the file, not
                                // just this room's.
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
        // Started only from the resume path below, on a new thread. It creates the room, then
        // posts the result to the main thread. A null result ends here with no callback.
        final Runnable createRoom = new Runnable() {
            @Override
            public void run() {
                final StartLiveResp rp = LiveRequestManager.getInstance().startBroadcast(liveAngle, camType);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rp != null) {
                            if (innerCb != null) {
                                innerCb.onGetPushUrl(rp.rtmpPushUrl);
                                if (cb != null) {
                                    cb.onResult(rp);
                                }
                            }
                            // Collects the camera type, both room ids, the feature switches and
                            // the open id. For room id 123 this is saved under "room_config_123",
                            // the key the resume path looks up.
                            JSONObject data = new JSONObject();
                            try {
                                String camTypeStr = "";
                                if (camType == CamType.APP) {
                                    camTypeStr = "app";
                                } else if (camType == CamType.CAM) {
                                    camTypeStr = "cam";
                                }
                                data.put("camtype", camTypeStr);
                                data.put("room_id", rp.roomid);
                                data.put("open_room_id", rp.openRoomId);

                                // The current ids are updated before func_switch is parsed.
                                currentOpenRoomId = rp.openRoomId;
                                currentRoomId = rp.roomid.toString();
                                // func_switch is itself a JSON string inside create_extra, so it
                                // is parsed a second time. If parsing fails, the openid below is
                                // skipped, but the partial data is still saved and sent.
                                String funcSwitch = rp.createExtra.optString("func_switch");
                                funcSwitch = funcSwitch.replace("\\", "");
                                JSONObject func_switch = new JSONObject(funcSwitch);
                                data.put("hide_switch", func_switch.optBoolean("minimize"));
                                data.put("more_switch", func_switch.optBoolean("more"));

                                String openId = DouyinAuthManager.INSTANCE.fetchToken().getOpenId();
                                if (!TextUtils.isEmpty(openId)) {
                                    data.put("openid", openId);
                                }
                                // Repeats the page-show check now that currentRoomId is set, for a
                                // push view that was created before the room id was known.
                                if(cb != null && cb.onCreatePushView() != null && !TextUtils.isEmpty(currentRoomId) && !pushViewShowReported){
                                    LiveRequestManager.getInstance().streamShowLog(currentRoomId);
                                    pushViewShowReported = true;
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // apply() writes asynchronously. The plugin gets the same object that
                            // is saved, so a resumed room is configured the same way as a new one.
                            sp.edit().putString("room_config_" + rp.roomid, data.toString()).apply();
                            LivePluginHelper.getLiveBroadcastService().onCreateConfig(data);
                        }
                    }
                });
            }
        };

        // The page opens before any room request finishes, so lifecycle callbacks and clicks can
        // arrive while the room ids are still null.
        LivePluginHelper.getLiveBroadcastService().startBroadcast(activity, innerCb);

        // Resume an existing room when its saved config is found, otherwise create a new one
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any of three cases falls back to createRoom: no resumable room (null or roomid ≤
                // 0), no saved config for that id, or saved config that fails to parse.
                final ResumeLiveResp rp = LiveRequestManager.getInstance().resumeRoom();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rp != null && rp.roomid > 0) {
                            String config = sp.getString("room_config_" + rp.roomid, "");
                            if (!TextUtils.isEmpty(config)) {
                                try {
                                    final JSONObject data = new JSONObject(config);
                                    currentOpenRoomId = data.optString("open_room_id");
                                    // room_id was stored as a number, and optString returns its
                                    // text, so 123 becomes "123". This path calls onContinueResult
                                    // instead of onGetPushUrl.
                                    currentRoomId = data.optString("room_id");
                                    LivePluginHelper.getLiveBroadcastService().onCreateConfig(data);
                                    if (cb != null) {
                                        cb.onContinueResult(rp);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    new Thread(createRoom).start();
                                }
                            } else {
                                new Thread(createRoom).start();
                            }
                        } else {
                            new Thread(createRoom).start();
                        }
                    }
                });
            }
        }).start();
    }

}
