/*
 * Picks the on-screen width and height for an image message from the image's width-to-height
 * ratio, using six ratio bands. The bands are built from three dimension resources that are read
 * once, when the object is initialised. Each band uses either a fixed pair of sizes or one fixed
 * side, with the other side derived from the ratio and then capped. When a drawee view is passed,
 * its scale type is also forced to center-crop.
 */
package com.ss.android.ugc.aweme.im.sdk.utils

import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.SimpleDraweeView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.JvmStatic

/**
 * 聊天界面里的图片消息条目是一个固定比例的大小。
 * 这里就用来定义不同比例下，应该是显示多大。
 */
object ImageSizeUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * These are vals computed at object initialisation, so resource changes after that are not
     * reflected here.
     */
    private val minDimension = AppContextManager.INSTANCE.applicationContext.resources.getDimensionPixelSize(2131427814)
    private val maxDimension = AppContextManager.INSTANCE.applicationContext.resources.getDimensionPixelSize(2131427816)
    private val midDimension = AppContextManager.INSTANCE.applicationContext.resources.getDimensionPixelSize(2131427815)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun calculateImageSize(view: SimpleDraweeView?, width: Float, height: Float): Array<Int> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view, width, height), null, changeQuickRedirect, true, 125780)
        if (result.isSupported) {
            return result.result as Array<Int>
        }

        var targetWidth = 0f
        var targetHeight = 0f
        // A zero height with a positive width gives an infinite ratio, and zero over zero gives
        // NaN; both fail every band test and fall to the last branch, while a negative ratio lands
        // in the first.
        var targetDimensionRatio = width / height
        if (targetDimensionRatio <= 0.5625f) {
            // 宽高比不大于 9:16
            targetWidth = minDimension.toFloat()
            targetHeight = midDimension.toFloat()
        } else if (targetDimensionRatio > 0.5625f && targetDimensionRatio <= 0.75f) {
            // 9:16 到 3:4
            targetHeight = midDimension.toFloat()
            // Example: a 600×800 image has ratio 0.75, so it lands here with height = mid and
            // width = 0.75 × mid, capped at max.
            targetWidth = targetDimensionRatio * targetHeight
            if (targetWidth > maxDimension) targetWidth = maxDimension.toFloat()
        } else if (targetDimensionRatio > 0.75f && targetDimensionRatio <= 1) {
            // 3:4 到 1:1
            targetWidth = maxDimension.toFloat()
            // The bands are half-open: a ratio of exactly 1 stays in this band, exactly 4/3 goes
            // to the fifth band and exactly 16/9 to the last.
            targetHeight = targetWidth / targetDimensionRatio
            if (targetHeight > midDimension) targetHeight = midDimension.toFloat()
        } else if (targetDimensionRatio > 1 && targetDimensionRatio < 4 / 3f) {
            // 1:1 到 4:3
            targetHeight = maxDimension.toFloat()
            targetWidth = targetDimensionRatio * targetHeight
            if (targetWidth > midDimension) targetWidth = midDimension.toFloat()
        } else if (targetDimensionRatio >= 4 / 3f && targetDimensionRatio < 16 / 9f) {
            // 4:3 到 16:9
            targetWidth = midDimension.toFloat()
            targetHeight = targetWidth / targetDimensionRatio
            if (targetHeight > maxDimension) targetHeight = maxDimension.toFloat()
        } else {
            // 不小于 16:9
            targetWidth = midDimension.toFloat()
            targetHeight = minDimension.toFloat()
        }

        // Without a view only the size is computed; the cast expects the drawee's hierarchy to be
        // a GenericDraweeHierarchy.
        if (view != null) {
            val hierarchy = view.hierarchy as GenericDraweeHierarchy
            // 强制显示为CENTER_CROP
            hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
        }

        // toInt truncates toward zero, so a derived side of 150.9 becomes 150.
        return arrayOf(targetWidth.toInt(), targetHeight.toInt())
    }
}
