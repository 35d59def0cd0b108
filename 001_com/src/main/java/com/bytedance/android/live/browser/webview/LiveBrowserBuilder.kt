/*
 * Collects live browser page options through chained setters and then launches the page with open.
 * Dependency injection runs at construction, so the prefetcher is ready before open is called.
 * open first checks a link-state gate, then copies the options into a Bundle, prefetches the URL
 * and passes both to the host's browser action. Setters only record values, so they must all run
 * before open to take effect.
 */
package com.bytedance.android.live.browser.webview

import android.content.Context
import android.os.Bundle
import com.bytedance.android.live.browser.BrowserServiceImpl
import com.bytedance.android.live.browser.jsbridge.PrefetchProcessor
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.liveinteract.api.link.state.LinkPlayerState
import com.bytedance.android.live.room.RoomService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.config.LiveSettingKeys
import javax.inject.Inject

class LiveBrowserBuilder(private val context: Context, private val url: String) : BrowserBuilder {

    @Inject
    lateinit var prefetchProcessor: PrefetchProcessor

    /**
     * Every option starts unset or false, and open sends these defaults when no setter is called.
     */
    private var title: String? = null
    private var hideNavBar = false
    private var hideStatusBar = false
    /** "show_progress": written by setFlag, the one option that no other setter writes. */
    private var showProgress = false
    private var statusBarColor: String? = null
    private var statusBarBgColor: String? = null
    private var hideSystemVideoPoster = false
    /**
     * Passed to the host unchanged as "request_code"; it stays 0 if setRequestCode is never
     * called.
     */
    private var requestCode = 0
    private var enableShare = false
    private var showBack = false

    init {
        // Runs before any setter, so prefetchProcessor is set by the time open reads it.
        BrowserServiceImpl.getInstance().webViewComponent().inject(this)
    }

    override fun setRequestCode(requestCode: Int): BrowserBuilder {
        this.requestCode = requestCode
        return this
    }

    override fun setTitle(title: String?): BrowserBuilder {
        this.title = title
        return this
    }

    override fun setHideNavBar(hideNavBar: Boolean): BrowserBuilder {
        this.hideNavBar = hideNavBar
        return this
    }

    override fun setStatusBarColor(statusBarColor: String?): BrowserBuilder {
        this.statusBarColor = statusBarColor
        return this
    }

    override fun setHideStatusBar(hideStatusBar: Boolean): BrowserBuilder {
        this.hideStatusBar = hideStatusBar
        return this
    }

    override fun setStatusBarBgColor(statusBarBgColor: String?): BrowserBuilder {
        this.statusBarBgColor = statusBarBgColor
        return this
    }

    override fun setHideSystemVideoPoster(hideSystemVideoPoster: Boolean): BrowserBuilder {
        this.hideSystemVideoPoster = hideSystemVideoPoster
        return this
    }

    override fun setShowBack(showBack: Boolean): BrowserBuilder {
        this.showBack = showBack
        return this
    }

    override fun setEnableShare(enableShare: Boolean): BrowserBuilder {
        this.enableShare = enableShare
        return this
    }

    override fun setFlag(flag: Boolean): BrowserBuilder {
        this.showProgress = flag
        return this
    }

    /**
     * All three conditions must hold to block opening; for example, with the float-window setting
     * on, link state 2, owner id 5 and current user 7, it stops. If both ids resolve to null they
     * compare equal, and opening goes ahead.
     */
    override fun open() {
        // Opening is refused while the link state is 2 and the current user does not own the room
        if (LiveSettingKeys.LIVE_FLOAT_WINDOW_INSIDE_ENABLE.value
            && (LinkPlayerState.inst().data as Int?) == 2
            && ServiceManager.getService(RoomService::class.java)?.currentRoom?.owner?.id != ServiceManager.getService(UserHostService::class.java)?.user()?.currentUserId) {
            // The user gets a toast and open returns before any Bundle is built or prefetch runs.
            ToastUtils.showToast(2131571337)
            return
        }

        val bundle = Bundle().apply {
            // "is_fullscreen" and "bundle_user_webview_title" are always true, whatever the
            // setters recorded.
            putBoolean("is_fullscreen", true)
            putBoolean("hide_nav_bar", hideNavBar)
            putBoolean("hide_status_bar", hideStatusBar)
            putBoolean("hide_system_video_poster", hideSystemVideoPoster)
            putString("title", title)
            putBoolean("show_progress", showProgress)
            putBoolean("bundle_user_webview_title", true)
            putString("status_bar_color", statusBarColor)
            putString("status_bar_bg_color", statusBarBgColor)
            // The background colour comes from an app resource rather than from any builder
            // option.
            putInt("bundle_web_view_background_color", ResourceUtils.getAppColor(2131626310))
            putInt("request_code", requestCode)
            putBoolean("show_back", showBack)
            putBoolean("enable_share", enableShare)
        }
        // Prefetch starts before the host opens the page, using the same URL string.
        prefetchProcessor.prefetch(url)
        // getService's result is used directly, so a missing host action would fail at this call.
        ServiceManager.getService(IHostAction::class.java).openLiveBrowser(url, bundle, context)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
