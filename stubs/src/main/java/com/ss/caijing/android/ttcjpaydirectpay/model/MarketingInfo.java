// Stands in for the direct-pay SDK's marketing info (com.ss.caijing ttcjpaydirectpay, a pay SDK
// not in the tree and served by no registry): an offer's icon and text.
package com.ss.caijing.android.ttcjpaydirectpay.model;

import com.android.ttcjpaysdk.base.json.JsonBean;

public final class MarketingInfo implements JsonBean {
    public String icon_url;
    public String message;
}
