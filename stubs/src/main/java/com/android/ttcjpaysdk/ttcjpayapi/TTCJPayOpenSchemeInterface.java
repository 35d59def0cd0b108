// Stands in for the pay SDK's open-scheme callback type (com.android.ttcjpaysdk, not served by any
// registry): the way a cashier page hands a link back to the app that hosts it.
package com.android.ttcjpaysdk.ttcjpayapi;

public interface TTCJPayOpenSchemeInterface {
    void openScheme(String scheme);
}
