package com.bytedance.android.openlive.broadcast.api;

import android.app.Activity;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bytedance.android.openlive.broadcast.DouyinBroadcastBridge;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastParams;
import com.bytedance.android.openlive.broadcast.api.model.CamType;
import com.bytedance.android.openlive.broadcast.api.model.LiveAngle;

import java.util.Map;

/**
 * Broadcast calls served by the plugin. DouyinBroadcastInit null-checks the service before use,
 * and calls init from its background executor, never the main thread.
 */
public interface IBroadcastApi {

    /**
     * 初始化
     *
     * @param params      初始化参数
     * @param callbackMap 用于接收隐私接口调用事件通知
     */
    @WorkerThread
    void init(DouyinBroadcastParams params, Map<String, Object> callbackMap);

    /**
     * 打开开播界面
     *
     * @param activity         用于获取当前活动页
     * @param isOrientPortrait True, 为垂直方向，false, 为水平方向
     * @param extra            创建房间携带参数
     * @param angle            相机视野
     * @param camType          app为native api调用, cam为内置相机
     * @param callback         开播结果回调接口
     */
    @MainThread
    void startBroadcastWithDialog(
            @NonNull Activity activity,
            boolean isOrientPortrait,
            @Nullable Map<String, String> extra,
            LiveAngle angle,
            CamType camType,
            @NonNull DouyinBroadcastBridge callback);

    /**
     * 强制对应摄像头下播
     */
    @Nullable
    @WorkerThread
    void turnOffBroadcast();

    /**
     * 暂停推流
     */
    @Nullable
    @WorkerThread
    void pauseBroadcast();

    /**
     * 恢复推流
     */
    @Nullable
    @WorkerThread
    void resumeBroadcast();
}
