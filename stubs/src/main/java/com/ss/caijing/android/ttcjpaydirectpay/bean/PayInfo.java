// Stands in for the direct-pay SDK's init answer (com.ss.caijing ttcjpaydirectpay, a pay SDK not
// in the tree and served by no registry).
package com.ss.caijing.android.ttcjpaydirectpay.bean;

import com.android.ttcjpaysdk.base.json.JsonBean;
import com.ss.caijing.android.ttcjpaydirectpay.model.MarketingInfo;
import com.ss.caijing.android.ttcjpaydirectpay.model.PayTypeItem;

import java.util.ArrayList;

public final class PayInfo implements JsonBean {
    public String code;
    public String biz_callback_params;
    public String default_paytype_code;
    public MarketingInfo marketing_info = new MarketingInfo();
    public ArrayList<PayTypeItem> paytype_items;
}
