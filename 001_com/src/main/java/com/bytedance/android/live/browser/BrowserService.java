package com.bytedance.android.live.browser;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.base.LiveService;
import com.bytedance.android.live.browser.webview.BrowserBuilder;
import com.bytedance.android.live.browser.webview.WebViewHolder;
import com.bytedance.android.live.browser.webview.fragment.WebDialogFragmentBuilder;

import org.json.JSONObject;

/**
 * The live SDK's web and Lynx pages: dialogs (buildWebDialog, buildLynxDialog), full-screen pages
 * opened by the host's browser, web views that widgets embed, the browser fragment, and events sent
 * to every open page's JS bridge.
 */
public interface BrowserService extends LiveService {
    WebDialogFragmentBuilder buildWebDialog(String url);

    /** A Lynx page in a dialog; fallbackUrl is the web page shown where Lynx can't run. */
    WebDialogFragmentBuilder buildLynxDialog(String url, String fallbackUrl, Bundle extras);

    BrowserBuilder buildFullScreenWebPage(Context context, String url);

    WebViewHolder createWebViewRecord(Activity activity, PageFinishedListener listener);

    BrowserFragment createBrowserFragment(Bundle args);

    /** Opens {@code url} in the SDK's full-screen browser. */
    default void openLiveBrowser(String url, Bundle extras, Context context) {
        buildFullScreenWebPage(context, url).open();
    }

    void sendEventToAllJsBridges(String name, JSONObject data);

    void tryInitEnvIfNeeded(Context context);

    void initPrefetch();

    interface PageFinishedListener {
        void onPageFinished(WebView webView, String url);
    }

    /** A listener that callers override only where they need to. */
    abstract class WebViewCallback implements PageFinishedListener {
        @Override
        public void onPageFinished(WebView webView, String url) {
        }
    }

    interface BrowserFragment {
        Fragment getFragment();
    }
}
