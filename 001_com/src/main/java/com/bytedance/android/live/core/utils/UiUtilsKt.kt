/*
 * Gathers UI helpers for resources, main-thread work, dp/px conversion, visibility and value
 * matching. Colors and conversions read the host's application context through
 * HostServiceProvider, so they need no Context argument. runOnMainThread either runs work at once
 * or posts it through one shared main-looper Handler. Every function except the four top-level
 * dpToPx/dpToPxInt wrappers first calls PatchProxy.proxy with the file-level quickRedirect.
 */
package com.bytedance.android.live.core.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import com.bytedance.android.livehostapi.HostServiceProvider
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

private var quickRedirect: ChangeQuickRedirect? = null

/**
 * colorRes is passed as a drawable resource id to ContextCompat.getDrawable, which resolves it
 * against this context's theme.
 */
fun Context.getDrawableCompat(colorRes: Int): Drawable? {
    return PatchProxy.proxy(arrayOf<Any>(this, colorRes), null, quickRedirect, true, 8195)
            .let {
                if (it.isSupported) it.result as Drawable? else ContextCompat.getDrawable(this, colorRes)
            }
}

/**
 * Built with the main Looper when the file's class loads, so anything posted from any thread runs
 * on the UI thread.
 */
private val mainHandler: Handler = Handler(Looper.getMainLooper())

/**
 * Needs HostServiceProvider to already hold a context, because the color is resolved against its
 * application context rather than against an activity.
 */
public fun getColorCompat(colorRes: Int): Int {
    return PatchProxy.proxy(arrayOf<Any>(colorRes), null, quickRedirect, true, 8180)
            .let {
                if (it.isSupported) it.result as Int
                else ContextCompat.getColor(HostServiceProvider.getContext().applicationContext, colorRes)
            }
}

/**
 * Runs [action] on the main thread: at once when already there and no delay is given, else posted.
 * */
public fun runOnMainThread(delayMs: Long = 0L, action: () -> Unit) {
    if (PatchProxy.proxy(arrayOf<Any>(delayMs, action), null, quickRedirect, true, 8179).isSupported) {
        return
    }
    when {
        delayMs <= 0L -> {
            // Only the current looper decides. A zero or negative delay from a background thread
            // is still posted, so the action runs later on the main thread, after runOnMainThread
            // has returned.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action.invoke()
            } else {
                // MainThreadRunnable turns the lambda into a Runnable for the Handler; the delayed
                // branch wraps it the same way.
                mainHandler.post(MainThreadRunnable(action))
            }
        }
        else -> mainHandler.postDelayed(MainThreadRunnable(action), delayMs)
    }
}

/**
 * The 0.5f added after scaling makes a later toInt round to nearest for positive values. For
 * example, 10f at density 2.625 gives 26.75f, which dpToPxInt turns into 26. For negative input,
 * -10f at density 2 gives -19.5f, which becomes -19.
 */
public fun Float.dpToPx(): Float {
    return PatchProxy.proxy(arrayOf<Any>(this), null, quickRedirect, true, 8177)
            .let {
                if (it.isSupported) it.result as Float
                else this * HostServiceProvider.getContext().applicationContext.resources.displayMetrics.density + 0.5f
            }
}

/**
 * Goes through the Float version, so the same 0.5f offset applies, e.g. 10 at density 3 gives
 * 30.5f.
 */
public fun Int.dpToPx(): Float {
    return PatchProxy.proxy(arrayOf<Any>(this), null, quickRedirect, true, 8187)
            .let {
                if (it.isSupported) it.result as Float else this.toFloat().dpToPx()
            }
}

/**
 * Also adds 0.5f after dividing, so 30f px at density 3 gives 10.5f, not 10f.
 */
public fun Float.pxToDp(): Float {
    return PatchProxy.proxy(arrayOf<Any>(this), null, quickRedirect, true, 8191)
            .let {
                if (it.isSupported) it.result as Float
                else this / HostServiceProvider.getContext().applicationContext.resources.displayMetrics.density + 0.5f
            }
}

/**
 * toInt truncates toward zero, so the result rests on the 0.5f that dpToPx already added.
 */
public fun Float.dpToPxInt(): Int {
    return PatchProxy.proxy(arrayOf<Any>(this), null, quickRedirect, true, 8185)
            .let {
                if (it.isSupported) it.result as Int else this.dpToPx().toInt()
            }
}

public fun Int.dpToPxInt(): Int {
    return PatchProxy.proxy(arrayOf<Any>(this), null, quickRedirect, true, 8183)
            .let {
                if (it.isSupported) it.result as Int else this.dpToPx().toInt()
            }
}

/** The conversions in the form their callers also use, dpToPxInt(20) as well as 20.dpToPxInt(). */
@JvmName("dpToPxOf")
public fun dpToPx(dp: Int): Float = dp.dpToPx()

@JvmName("dpToPxOf")
public fun dpToPx(dp: Float): Float = dp.dpToPx()

@JvmName("dpToPxIntOf")
public fun dpToPxInt(dp: Int): Int = dp.dpToPxInt()

@JvmName("dpToPxIntOf")
public fun dpToPxInt(dp: Float): Int = dp.dpToPxInt()

/**
 * GONE also frees the view's space in layout, while the INVISIBLE of setVisibilityInVisible keeps
 * it.
 */
public fun View.setVisibilityGone() {
    if (PatchProxy.proxy(arrayOf<Any>(this), null, quickRedirect, true, 8184).isSupported) {
        return
    }
    UIUtils.setViewVisibility(this, View.GONE)
}

public fun View.setVisibilityInVisible() {
    if (PatchProxy.proxy(arrayOf<Any>(this), null, quickRedirect, true, 8193).isSupported) {
        return
    }
    UIUtils.setViewVisibility(this, View.INVISIBLE)
}

public fun View.setVisibilityVisible() {
    if (PatchProxy.proxy(arrayOf<Any>(this), null, quickRedirect, true, 8178).isSupported) {
        return
    }
    UIUtils.setViewVisibility(this, View.VISIBLE)
}

/**
 * Matching uses equals through ==, so 2.isAnyOf(1, 2) is true but 2.isAnyOf(2L) is false, since a
 * boxed Int never equals a Long. With no args the result is false.
 */
public fun Any.isAnyOf(vararg args: Any): Boolean {
    return PatchProxy.proxy(arrayOf<Any>(this, args), null, quickRedirect, true, 8189)
            .let {
                if (it.isSupported) it.result as Boolean else args.any { other -> other == this }
            }
}
