package com.bytedance.android.live.browser.webview;

/**
 * Options of a full-screen web page; open() hands the url and options to the host's browser.
 */
public interface BrowserBuilder {
    BrowserBuilder setRequestCode(int requestCode);

    BrowserBuilder setTitle(String title);

    BrowserBuilder setHideNavBar(boolean hideNavBar);

    BrowserBuilder setStatusBarColor(String statusBarColor);

    BrowserBuilder setHideStatusBar(boolean hideStatusBar);

    BrowserBuilder setStatusBarBgColor(String statusBarBgColor);

    BrowserBuilder setHideSystemVideoPoster(boolean hideSystemVideoPoster);

    BrowserBuilder setShowBack(boolean showBack);

    BrowserBuilder setEnableShare(boolean enableShare);

    /** Whether the page shows its loading progress ("show_progress"). */
    BrowserBuilder setFlag(boolean flag);

    void open();

    /** The same as open(). */
    default void show() {
        open();
    }

    /** A shown title is a shown navigation bar. */
    default BrowserBuilder setShowTitle(boolean showTitle) {
        return setHideNavBar(!showTitle);
    }

    /** Full screen hides the status bar. */
    default BrowserBuilder setFullScreen(boolean fullScreen) {
        return setHideStatusBar(fullScreen);
    }
}
