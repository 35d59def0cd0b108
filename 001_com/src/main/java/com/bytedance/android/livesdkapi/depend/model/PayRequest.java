package com.bytedance.android.livesdkapi.depend.model;

/** What the host needs to start a third-party payment for an order (the prepay answer's fields). */
public class PayRequest {
    public String appId;
    public String prepayId;
    public String timestamp;
    public String nonceStr;
    public String orderId;
    public String partnerId;
    public String sign;
}
