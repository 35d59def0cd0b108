/*
 * Callback pair reporting material info fetch success, or failure with an error string.
 */
package com.bytedance.android.dy.sdk.internal.awemeopen;

public interface IMaterialListener {

    /**
     * 拉取物料获取信息成功
     */
    void onMaterialGetSuccess();

    /**
     * 拉取物料获取信息失败
     */
    void onMaterialGetFail(String errString);
}
