package com.bytedance.android.openlive.broadcast;

/** 返回错误码
 */
public class ResponseCode {
    /**
     * 用户未授权
     */
    public static final Long USER_UNAUTHORIZED = 4019002L;
}
