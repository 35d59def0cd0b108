// Stands in for the pay SDK's version info (com.android.ttcjpaysdk, not served by any registry).
package com.android.ttcjpaysdk.base;

public final class SdkInfo {
    private SdkInfo() {
    }

    public static String getVersionName() {
        return "0";
    }
}
