/*
 * Holds one BundleParams reference, which can be replaced because the field is public.
 */
package com.bytedance.android.livesdkapi.request;

public class WrapperParams {
    public BundleParams params;

    public WrapperParams(BundleParams params) {
        this.params = params;
    }
}
