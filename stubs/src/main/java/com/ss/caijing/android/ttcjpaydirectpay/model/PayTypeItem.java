// Stands in for the direct-pay SDK's pay type (com.ss.caijing ttcjpaydirectpay, a pay SDK not in
// the tree and served by no registry): a row of the method list.
package com.ss.caijing.android.ttcjpaydirectpay.model;

import com.android.ttcjpaysdk.base.json.JsonBean;

public final class PayTypeItem implements JsonBean {
    public String code;
    public String title;
    public boolean isChecked;
}
