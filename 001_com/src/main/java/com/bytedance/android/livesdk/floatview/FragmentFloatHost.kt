/*
 * Declares fragment operations (attach, detach, show, hide, replace) that an implementer performs,
 * each given both the fragment and the FrameLayout root it lives in.
 */
package com.bytedance.android.livesdk.floatview

import android.widget.FrameLayout
import androidx.fragment.app.Fragment

interface FragmentFloatHost {
    fun attachFragment(fragment: Fragment, root: FrameLayout)

    fun detachFragment(fragment: Fragment, root: FrameLayout)

    fun showFragment(fragment: Fragment, root: FrameLayout)

    fun hideFragment(fragment: Fragment, root: FrameLayout)

    fun replaceFragment(fragment: Fragment, root: FrameLayout)
}
