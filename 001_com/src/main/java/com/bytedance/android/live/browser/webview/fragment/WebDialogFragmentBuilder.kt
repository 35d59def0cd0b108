/*
 * Declares a fluent builder for a web dialog fragment. Each setter records one size, shape,
 * appearance or behaviour option and returns a builder, so calls can be chained in any order.
 * build() comes last and turns the collected options into a BaseWebDialogFragment.
 */
package com.bytedance.android.live.browser.webview.fragment

import com.bytedance.android.live.browser.PageMonitor

interface WebDialogFragmentBuilder {
    fun setWidth(width: Int): WebDialogFragmentBuilder

    fun setHeight(height: Int): WebDialogFragmentBuilder

    fun setMargin(margin: Int): WebDialogFragmentBuilder

    /**
     * Sets one radius for all corners. In WebDialogFragmentBuilderImpl this also zeroes any
     * per-corner radii set earlier, so when combining it with setRadiusCorners, call this one
     * first.
     */
    fun setRadius(radius: Int): WebDialogFragmentBuilder

    /**
     * Per-corner radii, given clockwise from the top-left corner as the parameter names read.
     */
    fun setRadiusCorners(
        radiusTopLeft: Int,
        radiusTopRight: Int,
        radiusBottomRight: Int,
        radiusBottomLeft: Int
    ): WebDialogFragmentBuilder
    fun setGravity(gravity: Int): WebDialogFragmentBuilder
    fun setPullDownHeight(pullDownHeight: Int): WebDialogFragmentBuilder
    fun setFromLabel(fromLabel: String): WebDialogFragmentBuilder
    fun setHorizontalWidth(horizontalWidth: Int): WebDialogFragmentBuilder
    fun setHorizontalHeight(horizontalHeight: Int): WebDialogFragmentBuilder
    fun setUseBottomClose(useBottomClose: Boolean): WebDialogFragmentBuilder
    fun setLandscapeCustomHeight(landscapeCustomHeight: Boolean): WebDialogFragmentBuilder
    fun setLandscapeCustomWidth(landscapeCustomWidth: Boolean): WebDialogFragmentBuilder
    fun setLandscapeCustomGravity(landscapeCustomGravity: Boolean): WebDialogFragmentBuilder
    /**
     * In WebDialogFragmentBuilderImpl, any call also marks the dim choice as explicit, separately
     * from the value passed.
     */
    fun setShowDim(showDim: Boolean): WebDialogFragmentBuilder
    fun setMonitorPageService(monitorPageService: String?): WebDialogFragmentBuilder
    fun setCancelOnTouchOutside(cancelOnTouchOutside: Boolean): WebDialogFragmentBuilder
    fun setHeightPercent(heightPercent: Int): WebDialogFragmentBuilder
    fun setWidthPercent(widthPercent: Int): WebDialogFragmentBuilder
    fun setRateHeight(rateHeight: Int): WebDialogFragmentBuilder
    fun setPullDownIndicatorNotShow(pullDownIndicatorNotShow: Boolean): WebDialogFragmentBuilder
    fun setShowClose(showClose: Boolean): WebDialogFragmentBuilder
    fun setShowBack(showBack: Boolean): WebDialogFragmentBuilder
    fun setHidePoster(hidePoster: Boolean): WebDialogFragmentBuilder
    fun setPullDownClose(pullDownClose: Boolean): WebDialogFragmentBuilder
    fun setEnableShare(enableShare: Boolean): WebDialogFragmentBuilder
    fun setPullDownIndicatorColor(pullDownIndicatorColor: String?): WebDialogFragmentBuilder
    fun setPopupType(popupType: String?): WebDialogFragmentBuilder
    fun setMonitor(monitor: PageMonitor?): WebDialogFragmentBuilder
    fun setBackgroundRes(backgroundRes: Int): WebDialogFragmentBuilder

    /** The dialog's background as a colour value (the argument arg_background_color). */
    fun setBackgroundColor(backgroundColor: Int): WebDialogFragmentBuilder
    fun setLoadTaro(loadTaro: Boolean): WebDialogFragmentBuilder
    fun setNeedAnimation(needAnimation: Boolean): WebDialogFragmentBuilder
    /**
     * Ends the chain by packing every recorded option into the fragment's arguments and returning
     * that fragment.
     */
    fun build(): BaseWebDialogFragment
}
