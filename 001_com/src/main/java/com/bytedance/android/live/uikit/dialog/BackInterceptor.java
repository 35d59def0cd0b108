/*
 * A one-method interface whose implementers answer the isIntercepted query with a boolean.
 */
package com.bytedance.android.live.uikit.dialog;

public interface BackInterceptor {
    boolean isIntercepted();
}
