/*
 * Turns a long press on an image inside a WebView into a one-item dialog titled with the image
 * URL, and picking the item starts SaveImageClickListener's download. The listener forwards to its
 * WebViewController, whose own redirect can decide the return value first.
 */
package com.bytedance.android.live.browser.webview;

import android.content.Context;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.webkit.WebView;
import android.webkit.WebView.HitTestResult;

import com.bytedance.android.live.browser.webview.script.ImageUrlChecker;
import com.bytedance.android.live.uikit.dialog.AlertDialog2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class WebViewLongClickListener implements OnLongClickListener {
  public static ChangeQuickRedirect redirect;
  private final WebViewController owner;

  WebViewLongClickListener(WebViewController webViewController) {
    this.owner = webViewController;
  }

  public final boolean onLongClick(View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, redirect, false, 6202);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    WebViewController webViewController = this.owner;
    // A second redirect on the owning controller may answer the long press with its own Boolean
    // result.
    PatchProxyResult ownerResult = PatchProxy.proxy(new Object[]{view}, webViewController, WebViewController.redirect, false, 6210);
    if (!ownerResult.isSupported) {
      if (view instanceof WebView) {
        WebView webView = (WebView) view;
        HitTestResult hitTestResult = webView.getHitTestResult();
        // 5 = IMAGE_TYPE, 8 = SRC_IMAGE_ANCHOR_TYPE
        if (hitTestResult != null && webView.getSettings() != null && (hitTestResult.getType() == 5 || hitTestResult.getType() == 8)) {
          String extra = hitTestResult.getExtra();
          Context context = webView.getContext();
          // For these hit types, getExtra holds the image URL, and ImageUrlChecker must accept it
          // before the dialog is offered.
          if (extra != null && context != null && ImageUrlChecker.isValid(extra)) {
            String string = context.getString(2131572596);
            AlertDialog2.Builder builder = new AlertDialog2.Builder(context).setTitle(extra);
            builder.params.items = new String[]{string};
            builder.params.itemClickListener = new SaveImageClickListener(this.owner, context, extra);
            builder.show();
            // Returning true consumes the long press, so the WebView's default long-press handling
            // does not also run.
            return true;
          }
        }
      }
      // Non-WebView views, non-image hits, a null settings object and rejected URLs all return
      // false and leave the press unhandled.
      return false;
    }
    return (Boolean) ownerResult.result;
  }
}
