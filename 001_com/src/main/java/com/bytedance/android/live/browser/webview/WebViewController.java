package com.bytedance.android.live.browser.webview;

import android.content.Context;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A page's long-press hooks: applied to a web view, a long press on one of its images offers to
 * save the image to the album ({@link WebViewLongClickListener}, {@link SaveImageClickListener},
 * {@link CopyImageToGalleryTask}).
 */
public final class WebViewController {
    public static ChangeQuickRedirect redirect;
    private final Context context;
    private boolean enabled;

    private WebViewController(Context context) {
        this.context = context;
    }

    public static WebViewController from(Context context) {
        return new WebViewController(context);
    }

    public WebViewController setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public Context getContext() {
        return context;
    }

    /** When enabled, the web view's long press goes to this controller's listener. */
    public void applyTo(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.setOnLongClickListener(enabled ? new WebViewLongClickListener(this) : null);
        webView.setLongClickable(enabled);
    }
}
