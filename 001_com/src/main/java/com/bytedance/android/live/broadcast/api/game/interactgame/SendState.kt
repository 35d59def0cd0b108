/*
 * Models a sent invite that counts down from ten and publishes each remaining value to observers.
 * Building a SendState starts the timer at once. Each tick on the main thread writes leftTime and
 * pushes it into a BehaviorSubject; at zero it disposes the timer and completes the subject.
 * release() stops the timer early. Field order matters: leftTime reads maxTime and the subject
 * reads leftTime, so moving either declaration above what it reads would seed it with 0.
 */
package com.bytedance.android.live.broadcast.api.game.interactgame

import com.bytedance.android.livesdk.utils.RxTimers
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class SendState(@JvmField val inviteInfo: GameInviteInfo) : BaseInviteState() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        @JvmField
        var tickPatchRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    val maxTime: Int = 10
    @JvmField
    var leftTime = maxTime
    private val leftTimeSubject: BehaviorSubject<Int> =
        BehaviorSubject.createDefault(leftTime)
    // 倒计时：每秒更新剩余时间，到0时停止
    private val countdownDisposable: Disposable =
        RxTimers.interval(1, maxTime.toLong(), 1500, 1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(t: Long) {
                    // A tick that tickPatchRedirect handles is dropped entirely. Otherwise the new
                    // value goes to patchRedirect, and the state changes only if that call is not
                    // supported.
                    if (PatchProxy.proxy(arrayOf<Any?>(t), this, tickPatchRedirect, false, 634).isSupported) {
                        return
                    }
                    val sendState: SendState = this@SendState
                    val patchRedirectResult =
                        PatchProxy.proxy(
                            arrayOf<Any?>(Integer.valueOf(maxTime - t.toInt())),
                            sendState,
                            SendState.patchRedirect,
                            false,
                            635
                        )
                    if (!patchRedirectResult.isSupported) {
                        // For example, t = 3 gives 7, and t = 10 gives 0, which ends the countdown
                        // below.
                        sendState.leftTime = maxTime - t.toInt()
                        sendState.leftTimeSubject.onNext(sendState.leftTime)
                        if (sendState.leftTime <= 0) {
                            sendState.countdownDisposable.dispose()
                            sendState.leftTimeSubject.onComplete()
                        }
                    }
                }
            },
            Consumer<Throwable> { })

    /**
     * Emits the current leftTime at once, then the value from each tick; after an early release()
     * no completion arrives.
     */
    val leftTimeObservable: Observable<Int>
        get() = leftTimeSubject

    override val state: InviteState.State
        get() = InviteState.State.INVITE_SEND

    override fun release() {
        val `this`: SendState = this
        val patchRedirectResult =
            PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                `this`,
                SendState.patchRedirect,
                false,
                636
            )
        if (patchRedirectResult.isSupported) {
            return
        }
        countdownDisposable.dispose()
    }
}
