/*
 * Builds and runs the audience-side score-finish fragment. newInstance stores a score that
 * getScoreValue returns, and createScoreSubscription schedules the fragment's own dismissal on the
 * main thread. Every method except getScoreValue first calls PatchProxy.proxy and, when the result
 * reports isSupported, uses that result or returns early instead of running its own body.
 */
package com.bytedance.android.livesdk.widget.ktv

import com.bytedance.android.livesdk.lyrics.view.AbsKtvScoreFinishFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class KtvAudienceScoreFinishFragment : AbsKtvScoreFinishFragment() {

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        private var companionPatchRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun newInstance(score: Float): AbsKtvScoreFinishFragment? {
            // The array carries the call's arguments. When isSupported is set, the proxied result
            // is returned as is, and the nullable cast lets it be null.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(score), this, companionPatchRedirect, false, 40164)
            if (result.isSupported) {
                return result.result as AbsKtvScoreFinishFragment?
            }
            val fragment = KtvAudienceScoreFinishFragment()
            fragment.score = score
            return fragment
        }
    }

    @JvmField
    var score : Float = 0.0f

    override fun getScoreValue(): Float {
        return score
    }

    // Dismisses the fragment automatically ten seconds after it is shown.
    override fun createScoreSubscription() : Disposable {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 40168)
        if (result.isSupported) {
            return result.result as Disposable
        }
        // The timer emits once, and observeOn delivers that emission on the main thread.
        // dismissAllowingStateLoss does not throw if the state has already been saved. Disposing
        // the returned Disposable cancels the pending dismissal.
        return Observable.timer(10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Long> {
            // This check has its own id, so it can suppress just this one dismissal.
            if (!PatchProxy.proxy(arrayOf(it), this, patchRedirect, false, 40165).isSupported) { dismissAllowingStateLoss() }
        })
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 40170).isSupported) {
            return
        }
        super.onDestroyView()
    }


}
