package com.bytedance.android.live.browser.webview.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.android.live.browser.PageMonitor
import com.bytedance.android.live.browser.BrowserService
import com.bytedance.android.live.browser.BrowserService2
import com.bytedance.android.live.browser.BrowserServiceImpl
import com.bytedance.android.live.browser.jsbridge.JsBridgeContext
import com.bytedance.android.live.browser.jsbridge.JsBridgeService
import com.bytedance.android.live.browser.jsbridge.newmethods.WebPopupMethod
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.widget.LiveBottomSheetBehavior

/**
 * The live SDK's web dialog: a panel (by default along the bottom) holding a [TTLiveBrowserFragment]
 * with the page of the builder's "arg_url" (a Lynx page shows its fallback web page, "fallback_schema").
 * Its size, gravity, dim and outside touch come from the builder's arguments; the parameters set on
 * it and the bridge configurations reach the page's bridge before the page loads.
 */
open class WebDialogFragment : BaseWebDialogFragment() {

    @JvmField
    var mJsBridgeService: JsBridgeService? = null

    @JvmField
    var mBrowserService: BrowserService? = null

    @JvmField
    var mLynxService: BrowserService2? = null

    /** The panel's height in dp; 0 is as high as the page's own content. */
    @JvmField
    var heightDp = 0

    @JvmField
    var widthDp = 0

    /** Whether the panel can be dragged down to close it. */
    @JvmField
    var draggable = false

    @JvmField
    var contentView: View? = null

    @JvmField
    var hybridFragment: AbsHybridFragment? = null

    /** The monitor the builder bound, if any. */
    var monitor: PageMonitor? = null
        private set

    private val parameters = LinkedHashMap<String, Any?>()
    private val bridgeConfigs = ArrayList<(JsBridgeContext) -> Unit>()

    val url: String?
        get() {
            val args = arguments ?: return null
            val isLynx = args.getInt("hybrid_type", 0) == WebDialogFragmentBuilderImpl.HybridType.LYNX.ordinal
            val fallback = args.getString("fallback_schema")
            return if (isLynx && !fallback.isNullOrEmpty()) fallback else args.getString("arg_url")
        }

    override fun <T> setParameter(key: String, value: T) {
        parameters[key] = value
    }

    override fun bindBridge(pageMonitor: PageMonitor?) {
        monitor = pageMonitor
    }

    override fun configureBridge(newBridge: (JsBridgeContext) -> Unit) {
        bridgeConfigs.add(newBridge)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: Bundle()
        heightDp = args.getInt("arg_height", 0)
        widthDp = args.getInt("arg_width", 0)
        draggable = args.getBoolean("arg_pull_down_close", false)
        isCancelable = true
    }

    /** The panel's drag-down, when it may be pulled down to close ("arg_pull_down_close"). */
    var sheetBehavior: LiveBottomSheetBehavior<View>? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = object : FrameLayout(requireContext()) {
            override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
                sheetBehavior?.onInterceptTouchEvent(ev) == true || super.onInterceptTouchEvent(ev)

            override fun onTouchEvent(event: MotionEvent): Boolean =
                sheetBehavior?.onTouchEvent(event) == true || super.onTouchEvent(event)
        }
        // fixed, so a page restored with the dialog is in this container and gets replaced
        layout.id = R.id.web_dialog_page
        contentView = layout
        if (draggable) {
            // dragged down, the panel reports the drag and closes where the page lets it
            val behavior = LiveBottomSheetBehavior<View>(layout)
            behavior.setBottomSheetCallback(`WebDialogFragment$1`(this))
            behavior.addBottomSheetCallback(object : LiveBottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == LiveBottomSheetBehavior.STATE_HIDDEN) {
                        dismissAllowingStateLoss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
            behavior.setDismissCallback(`WebDialogFragment$2`(this))
            sheetBehavior = behavior
        }
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        val pageArgs = Bundle()
        pageArgs.putBoolean("show_close", args.getBoolean("arg_show_close", false))
        pageArgs.putBoolean("show_back", args.getBoolean("arg_show_back", false))
        pageArgs.putBoolean("bundle_is_popup", true)
        val page = TTLiveBrowserFragment.newInstance(url, pageArgs)
        page.mBridgeService = mJsBridgeService ?: BrowserServiceImpl.getInstance().jsBridgeService
        page.jsBridgeRegistrar = AbsHybridFragment.JsBridgeRegistrar { bridge ->
            bridge.bridge().registerMethod("webPopup", WebPopupMethod(this))
            for ((key, value) in parameters) {
                bridge.put(key, value)
            }
            for (config in bridgeConfigs) {
                config(bridge)
            }
        }
        hybridFragment = page
        childFragmentManager.beginTransaction().replace(view.id, page).commitNow()
        if (args.getBoolean("arg_show_close", false)) {
            // the panel's close button, over its page
            val close = TextView(requireContext())
            close.id = R.id.web_dialog_close
            close.setText(R.string.ttlive_web_dialog_close)
            close.setPadding(24, 24, 24, 24)
            close.setOnClickListener(DialogCancelClickListener(this))
            (view as ViewGroup).addView(close, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        }
    }

    /** The close button was tapped: the dialog closes. */
    fun onCancelClick(view: View?) {
        dismissAllowingStateLoss()
    }

    /** A page of the dialog opens another page over it, in a popup of its own size (dp) and corners; 1 closes it by a touch outside. */
    fun showPopup(url: String?, width: Int, height: Int, radius: Int, closeByMask: Int, type: WebDialogFragmentBuilderImpl.HybridType) {
        if (url.isNullOrEmpty() || !isAdded) {
            return
        }
        val popup = WebDialogFragmentBuilderImpl(url)
            .setHybridType(type)
            .setWidth(width)
            .setHeight(height)
            .setRadius(radius)
            .setCancelOnTouchOutside(closeByMask == 1)
            .setGravity(Gravity.CENTER)
            .build()
        popup.show(childFragmentManager, "web_popup")
    }

    override fun onStart() {
        super.onStart()
        val args = arguments ?: Bundle()
        val window = dialog?.window ?: return
        val density = resources.displayMetrics.density
        val width = if (widthDp > 0) (widthDp * density).toInt() else WindowManager.LayoutParams.MATCH_PARENT
        val height = if (heightDp > 0) (heightDp * density).toInt() else WindowManager.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)
        val gravity = args.getInt("arg_gravity", 0)
        window.setGravity(if (gravity != 0) gravity else Gravity.BOTTOM)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!args.getBoolean("arg_show_dim", true)) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        dialog?.setCanceledOnTouchOutside(args.getBoolean("arg_cancel_on_touch_outside", true))
    }
}
