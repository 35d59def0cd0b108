package com.bytedance.android.dy.sdk.api.c2card.ad;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

/**
 * Implemented by the host: createView builds the view, onBind attaches one ad's JSON data to it,
 * and onUnBind detaches it.
 */
public interface IHostC2CardInsertAd {

    /**
     * 获取host的View
     * @param context 上下文
     * @param parentType 父容器类型
     */
    View createView(Context context, int parentType);

    /**
     * 绑定flow广告数据到View
     * @param view 绑定数据的View
     * @param adData 广告信息
     */
    void onBind(View view, JSONObject adData);

    /**
     * 解绑View
     * @param view 解绑的View
     */
    void onUnBind(View view);

    /**
     * 绑定ad事件监听器
     */
    void setAdEventListener(AdListener adEventListener);

    /**
     * The host reports show, click and CPM events through this listener, each with its view and ad
     * data.
     */
    public interface AdListener {
        void onAdShow(View view, JSONObject adData);
        void onAdClick(View view, JSONObject adData);
        void onReportCPM(View view, JSONObject adData);
    }
}
