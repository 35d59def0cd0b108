/*
 * Reports the outcome of initialization: success, or failure with an integer error code.
 */
package com.bytedance.android.dy.sdk.api.initialize;

import androidx.annotation.Keep;

@Keep
public interface InitListener {

    void onInitSuccess();

    void onInitFail(int errorCode);
}
