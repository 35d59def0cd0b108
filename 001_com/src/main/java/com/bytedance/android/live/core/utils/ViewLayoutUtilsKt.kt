/*
 * Reads and changes a view's layout params through margin, gravity and size setters, a margin
 * getter, and builders that turn any LayoutParams into FrameLayout.LayoutParams. Each setter
 * changes the view's current params object and assigns it back to layoutParams, which makes the
 * view request a new layout. When the params are absent or of the wrong type, the setter does
 * nothing. addViewWithMargins and toFrameLayoutParams both use the private
 * createFrameLayoutParams, which copies the old params and then overrides only the values that
 * were given.
 */
package com.bytedance.android.live.core.utils

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

private var quickRedirect: ChangeQuickRedirect? = null

/**
 * Returns 0 when layoutParams is null or carries no margins, as with a plain
 * ViewGroup.LayoutParams.
 */
fun View.getLayoutMarginLeft(): Int {
    return PatchProxy.proxy(arrayOf<Any>(this), null, quickRedirect, true, 8010)
            .let {
                if (it.isSupported) it.result as Int else (this.layoutParams as? ViewGroup.MarginLayoutParams)
                        ?.leftMargin
            } ?: 0
}

/**
 * Infix, so callers may write view setLayoutMarginLeft 16. The value is in pixels, the unit
 * MarginLayoutParams stores.
 */
public infix fun View.setLayoutMarginLeft(leftMargin: Int) {
    if (PatchProxy.proxy(arrayOf<Any>(this, leftMargin), null, quickRedirect, true, 8009).isSupported) {
        return
    }
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.leftMargin = leftMargin
        // Assigning the same object back is what makes the view request a layout; changing the
        // field alone would not make it measure again.
        this.layoutParams = it
    }
}

public infix fun View.setLayoutMarginTop(topMargin: Int) {
    if (PatchProxy.proxy(arrayOf<Any>(this, topMargin), null, quickRedirect, true, 8015).isSupported) {
        return
    }
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = topMargin
        this.layoutParams = it
    }
}

public infix fun View.setLayoutMarginRight(rightMargin: Int) {
    if (PatchProxy.proxy(arrayOf<Any>(this, rightMargin), null, quickRedirect, true, 8014).isSupported) {
        return
    }
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.rightMargin = rightMargin
        this.layoutParams = it
    }
}

public infix fun View.setLayoutMarginBottom(bottomMargin: Int) {
    if (PatchProxy.proxy(arrayOf<Any>(this, bottomMargin), null, quickRedirect, true, 8019).isSupported) {
        return
    }
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.bottomMargin = bottomMargin
        this.layoutParams = it
    }
}

/**
 * Only FrameLayout.LayoutParams get the gravity. Params of other parent types are left as they
 * are, even those with their own gravity field.
 */
public infix fun View.setLayoutGravity(gravity: Int) {
    if (PatchProxy.proxy(arrayOf<Any>(this, gravity), null, quickRedirect, true, 8021).isSupported) {
        return
    }
    (this.layoutParams as? FrameLayout.LayoutParams)?.let {
        it.gravity = gravity
        this.layoutParams = it
    }
}

/**
 * Works on any params, since width and height live in the base class. It takes a pixel size,
 * MATCH_PARENT or WRAP_CONTENT.
 */
public infix fun View.setLayoutHeight(height: Int) {
    if (PatchProxy.proxy(arrayOf<Any>(this, height), null, quickRedirect, true, 8008).isSupported) {
        return
    }
    this.layoutParams?.let {
        it.height = height
        this.layoutParams = it
    }
}

public infix fun View.setLayoutWidth(width: Int) {
    if (PatchProxy.proxy(arrayOf<Any>(this, width), null, quickRedirect, true, 8005).isSupported) {
        return
    }
    this.layoutParams?.let {
        it.width = width
        this.layoutParams = it
    }
}

/**
 * Always builds new params, so changing the result leaves the original untouched. A null receiver
 * yields 0 by 0 params.
 */
public fun ViewGroup.LayoutParams?.toFrameLayoutParams(): FrameLayout.LayoutParams {
    return PatchProxy.proxy(arrayOf<Any?>(this), null, quickRedirect, true, 8013)
            .let { if (it.isSupported) it.result as FrameLayout.LayoutParams else this.createFrameLayoutParams() }
}

/**
 * A null argument keeps the value from the view's existing params. For example, a view with
 * MATCH_PARENT by 100 params and left = 8 is added as MATCH_PARENT by 100 with an 8 px left
 * margin. addView throws if the view already has a parent.
 */
public fun FrameLayout.addViewWithMargins(
    view: View,
    width: Int? = null,
    height: Int? = null,
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
    gravity: Int? = null
) {
    if (PatchProxy.proxy(arrayOf<Any?>(this, view, width, height, left, top, right, bottom, gravity), null,
                    quickRedirect, true, 8018).isSupported) {
        return
    }
    // A view that has never been given params has null layoutParams here, so it starts from 0 by
    // 0.
    this.addView(view, view.layoutParams.createFrameLayoutParams(width, height, left, top, right, bottom, gravity))
}

private fun ViewGroup.LayoutParams?.createFrameLayoutParams(
    width: Int? = null,
    height: Int? = null,
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
    gravity: Int? = null,
): FrameLayout.LayoutParams {
    return PatchProxy.proxy(arrayOf<Any?>(this, width, height, left, top, right, bottom, gravity), null, quickRedirect, true, 8011)
            .let {
                // This return leaves the whole function, so a patch result skips the overrides in
                // apply below. The FrameLayout branch must be tested before its MarginLayoutParams
                // superclass, and that one before the base class, or gravity and margins would be
                // lost. The cast picks the MarginLayoutParams copy constructor, which copies size
                // and margins but not gravity, so gravity is copied by hand. The base-class branch
                // starts with zero margins.
                if (it.isSupported) return it.result as FrameLayout.LayoutParams
                else when (this) {
                    is FrameLayout.LayoutParams -> FrameLayout.LayoutParams(this as ViewGroup.MarginLayoutParams).also { params -> params.gravity = this.gravity }
                    is ViewGroup.MarginLayoutParams -> FrameLayout.LayoutParams(this)
                    is ViewGroup.LayoutParams -> FrameLayout.LayoutParams(this)
                    else -> FrameLayout.LayoutParams(0, 0, 0)
                }
            }
            .apply {
                // Overrides run after the copy, so each non-null argument wins over the old value
                // in every branch, including the null-receiver one.
                width?.let { this.width = it }
                height?.let { this.height = it }
                gravity?.let { this.gravity = it }
                left?.let { this.leftMargin = it }
                top?.let { this.topMargin = it }
                right?.let { this.rightMargin = it }
                bottom?.let { this.bottomMargin = it }
            }
}

/** The width its layout params ask for (a size or MATCH_PARENT / WRAP_CONTENT). */
val View.layoutWidth: Int get() = layoutParams.width

/** The height its layout params ask for (a size or MATCH_PARENT / WRAP_CONTENT). */
val View.layoutHeight: Int get() = layoutParams.height
