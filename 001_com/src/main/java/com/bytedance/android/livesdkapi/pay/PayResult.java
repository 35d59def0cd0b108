package com.bytedance.android.livesdkapi.pay;

/**
 * The pay channel that a payment result comes from: the host's WX and Ali payments, the direct-pay
 * (CJ) SDK's orders, and UNKNOWN for any other pay type.
 */
public enum PayResult {
    UNKNOWN,
    WEIXIN,
    ALIPAY,
    CJ
}
