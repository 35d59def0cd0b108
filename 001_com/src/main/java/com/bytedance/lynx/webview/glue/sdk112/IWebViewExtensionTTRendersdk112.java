package com.bytedance.lynx.webview.glue.sdk112;

import android.webkit.ValueCallback;

/**
 * Both methods answer with a boolean; evaluation also takes a String callback.
 */
public interface IWebViewExtensionTTRendersdk112 {
    boolean isTTRenderEnabled(String str);

    boolean renderEvaluateJavaScript(String str, ValueCallback<String> valueCallback);
}
