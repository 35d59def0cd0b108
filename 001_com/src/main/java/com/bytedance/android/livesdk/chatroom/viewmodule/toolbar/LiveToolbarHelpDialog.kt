/*
 * Bottom-sheet dialog that shows a help page in a web view; it is opened from the toolbar's more
 * dialog and goes back to it on back. The web view holder is created lazily from the browser
 * service the first time it is used. The page starts loading in onViewCreated while a loading
 * animation runs, and onPageFinished stops the animation before putting the web view into its
 * container. Each overridden method first asks the patch redirect and, if the redirect reports the
 * call as supported, returns that result instead.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import com.bytedance.android.live.browser.BrowserService
import com.bytedance.android.live.browser.webview.WebViewHolder
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.DoubleColorBallAnimationView
import com.bytedance.android.livesdk.widget.LiveBottomSheetDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveToolbarHelpDialog(val moreDialog: LiveToolbarMoreDialog) : LiveDialogFragment(),
    View.OnClickListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        /**
         * Dismiss callback installed in onCreate; both checks allow dismissal in every case,
         * except that canDismissAt uses the redirect's answer when it reports support.
         */
        val DefaultSheetCallback = object : LiveBottomSheetDialog.DismissCallback {
            var patchRedirect: ChangeQuickRedirect? = null

            override fun canDismissAt(i: Int): Boolean {
                val result = PatchProxy.proxy(arrayOf<Any?>(i), this, patchRedirect, false, 25179)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                return true
            }

            override fun canDismiss(): Boolean {
                return true
            }
        }
    }

    /**
     * The service lookup waits until first use and lazy then caches it; the getter below reads
     * this cache unless the redirect supplies another value.
     */
    private val browserServiceLazy = lazy {
        ServiceManager.getService(BrowserService::class.java)
    }

    private val browserService: BrowserService
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 25184)
            if (result.isSupported) {
                return result.result as BrowserService
            }
            return browserServiceLazy.value
        }

    /**
     * Built the first time webViewRecord is accessed, normally in onViewCreated; the fragment's
     * context must be an Activity or the cast throws.
     */
    private val webViewLazy = lazy {
        browserService.createWebViewRecord(
            context as Activity,
            object : BrowserService.WebViewCallback() {
                var patchRedirect: ChangeQuickRedirect? = null

                override fun onPageFinished(webView: WebView, url: String) {
                    if (PatchProxy.proxy(arrayOf<Any?>(webView, url), this, patchRedirect, false, 25177)
                            .isSupported
                    ) {
                        return
                    }
                    this@LiveToolbarHelpDialog.view?.findViewById<DoubleColorBallAnimationView>(R.id.loading_view)
                        ?.stop()
                    this@LiveToolbarHelpDialog.view?.findViewById<DoubleColorBallAnimationView>(R.id.loading_view)
                        ?.visibility = View.GONE
                    // The web view is attached only while it has no parent, because onPageFinished
                    // can fire again for later loads and adding a view that already has a parent
                    // throws.
                    this@LiveToolbarHelpDialog.view?.findViewById<FrameLayout>(R.id.wb_webview)
                        ?.takeIf { webView.parent == null }
                        ?.addView(webView)
                }
            }
        ).apply {
            // Software layer on KitKat and older
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
            // Colour 0 is fully transparent, so the page does not paint over the sheet's own
            // background.
            this.webView.setBackgroundColor(0)
        }
    }

    private val webViewRecord: WebViewHolder
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 25187)
            if (result.isSupported) {
                return result.result as WebViewHolder
            }
            return webViewLazy.value
        }

    override fun onActivityCreated(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, patchRedirect, false, 25189).isSupported) return
        super.onActivityCreated(bundle)
        // Stretches the window to full width, sizes it to its content, pins it to the bottom and
        // clears the default window background so only the inflated layout paints.
        dialog?.window?.apply {
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(0))
        }
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 25186).isSupported) return
        // Clicks with a null view are ignored; the back arrow returns to the more dialog through
        // onBackPressed, while the close button only dismisses and does not reopen it.
        val viewId = view?.id ?: return
        when (viewId) {
            R.id.image_back -> {
                onBackPressed()
            }
            R.id.btn_close -> {
                dismiss()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, patchRedirect, false, 25182).isSupported) return
        super.onCreate(bundle)
        setDismissCallback(DefaultSheetCallback)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(layoutInflater, viewGroup, bundle),
            this,
            patchRedirect,
            false,
            25192
        )
        if (result.isSupported) {
            return result.result as View?
        }
        return layoutInflater.inflate(R.layout.ttlive_dialog_toolbar_help, viewGroup, false)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 25188).isSupported) return
        super.onDestroy()
        // Releases the web view holder; if it was never created, this access creates it first.
        webViewRecord.destroy()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 25191).isSupported) return
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, bundle), this, patchRedirect, false, 25190).isSupported) return
        super.onViewCreated(view, bundle)
        requireView().findViewById<ImageView>(R.id.image_back)?.setOnClickListener(this)
        requireView().findViewById<View>(R.id.btn_close)?.setOnClickListener(this)
        requireView().findViewById<DoubleColorBallAnimationView>(R.id.loading_view)?.visibility =
            View.VISIBLE
        requireView().findViewById<DoubleColorBallAnimationView>(R.id.loading_view)?.start()
        // The web view gets match-parent params now but joins the wb_webview container only in
        // onPageFinished, so the loading animation is what shows until the first page finishes.
        webViewRecord.webView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webViewRecord.loadUrl("https://help.example/magic/page/ejs/5f20423353aee402e661959b?appType=douyin")
    }

    override fun onBackPressed(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 25183)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Closing this sheet and showing moreDialog again makes back a step back to the menu that
        // opened help.
        dismiss()
        moreDialog.show()
        return super.onBackPressed()
    }
}
