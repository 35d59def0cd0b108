// Stands in for the pay SDK's third-party payment service type (com.android.ttcjpaysdk, not
// served by any registry). Its callback is the tree's ThirdPartyPaymentCallback, which hears how a
// wallet app's payment ended.
package com.android.ttcjpaysdk.service;

public interface TTCJPayThirdPartyPaymentIService {
    /** {@code code}: 0 paid, 1 failed, 2 canceled, 3 WeChat not installed. */
    interface ThirdPartyPaymentCallback extends com.android.ttcjpaysdk.service.ThirdPartyPaymentCallback {
    }
}
