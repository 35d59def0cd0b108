/*
 * Supplies the subscribe step of an RxJava Single. On subscription it picks a status for the
 * lyrics view model from the KTV config and the model's score mode.
 */
package com.bytedance.android.live.broadcast.dialog.ktv.view

import android.view.View
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class LyricsSubscriber<T>(private val lyricsView: KtvSingLyricsView) : SingleOnSubscribe<T> {

    companion object {
        @JvmField var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun subscribe(emitter: SingleEmitter<T>) {
        if (PatchProxy.proxy(arrayOf(emitter), this, patchRedirect, false, 1722)
                .isSupported
        ) {
            return
        }
        // Both checks must pass: the config flag must equal 1 and scoreMode must hold true. A null
        // view model or a null scoreMode value falls through to the else branch.
        if (LiveConfigSettingKeys.LIVE_KTV_CONFIG.value.ktvScoreEnabled == 1
            && lyricsView.viewModel?.scoreMode?.value == true
        ) {
            // View.GONE is passed here and View.INVISIBLE otherwise. With a null viewModel,
            // neither call has any effect.
            lyricsView.viewModel?.changeStatus(View.GONE)
        } else {
            lyricsView.viewModel?.changeStatus(View.INVISIBLE)
        }
    }
}
