// Stands in for the direct-pay SDK's order query answer (com.ss.caijing ttcjpaydirectpay, a pay SDK
// not in the tree and served by no registry).
package com.ss.caijing.android.ttcjpaydirectpay.bean;

import com.android.ttcjpaysdk.base.json.JsonBean;

public final class QueryOrderResponse implements JsonBean {
    public String code;
    public TradeInfo trade_info = new TradeInfo();

    public static final class TradeInfo implements JsonBean {
        public String trade_status;
    }
}
