package com.bytedance.android.livehostapi.foundation.b;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

/**
 * The host app's own web view, which a live page may show in place of the SDK's: its container to
 * add to a layout, the page's arguments, its client, scroll and touch listeners, and the url to load.
 */
public interface HostWebViewHolder {
    WebView getWebView();

    /** The view that holds the web view (the one to add to a layout). */
    View getContainerView();

    /** The page's arguments (title, flags) as the live SDK got them. */
    void loadArguments(Bundle arguments);

    void setWebViewClient(HostWebViewClient client);

    void setScrollListener(HostScrollListener listener);

    void setOnTouchListener(View.OnTouchListener listener);

    void loadUrl(String url);
}
