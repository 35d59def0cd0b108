/*
 * Holds the page settings shared by hybrid web fragments and applies the status-bar settings when
 * the fragment is created. onCreate calls loadArguments with the fragment's arguments Bundle.
 * loadArguments fills the protected fields first from the bundle and then from query parameters of
 * its url string, so the url wins where both give a value. onCreate then reads statusBarColor,
 * statusBarBgColor, hideStatusBar and fullScreen to style the activity's window. The other fields
 * are left for subclasses, which also supply the content view, readiness and listeners through the
 * abstract methods and nested interfaces.
 */
package com.bytedance.android.live.browser.webview.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.android.live.browser.jsbridge.JsBridgeContext;
import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.live.core.ui.BaseFragment;
import com.bytedance.android.live.core.utils.DeviceUtils;
import com.bytedance.android.live.core.utils.StatusBarUtils;
import com.bytedance.android.live.core.utils.statusbar.StatusBarColorHelper;
import com.bytedance.android.live.uikit.statusbar.StatusBarTint;
import com.bytedance.android.livesdk.utils.NumberParser;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class AbsHybridFragment extends BaseFragment {
    /**
     * When PatchProxy.proxy reports isSupported for this redirect, each method returns the proxied
     * result and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    protected boolean fullScreen;
    protected boolean hideNavBar;
    /**
     * Starts as true, so loadArguments reads hide_more from the bundle only if the field was set
     * to false before; the url parameter can still change it either way.
     */
    protected boolean hideMore = true;
    protected boolean hideStatusBar;
    protected boolean popup;
    protected boolean transStatusBar;
    protected boolean showClose;
    protected boolean showBack;
    /**
     * Starts as true and is changed only by the url's hide_loading parameter.
     */
    protected boolean hideLoading = true;
    protected String title;
    protected String referer;
    protected String url;
    /**
     * Set on every load that has a non-empty url, and falls back to getDefaultBackgroundColor when
     * the bundle lacks the key.
     */
    protected int webViewBackgroundColor;
    protected String statusBarColor;
    protected String statusBarBgColor;
    public JsBridgeRegistrar jsBridgeRegistrar;

    public abstract View getContentView();

    public abstract void setPageStateListener(PageStateListener pageStateListener);

    public abstract void setProgressListener(ProgressListener progressListener);

    public abstract boolean isReady();

    public int getDefaultBackgroundColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6332);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Alpha is 00, so the default background is fully transparent; a subclass may override
        // this to give another default.
        return Color.parseColor("#00FFFFFF");
    }

    public void loadArguments(Bundle arguments) {
        if (PatchProxy.proxy(new Object[]{arguments}, this, patchRedirect, false, 6330).isSupported) {
            return;
        }
        // A null bundle changes nothing; with an empty url only url is set, to "", and every other
        // field keeps its value.
        if (arguments != null) {
            arguments.getBoolean("from_notification", false);
            this.url = arguments.getString("url", "");
            if (!TextUtils.isEmpty(this.url)) {
                Uri uri = Uri.parse(this.url);
                // A flag that is already true stays true here: the bundle can only switch these
                // flags on, while the url parameters below can also switch them off.
                if (!this.hideStatusBar) {
                    this.hideStatusBar = arguments.getBoolean("hide_status_bar", false);
                }
                if (!this.fullScreen) {
                    this.fullScreen = arguments.getBoolean("is_fullscreen", false);
                }
                if (!this.hideNavBar) {
                    this.hideNavBar = arguments.getBoolean("hide_nav_bar", false);
                }
                if (!this.hideMore) {
                    this.hideMore = arguments.getBoolean("hide_more", false);
                }
                if (!this.transStatusBar) {
                    this.transStatusBar = arguments.getBoolean("trans_status_bar", false);
                }
                this.webViewBackgroundColor = arguments.getInt("bundle_web_view_background_color", getDefaultBackgroundColor());
                this.showClose = arguments.getBoolean("show_close", false);
                this.showBack = arguments.getBoolean("show_back", false);
                try {
                    if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("web_bg_color"))) {
                        // The color may be given without the leading '#'
                        String color = uri.getQueryParameter("web_bg_color");
                        if (color != null && !color.startsWith("#")) {
                            color = "#" + color;
                        }
                        // For web_bg_color=FF0000 this parses "#FF0000"; a value that
                        // Color.parseColor rejects throws, is caught, and leaves the bundle color
                        // in place.
                        this.webViewBackgroundColor = Color.parseColor(color);
                    }
                } catch (Exception e) {
                }
                // Query parameters of the url override the flags from the arguments
                try {
                    // Only the value 1 means true; "0", "2" or a non-numeric value give false.
                    if (uri != null && uri.getQueryParameter("hide_nav_bar") != null) {
                        this.hideNavBar = NumberParser.toIntOrZero(uri.getQueryParameter("hide_nav_bar")) == 1;
                    }
                    if (uri != null && uri.getQueryParameter("hide_status_bar") != null) {
                        this.hideStatusBar = NumberParser.toIntOrZero(uri.getQueryParameter("hide_status_bar")) == 1;
                    }
                    if (uri != null && uri.getQueryParameter("hide_more") != null) {
                        this.hideMore = NumberParser.toIntOrZero(uri.getQueryParameter("hide_more")) == 1;
                    }
                    if (uri != null && uri.getQueryParameter("trans_status_bar") != null) {
                        this.transStatusBar = NumberParser.toIntOrZero(uri.getQueryParameter("trans_status_bar")) == 1;
                    }
                    if (uri != null && uri.getQueryParameter("hide_loading") != null) {
                        this.hideLoading = NumberParser.toIntOrZero(uri.getQueryParameter("hide_loading")) == 1;
                    }
                    if (uri != null) {
                        // These are read whether present or not, so a url without them sets both
                        // to null and onCreate then leaves the status bar alone.
                        this.statusBarColor = uri.getQueryParameter("status_bar_color");
                        this.statusBarBgColor = uri.getQueryParameter("status_bar_bg_color");
                    }
                    if (uri != null) {
                        if (uri.getQueryParameter("show_back") != null) {
                            this.showBack = NumberParser.toIntOrZero(uri.getQueryParameter("show_back")) == 1;
                        }
                        if (uri.getQueryParameter("show_close") != null) {
                            this.showClose = NumberParser.toIntOrZero(uri.getQueryParameter("show_close")) == 1;
                        }
                    }
                    this.title = arguments.getString("title");
                    // A missing or empty title in the url keeps the bundle title, which may itself
                    // be null.
                    if (!(uri == null || TextUtils.isEmpty(uri.getQueryParameter("title")))) {
                        this.title = uri.getQueryParameter("title");
                    }
                } catch (NumberFormatException e2) {
                } catch (UnsupportedOperationException e3) {
                    // Uri.getQueryParameter throws this on a non-hierarchical URI such as mailto:.
                    // Every assignment after the failing call in this block is skipped, title
                    // included, while referer and popup below are still read.
                    EventReporter.report(e3, "uri getQueryParameter error");
                }
                this.referer = arguments.getString("referer");
                this.popup = arguments.getBoolean("bundle_is_popup", false);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 6331).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // Must run before the checks below, which read the fields it fills.
        loadArguments(getArguments());
        // Only the exact strings white and black change the status bar style; any other value, or
        // null, is ignored.
        if ("white".equals(this.statusBarColor)) {
            StatusBarColorHelper.setLightStatusBar(getActivity());
        } else if ("black".equals(this.statusBarColor) && getActivity() != null) {
            StatusBarColorHelper.setDarkStatusBar(getActivity().getWindow());
        }
        if (!StringUtils.isEmpty(this.statusBarBgColor)) {
            try {
                // Unlike web_bg_color, no '#' is added here, so a value that Color.parseColor
                // rejects throws and is silently ignored.
                StatusBarTint.setStatusBarColor(getActivity(), Color.parseColor(this.statusBarBgColor));
            } catch (Exception e) {
            }
        }
        // Full screen needs both flags. Tablets get window flags from StatusBarColorHelper, and
        // other devices go through StatusBarUtils.
        if (this.hideStatusBar && this.fullScreen) {
            if (DeviceUtils.isTablet(getActivity())) {
                StatusBarColorHelper.setFullScreenFlags(getActivity());
            } else {
                StatusBarUtils.setFullScreen(getActivity());
            }
        }
    }

    /**
     * Receives a JsBridgeContext to register bridge methods on; an instance is kept in the public
     * jsBridgeRegistrar field.
     */
    public interface JsBridgeRegistrar {
        void registerJsBridge(JsBridgeContext jsBridgeContext);
    }

    public interface PageStateListener {
        void onPageClosed();

        void onPageLoaded();
    }

    public interface ProgressListener {
        void onPageError();

        void onPageFinished();

        void onProgressChanged(int i);
    }

    /**
     * WebDialogFragment$2 checks whether the hybrid fragment implements this interface and calls
     * canScrollBack when deciding canDismiss.
     */
    public interface ScrollListener {
        boolean canScrollBack();

        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);

        void onScrollStateChanged(int i);
    }
}
