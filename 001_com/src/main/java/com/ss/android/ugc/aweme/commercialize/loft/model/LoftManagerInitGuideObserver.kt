/*
 * Fades two guide views as a Float value changes. Each value is divided by
 * guide.refreshLayoutHeight, and the result is subtracted from 1 to give the alpha of whichever
 * guide view is visible. guide, strongGuide and weakGuide must be assigned before the first
 * onChanged, or the lateinit access throws.
 */
package com.ss.android.ugc.aweme.commercialize.loft.model

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LoftManagerInitGuideObserver<T> : Observer<Float> {

    lateinit var guide: PullGuide
    lateinit var strongGuide: ViewGroup
    lateinit var weakGuide: ViewGroup

    override fun onChanged(value: Float?) {
        if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 73764).isSupported) {
            return
        }
        val processNumber = value ?: return
        // With refreshLayoutHeight 400 and a value of 100, this gives 0.25, so visible guides show
        // at 0.75 alpha.
        val alpha = processNumber / guide.refreshLayoutHeight
        if (strongGuide.visibility == View.VISIBLE) strongGuide.alpha = 1F - alpha
        if (weakGuide.visibility == View.VISIBLE) weakGuide.alpha = 1F - alpha
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
