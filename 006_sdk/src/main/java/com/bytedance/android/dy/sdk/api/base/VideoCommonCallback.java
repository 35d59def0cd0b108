package com.bytedance.android.dy.sdk.api.base;

/**
 * 通用success和处理Fail的通用协议
 */
public interface VideoCommonCallback<T, D> {


    /**
     * 回调成功，发送T类型参数
     * @param result
     */
    void onSuccess(T result);

    /**
     * 错误时回传
     * @param failData
     */
    void onFail(D failData);

}
