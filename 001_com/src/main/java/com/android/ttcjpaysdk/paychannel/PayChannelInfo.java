/*
 * Plain JsonBean whose three public String fields JsonBeanParser fills from JSON keys of the same
 * names.
 */
package com.android.ttcjpaysdk.paychannel;

import com.android.ttcjpaysdk.base.json.JsonBean;

public final class PayChannelInfo implements JsonBean {
    public String channel_data;
    public String channel_pay_type;
    public String paytype;
}
