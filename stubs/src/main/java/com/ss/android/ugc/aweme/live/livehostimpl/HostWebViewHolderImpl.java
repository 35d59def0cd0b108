// Stands in for the host app's own web view holder (not in the tree): a plain WebView with scripts on
// in a FrameLayout; the client, scroll and touch listeners that the live SDK gives go to that view.
package com.ss.android.ugc.aweme.live.livehostimpl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.bytedance.android.livehostapi.foundation.b.HostScrollListener;
import com.bytedance.android.livehostapi.foundation.b.HostWebViewClient;
import com.bytedance.android.livehostapi.foundation.b.HostWebViewHolder;

public final class HostWebViewHolderImpl implements HostWebViewHolder {
    private final FrameLayout container;
    private final WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    public HostWebViewHolderImpl(Context context) {
        container = new FrameLayout(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        container.addView(webView, new FrameLayout.LayoutParams(-1, -1));
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public View getContainerView() {
        return container;
    }

    /** The plain host page shows no title bar of its own: the arguments change nothing. */
    @Override
    public void loadArguments(Bundle arguments) {
    }

    @Override
    public void setWebViewClient(HostWebViewClient client) {
        if (client != null) {
            webView.setWebViewClient(client);
        }
    }

    @Override
    public void setScrollListener(HostScrollListener listener) {
        webView.setOnScrollChangeListener(listener == null ? null
                : (v, scrollX, scrollY, oldScrollX, oldScrollY) -> listener.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY));
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        webView.setOnTouchListener(listener);
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
