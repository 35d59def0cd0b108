// Stands in for the direct-pay SDK's pay answer (com.ss.caijing ttcjpaydirectpay, a pay SDK not in
// the tree and served by no registry): the channel that takes the payment.
package com.ss.caijing.android.ttcjpaydirectpay.bean;

import com.android.ttcjpaysdk.base.json.JsonBean;

public final class DirectPayResponse implements JsonBean {
    public String code;
    public ChannelInfo channel_info = new ChannelInfo();

    public static final class ChannelInfo implements JsonBean {
        public String channel_data;
        public String paytype;
    }
}
