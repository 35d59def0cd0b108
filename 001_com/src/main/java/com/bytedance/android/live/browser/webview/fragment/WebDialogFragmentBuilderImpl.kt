/*
 * Collects dialog options in private fields that start with defaults, then writes them as
 * string-keyed entries of a Bundle set on a BaseWebDialogFragment when build() runs. Construction
 * injects a Provider of that fragment through BrowserServiceImpl's component, and build() relies
 * on that injection. Setters only record a value and return this, except that setFromLabel,
 * setHybridType, setBackgroundRes and build first ask Robust's PatchProxy and return its result
 * early when it reports support. Two options interact: setRadius clears per-corner radii, and
 * setShowDim raises a flag so the fragment can tell a chosen dim value from the default.
 */
package com.bytedance.android.live.browser.webview.fragment

import android.os.Bundle
import com.bytedance.android.live.browser.PageMonitor
import com.bytedance.android.live.browser.BrowserServiceImpl
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Provider

/**
 * The page address, written unchanged into the arguments as arg_url.
 */
class WebDialogFragmentBuilderImpl(@JvmField val url: String) : WebDialogFragmentBuilder {
    companion object {
        /**
         * Passed to each PatchProxy.proxy call in this class together with a per-method integer
         * id.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The kind of page the dialog hosts. build() stores only its ordinal (H5 = 0, LYNX = 1,
     * HOST_H5 = 2), so reordering or inserting constants changes what an existing reader of
     * hybrid_type gets.
     */
    enum class HybridType {
        H5, LYNX, HOST_H5;

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
    /**
     * Filled in by the inject call in init. build() calls get() on it; as a lateinit property it
     * throws UninitializedPropertyAccessException if injection never assigned it.
     */
    @Inject
    lateinit var dialogProvider: Provider<BaseWebDialogFragment>

    private var width: Int = 0
    private var height: Int = 0
    private var horizontalWidth: Int = 0
    private var horizontalHeight: Int = 0
    private var margin: Int = 0
    private var radius: Int = 0
    private var radiusTopLeft: Int = 0
    private var radiusTopRight: Int = 0
    private var radiusBottomRight: Int = 0
    private var radiusBottomLeft: Int = 0
    private var gravity: Int = 0
    /**
     * Nullable, together with backgroundColor, so build() can omit arg_background_res and
     * arg_background_color entirely when they were never set, rather than writing 0.
     */
    private var backgroundRes: Int? = null
    private var backgroundColor: Int? = null
    private var fromLabel: String = ""
    private var useBottomClose: Boolean = false
    private var landscapeCustomHeight:Boolean = false
    private var landscapeCustomWidth: Boolean = false
    private var landscapeCustomGravity:Boolean = false
    private var showDim: Boolean = true
    /**
     * Stays false until setShowDim runs, which lets the fragment tell an explicit showDim from the
     * default true.
     */
    private var showDimForce = false
    private var monitorPageService: String? = null
    private var cancelOnTouchOutside: Boolean = true
    private var monitor: PageMonitor? = null
    private var heightPercent: Int = 0
    private var widthPercent: Int = 0
    /**
     * Starts at -1 and is written as arg_rate_height unchanged; no range check happens here.
     */
    private var rateHeight: Int = -1
    /**
     * Defaults to true, so the pull-down indicator is marked as not shown unless a caller passes
     * false.
     */
    private var pullDownIndicatorNotShow: Boolean = true
    private var pullDownHeight: Int = 0
    private var showClose: Boolean = false
    private var enableShare: Boolean = false
    private var pullDownIndicatorColor: String? = null
    private var showBack: Boolean = false
    private var pullDownClose: Boolean = false
    /**
     * Defaults to H5. Only setHybridType changes it, and that method is not on the interface, so a
     * caller needs a WebDialogFragmentBuilderImpl reference to pick LYNX or HOST_H5.
     */
    private var hybridType: WebDialogFragmentBuilderImpl.HybridType = WebDialogFragmentBuilderImpl.HybridType.H5
    private var hidePoster: Boolean = false
    /**
     * Only the secondary constructor sets fallbackSchema and extraData. With the primary
     * constructor they stay "" and null.
     */
    private var fallbackSchema: String = ""
    private var extraData: JSONObject? = null
    /**
     * Starts as an empty string, but setPopupType accepts null, and build() writes whatever is
     * held.
     */
    private var popupType: String? = ""
    private var loadTaro: Boolean = true
    private var needAnimation: Boolean = true

    /**
     * Runs for both constructors, because the secondary one delegates to this(url) first.
     * Injection therefore happens before the secondary constructor's body assigns its fields.
     */
    init {
        BrowserServiceImpl.getComponent().inject(this)
    }

    constructor(
        url: String,
        fallbackSchema: String?,
        extraData: JSONObject?
    ) : this(url) {
        // A null schema is stored as "", so build() always writes a non-null fallback_schema.
        this.fallbackSchema = fallbackSchema ?: ""
        this.extraData = extraData
    }

    override fun setWidth(width: Int): WebDialogFragmentBuilder {
        this.width = width
        return this
    }

    override fun setHeight(height: Int): WebDialogFragmentBuilder {
        this.height = height
        return this
    }

    override fun setMargin(margin: Int): WebDialogFragmentBuilder {
        this.margin = margin
        return this
    }

    /**
     * A uniform radius wipes the corners. For example, setRadiusCorners(8, 8, 0, 0) followed by
     * setRadius(12) leaves radius 12 with all corners 0. In the reverse order, radius 12 and
     * corners 8, 8, 0, 0 all reach the arguments.
     */
    override fun setRadius(radius: Int): WebDialogFragmentBuilder {
        this.radius = radius
        this.radiusTopLeft = 0
        this.radiusTopRight = 0
        this.radiusBottomRight = 0
        this.radiusBottomLeft = 0
        return this
    }

    override fun setRadiusCorners(
        radiusTopLeft: Int,
        radiusTopRight: Int,
        radiusBottomRight: Int,
        radiusBottomLeft: Int
    ): WebDialogFragmentBuilder {
        // Leaves radius untouched, so build() writes both arg_radius and the four corner keys.
        this.radiusTopLeft = radiusTopLeft
        this.radiusTopRight = radiusTopRight
        this.radiusBottomRight = radiusBottomRight
        this.radiusBottomLeft = radiusBottomLeft
        return this
    }

    override fun setGravity(gravity: Int): WebDialogFragmentBuilder {
        this.gravity = gravity
        return this
    }

    override fun setPullDownHeight(pullDownHeight: Int): WebDialogFragmentBuilder {
        this.pullDownHeight = pullDownHeight
        return this
    }

    override fun setFromLabel(fromLabel: String): WebDialogFragmentBuilder {
        // A loaded hot patch may supply the result instead
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(fromLabel), this,
                patchRedirect, false, 6499)
        // When the proxy reports support, its result is returned and fromLabel keeps its previous
        // value.
        if (proxyResult.isSupported) {
            return proxyResult.result as WebDialogFragmentBuilderImpl
        }
        this.fromLabel = fromLabel
        return this
    }

    override fun setHorizontalWidth(horizontalWidth: Int): WebDialogFragmentBuilder {
        this.horizontalWidth = horizontalWidth
        return this
    }

    override fun setHorizontalHeight(horizontalHeight: Int): WebDialogFragmentBuilder {
        this.horizontalHeight = horizontalHeight
        return this
    }

    override fun setUseBottomClose(useBottomClose: Boolean): WebDialogFragmentBuilder {
        this.useBottomClose = useBottomClose
        return this
    }

    override fun setLandscapeCustomHeight(landscapeCustomHeight: Boolean): WebDialogFragmentBuilder {
        this.landscapeCustomHeight = landscapeCustomHeight
        return this
    }

    override fun setLandscapeCustomWidth(landscapeCustomWidth: Boolean): WebDialogFragmentBuilder {
        this.landscapeCustomWidth = landscapeCustomWidth
        return this
    }

    override fun setLandscapeCustomGravity(landscapeCustomGravity: Boolean): WebDialogFragmentBuilder {
        this.landscapeCustomGravity = landscapeCustomGravity
        return this
    }

    override fun setShowDim(showDim: Boolean): WebDialogFragmentBuilder {
        this.showDim = showDim
        // Any call flips showDimForce, even setShowDim(true), which matches the default value.
        // That makes setShowDim(true) distinguishable from not calling setShowDim at all.
        this.showDimForce = true
        return this
    }

    override fun setMonitorPageService(monitorPageService: String?): WebDialogFragmentBuilder {
        this.monitorPageService = monitorPageService
        return this
    }

    override fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean): WebDialogFragmentBuilder {
        this.cancelOnTouchOutside = cancelOnTouchOutside
        return this
    }

    override fun setHeightPercent(heightPercent: Int): WebDialogFragmentBuilder {
        this.heightPercent = heightPercent
        return this
    }

    override fun setWidthPercent(widthPercent: Int): WebDialogFragmentBuilder {
        this.widthPercent = widthPercent
        return this
    }

    override fun setRateHeight(rateHeight: Int): WebDialogFragmentBuilder {
        this.rateHeight = rateHeight
        return this
    }

    override fun setPullDownIndicatorNotShow(pullDownIndicatorNotShow: Boolean): WebDialogFragmentBuilder {
        this.pullDownIndicatorNotShow = pullDownIndicatorNotShow
        return this
    }

    override fun setShowClose(showClose: Boolean): WebDialogFragmentBuilder {
        this.showClose = showClose
        return this
    }

    override fun setShowBack(showBack: Boolean): WebDialogFragmentBuilder {
        this.showBack = showBack
        return this
    }

    override fun setHidePoster(hidePoster: Boolean): WebDialogFragmentBuilder {
        this.hidePoster = hidePoster
        return this
    }
    override fun setPullDownClose(pullDownClose: Boolean): WebDialogFragmentBuilder {
        this.pullDownClose = pullDownClose
        return this
    }

    override fun setEnableShare(enableShare: Boolean): WebDialogFragmentBuilder {
        this.enableShare = enableShare
        return this
    }
    override fun setPullDownIndicatorColor(pullDownIndicatorColor: String?): WebDialogFragmentBuilder {
        this.pullDownIndicatorColor = pullDownIndicatorColor
        return this
    }

    fun setHybridType(hybridType: WebDialogFragmentBuilderImpl.HybridType): WebDialogFragmentBuilder {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(hybridType), this,
                patchRedirect, false, 6502)
        // When the proxy reports support, its result is returned as the interface type and
        // hybridType is unchanged.
        if (proxyResult.isSupported) {
            return proxyResult.result as WebDialogFragmentBuilder
        }
        this.hybridType = hybridType
        return this
    }

    override fun setPopupType(popupType: String?): WebDialogFragmentBuilder {
        this.popupType = popupType
        return this
    }

    override fun setLoadTaro(loadTaro: Boolean): WebDialogFragmentBuilder {
        this.loadTaro = loadTaro
        return this
    }

    override fun setNeedAnimation(needAnimation: Boolean): WebDialogFragmentBuilder {
        this.needAnimation = needAnimation
        return this
    }

    override fun setMonitor(monitor: PageMonitor?): WebDialogFragmentBuilder {
        this.monitor = monitor
        return this
    }

    override fun setBackgroundRes(backgroundRes: Int): WebDialogFragmentBuilder {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(backgroundRes), this,
                patchRedirect, false, 6498)
        // When the proxy reports support, backgroundRes stays as it was; if it was never set,
        // arg_background_res is not written.
        if (proxyResult.isSupported) {
            return proxyResult.result as WebDialogFragmentBuilderImpl
        }
        this.backgroundRes = backgroundRes
        return this
    }

    override fun setBackgroundColor(backgroundColor: Int): WebDialogFragmentBuilder {
        this.backgroundColor = backgroundColor
        return this
    }

    /**
     * Each call takes a fragment from dialogProvider, fills a fresh Bundle from the current field
     * values and binds the monitor. No field is reset, so a second call builds with the same
     * settings.
     */
    override fun build(): BaseWebDialogFragment {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this,
                patchRedirect, false, 6503)
        if (proxyResult.isSupported) {
            return proxyResult.result as BaseWebDialogFragment
        }
        val dialog = dialogProvider.get()
        val args = Bundle()
        with(args) {
            putString("arg_url", url)
            putInt("arg_width", width)
            putInt("arg_height", height)
            putInt("arg_horizontal_height", horizontalHeight)
            putInt("arg_horizontal_width", horizontalWidth)
            putInt("arg_margin", margin)
            putInt("arg_radius", radius)
            putInt("arg_radius_top_left", radiusTopLeft)
            putInt("arg_radius_top_right", radiusTopRight)
            putInt("arg_radius_bottom_right", radiusBottomRight)
            putInt("arg_radius_bottom_left", radiusBottomLeft)
            putInt("arg_gravity", gravity)
            // Each of these keys is written only after its setter has run, so the fragment finds
            // the key absent otherwise.
            backgroundRes?.let { putInt("arg_background_res", it) }
            backgroundColor?.let { putInt("arg_background_color", it) }
            putString("arg_from_label", fromLabel)
            putBoolean("arg_use_bottom_close", useBottomClose)
            putBoolean("arg_landscape_custom_height", landscapeCustomHeight)
            putBoolean("arg_landscape_custom_width", landscapeCustomWidth)
            putBoolean("arg_landscape_custom_gravity", landscapeCustomGravity)
            putBoolean("arg_show_dim", showDim)
            putBoolean("arg_show_dim_force", showDimForce)
            // Written as given, including null when setMonitorPageService was never called or was
            // passed null.
            putString("arg_monitor_page_service", monitorPageService)
            putBoolean("arg_cancel_on_touch_outside", cancelOnTouchOutside)
            putInt("arg_height_percent", heightPercent)
            putInt("arg_width_percent", widthPercent)
            putInt("arg_rate_height", rateHeight)
            putBoolean("arg_pull_down_indicator_not_show", pullDownIndicatorNotShow)
            putInt("arg_pull_down_height", pullDownHeight)
            putBoolean("arg_show_close", showClose)
            putBoolean("arg_show_back", showBack)
            putBoolean("arg_hide_poster", hidePoster)
            putBoolean("arg_pull_down_close", pullDownClose)
            putString("fallback_schema", fallbackSchema)
            // Stored as a number, not a name; see HybridType for the mapping.
            putInt("hybrid_type", hybridType.ordinal)
            putBoolean("arg_enable_share", enableShare)
            putString("arg_pull_down_indicator_color", pullDownIndicatorColor)
            // Kotlin's toString on a null reference yields the text "null". With the primary
            // constructor, or a null extraData, this key therefore holds "null" rather than being
            // absent.
            putString("arg_extra_data", extraData.toString())
            putString("arg_popup_type", popupType)
            putBoolean("arg_load_taro", loadTaro)
            putBoolean("arg_need_animation", needAnimation)
        }
        // The arguments are attached before bindBridge receives the monitor, which may be null if
        // setMonitor was never called.
        dialog.arguments = args
        dialog.bindBridge(monitor)
        return dialog
    }
}
