/*
 * Handles float view events for VideoFloatWindowManager, working on the window returned by its
 * floatWindow getter; when that is null, size and configuration events do nothing. A size change
 * resizes and repositions the window, a configuration change pulls it back inside the screen,
 * close and drag both dismiss it through the manager, and restore launches the host app. Each
 * handler first asks PatchProxy with patchRedirect and returns at once when the call is reported
 * as supported.
 */
package com.bytedance.android.livesdk.floatview

import android.content.res.Configuration
import com.bytedance.android.live.service.HostContext
import com.bytedance.android.livesdk.floatwindow.FloatWindow
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FloatWindowCallback(private val manager: VideoFloatWindowManager):FloatViewListener{



    override fun onFloatViewSizeChanged(width: Int, height: Int) {
        if (PatchProxy.proxy(arrayOf(width,height), this, patchRedirect, false, 28592).isSupported) {
            return
        }
        manager.floatWindow?.run {
            // The size is applied first, and the position below is computed from the same width
            // and height.
            layout.updateSize(width,height)
            val screenWidth: Int = UIUtils.getScreenWidth(HostContext.getApplication())
            val screenHeight: Int = UIUtils.getScreenHeight(HostContext.getApplication())
            // The shorter screen side is taken as the width and the longer as the height, so the
            // target spot is the same whether the device is held upright or sideways.
            val min = kotlin.math.min(screenWidth, screenHeight)
            val dip2Px = UIUtils.dip2Px(HostContext.getApplication(), VideoFloatWindowManager.MARGIN_DP).toInt()
            val max = kotlin.math.max(screenWidth, screenHeight)
            // The bottom gap uses WINDOW_HEIGHT_DP, not the margin. For example, at density 3 with
            // a 1080x2340 screen and a 300x500 window, the offsets are 36 px and 486 px, so x =
            // 1080 - 300 - 36 = 744 and y = 2340 - 500 - 486 = 1354.
            val dip2Px2 = UIUtils.dip2Px(HostContext.getApplication(), VideoFloatWindowManager.WINDOW_HEIGHT_DP).toInt()

            // Places the window in the bottom-right corner of the portrait screen.
            layout.updatePosition(min - width - dip2Px, max - height - dip2Px2)
            refresh()
        }
    }

    override fun onFloatViewConfigChanged(newConfig: Configuration) {
        if (PatchProxy.proxy(arrayOf<Any?>(newConfig), this, patchRedirect, false, 28594).isSupported) {
            return
        }
        manager.floatWindow?.run {

            // Inside run, this is the FloatWindow, so the check uses FloatWindow's own redirect;
            // the return leaves onFloatViewConfigChanged when there is no view to measure.
            if (PatchProxy.proxy(arrayOf<Any?>(newConfig), this, FloatWindow.changeQuickRedirect, false, 28730).isSupported || newConfig == null || getView() == null) {
                return
            }
            val layoutParams = layout ?: return
            val x: Int = layoutParams.getX()
            val y: Int = layoutParams.getY()
            val width: Int = getView().width
            val height: Int = getView().height
            var changed = false
            val screenWidth: Int = UIUtils.getScreenWidth(config.context)
            val screenHeight: Int = UIUtils.getScreenHeight(config.context)

            // Keeps the window inside the screen after a configuration change.
            var newX = x
            var newY = y
            if (x < config.leftMargin) {
                newX = config.leftMargin
                changed = true
            }
            // The right clamp tests newX after the left clamp, so if the window is wider than the
            // space between the margins, the right clamp wins. Example: screenWidth 1080, width
            // 300, rightMargin 20 and x 900 give newX = 760.
            if (newX > screenWidth - width - config.rightMargin) {
                newX = (screenWidth - config.rightMargin) - width
                changed = true
            }
            // The vertical bounds use 0 and the full screen height, with no margins.
            if (y < 0) {
                newY = 0
                changed = true
            }
            if (newY > screenHeight - height) {
                newY = screenHeight - height
                changed = true
            }

            // The position is written only when a clamp moved it.
            if (changed) {
                layoutParams.updatePosition(newX, newY)
            }
        }
}

    override fun onFloatViewHide() {

    }

    override fun onFloatViewClose() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 28593).isSupported) {
            return
        }
        manager.dismiss()
    }

    /**
     * The window is not dismissed here; only the host app is launched by its own package name.
     */
    override fun onFloatViewRestore() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 28595).isSupported) {
            return
        }
        PackageLauncher.launchApp(HostContext.getApplication(), HostContext.getApplication().packageName)
    }

    override fun onFloatViewShow() {}


    companion object{
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Dragging dismisses the window, the same as closing it.
     */
    override fun onFloatViewDrag() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 28591).isSupported) {
            return
        }
        manager.dismiss()
    }

}
