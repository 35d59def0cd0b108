/*
 * Runs a game's pre-start flow, an introduction dialog and a countdown loading dialog, and reports
 * progress through the caller's Runnables. show closes any open dialogs and reads need_game_desc
 * and loading_time from gameItem.gameExtra. Depending on type, it then shows the intro alone, the
 * loading alone, or the intro followed by the loading, skipping steps that aren't needed and
 * running onFinished at once when none remain. The dialog listeners read the Runnable fields only
 * when they fire, so reset, which dismisses the dialogs and nulls every callback, silences
 * anything still pending.
 */
package com.bytedance.android.livesdk.chatroom.game2

import android.content.Context
import android.view.View
import com.bytedance.android.live.broadcast.api.model.InteractItem
import com.bytedance.android.livesdk.chatroom.ui.CountdownDialog
import com.bytedance.android.livesdk.chatroom.ui.GameIntroductionDialog
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * type takes the show-all path for any value other than the intro-only and loading-only constants.
 */
class GameInteractHelper constructor(
    private val context:Context,
    private val gameItem:InteractItem,
    private val dataCenter: DataCenter,
    @JvmField var onIntroConfirm:Runnable? = null,
    @JvmField var onLoadingSuccess: Runnable?,
    @JvmField var onLoadingCancel: Runnable?,
    @JvmField var onFinished: Runnable?,
    private val type:Int = TYPE_SHOW_ALL
){
    /**
     * Kept so dismissDialogs can close them; the references stay set after dismissing.
     */
    private var introDialog: GameIntroductionDialog? = null
    private var loadingDialog: CountdownDialog? = null

    private fun dismissDialogs() {
        if (PatchProxy.proxy(emptyArray<Any?>(), this, redirect, false, 19340).isSupported) {
            return
        }

        loadingDialog?.dismiss()
        introDialog?.dismiss()
    }

    fun show() {
        if (PatchProxy.proxy(emptyArray<Any?>(), this, redirect, false, 19341).isSupported) {
            return
        }

        // Dismissing first keeps a repeated show from stacking a second set of dialogs.
        dismissDialogs()

        // A missing gameExtra counts as no description and zero loading time, so show runs
        // onFinished right away. Example: loading_time 0 gives showLoading false, while
        // loading_time 3 gives true.
        val needGameDesc: Boolean = gameItem.gameExtra?.need_game_desc ?: false
        val loadingTime: Int = gameItem.gameExtra?.loading_time ?: 0
        val showLoading =  loadingTime > 0

        when (type) {
            TYPE_ONLY_INTROS -> {
                if (needGameDesc) {
                    introDialog = GameIntroductionDialog.show(context, gameItem, dataCenter,
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                if (!PatchProxy.proxy(arrayOf(v), this, null, false, 19335).isSupported) {
                                    // In intro-only mode, confirming finishes at once without any
                                    // loading step.
                                    onIntroConfirm?.run()
                                    onFinished?.run()
                                }
                            }
                        }, true)
                } else {
                    onFinished?.run()
                }
            }
            TYPE_ONLY_LOADINGS -> {
                if (showLoading) {
                    showLoading()
                } else {
                    onFinished?.run()
                }
            }
            else -> {
                if (needGameDesc) {
                    introDialog = GameIntroductionDialog.show(context, gameItem, dataCenter,
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                if (!PatchProxy.proxy(arrayOf(v), this, null, false, 19336).isSupported) {
                                    onIntroConfirm?.run()
                                    // showLoading was computed when show ran and is not re-read at
                                    // click time.
                                    if (showLoading) {
                                        showLoading()
                                    } else {
                                        onFinished?.run()
                                    }
                                }
                            }
                        })
                } else {
                    if (showLoading) {
                        showLoading()
                    } else {
                        onFinished?.run()
                    }
                }
            }
        }
    }

    /**
     * After reset, show still runs, but nothing is signalled until new Runnables are assigned.
     */
    fun reset() {
        if (PatchProxy.proxy(emptyArray<Any?>(), this, redirect, false, 19342).isSupported) {
            return
        }

        dismissDialogs()

        onIntroConfirm = null
        onLoadingSuccess = null
        onLoadingCancel = null
        onFinished = null
    }

    fun showLoading() {
        if (PatchProxy.proxy(emptyArray<Any?>(), this, redirect, false, 19339).isSupported) {
            return
        }

        // Nothing is shown when gameExtra is null. show only calls this with loading_time above
        // zero, which requires gameExtra.
        gameItem.gameExtra?.let {
            // onStart runs onLoadingSuccess; onFinish runs onLoadingCancel and then onFinished, in
            // that order.
            loadingDialog = CountdownDialog.show(context, it.loading_time, it.loading_text, object : CountdownDialog.LoadingListener {
                override fun onStart() {
                    if (PatchProxy.proxy(emptyArray<Any?>(), this, null, false, 19338).isSupported) {
                        return
                    }

                    onLoadingSuccess?.run()
                }

                override fun onFinish() {
                    if (PatchProxy.proxy(emptyArray<Any?>(), this, null, false, 19337).isSupported) {
                        return
                    }

                    onLoadingCancel?.run()
                    onFinished?.run()
                }
            })
        }
    }

    companion object {
        @JvmField
        var redirect: ChangeQuickRedirect? = null

        /**
         * Mode values for type: show matches on the intro-only and loading-only values, and
         * handles every other value, this one included, as show-all.
         */
        private val TYPE_SHOW_ALL:Int = 1


        private val TYPE_ONLY_INTROS:Int = 2

        private val TYPE_ONLY_LOADINGS:Int = 3
    }
}
