/*
 * Supplies a new CompositeDisposable each time it is invoked, so every caller of this shared
 * Function0 gets its own bag rather than a single shared one.
 */
package com.bytedance.android.livesdk.wgamex.gameinvite

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.functions.Function0

object DisposableBagProvider : Function0<CompositeDisposable> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Unless a patch supplies the result, each call builds a new, empty CompositeDisposable.
     */
    override fun invoke(): CompositeDisposable = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39394).let {
        if (it.isSupported) {
            return@let it.result as CompositeDisposable
        }
        return@let CompositeDisposable()
    }
}
