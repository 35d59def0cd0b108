/*
 * Shows a positioned, undimmed dialog with the room owner's avatar and nickname, which asks the
 * anchor to turn on location. onCreate binds the views, fills them, starts a ten-second
 * auto-dismiss timer, logs a show event and marks the prompt as shown. A tap on guide_button
 * closes the dialog. A tap on guide_button_tv logs a click, stores a show state of 1 and sends a
 * location update for the room; success shows a toast and dismisses, while failure leaves the
 * dialog open. The nested Consumer classes carry these results back to the dialog, and
 * onDetachedFromWindow disposes the pending timer.
 */
package com.bytedance.android.live.broadcast.dialog

import com.bytedance.android.live.broadcast.R

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.broadcast.accessibility.DefaultServiceProvider
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.common.PositionedDialog
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LocationGuideDialog(context: Context, private val room: Room) : PositionedDialog(context, true), View.OnClickListener {

    private lateinit var guideIcon: HSImageView
    private lateinit var guideTitle: TextView
    private lateinit var guideButtonTv: TextView

    /**
     * Set only by startTimer and disposed in onDetachedFromWindow, so a timer still pending cannot
     * fire dismiss after the window is gone.
     */
    private var timerDisposable: Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, redirect, false, 1610).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_location_guide)
        // A dim amount of 0 leaves whatever is behind the dialog undimmed.
        window?.setDimAmount(0.0f)
        guideIcon = findViewById<HSImageView>(R.id.guide_icon)
        guideTitle = findViewById<TextView>(R.id.guide_title)
        guideButtonTv = findViewById<TextView>(R.id.guide_button_tv)
        findViewById<View>(R.id.guide_button)?.setOnClickListener(this)
        guideButtonTv.setOnClickListener(this)
        // Must come after the views are bound, since loadAnchorAvatar writes into guideIcon and
        // guideTitle.
        loadAnchorAvatar()
        startTimer()
        writeShowEvent()
        // Set on every creation, whether or not the anchor goes on to tap anything.
        LivePluginProperties.LIVE_HAS_PROMPTED_LOCATION.raw = true
    }


    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, redirect, false, 1612).isSupported) {
            return
        }
        // A null view matches no branch, so the click does nothing.
        when (v?.id) {
            R.id.guide_button -> {
                dismiss()
            }
            R.id.guide_button_tv -> {
                writeClickEvent()
                // Stored before the request goes out, so it stays 1 even if the update fails.
                LivePluginProperties.LIVE_PREVIEW_LOCATION_SHOW_STATE.raw = 1
                // The request runs on the IO scheduler and delivers its result on the main thread;
                // its Disposable is not kept, so onDetachedFromWindow does not cancel it.
                DefaultServiceProvider.getInstance().api.locationApi.updateLocationInfo(room.id)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(LocationUpdatedConsumer(this), IgnoreErrorConsumer())
            }
        }
    }


    /**
     * Disposing here stops the ten-second timer if the dialog leaves the window first; a null
     * disposable is skipped.
     */
    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, redirect, false, 1616).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        timerDisposable?.dispose()
    }

    /**
     * Reads room.owner without a null check and shows its avatar thumb and nickname.
     */
    private fun loadAnchorAvatar() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, redirect, false, 1614).isSupported) {
            return
        }
        val owner = room.owner
        ImageLoader.loadAvatar(guideIcon, owner.avatarThumb)
        guideTitle.text = owner.nickName
    }

    /**
     * Observable.timer emits on RxJava's computation scheduler, so observeOn moves the dismiss
     * onto the main thread, where dialog calls belong.
     */
    private fun startTimer() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, redirect, false, 1611).isSupported) {
            return
        }
        // The guide closes by itself after ten seconds.
        timerDisposable = Observable.timer(
                10000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(DismissTimerConsumer(this))
    }

    private fun writeShowEvent() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, redirect, false, 1613).isSupported) {
            return
        }
        // Sends the event name along with the Room and ReportBuilder class objects to
        // EventTracker.
        EventTracker.getInstance().sendLog("livesdk_location_open_tip_show", Room::class.java, ReportBuilder::class.java)
    }

    private fun writeClickEvent() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, redirect, false, 1615).isSupported) {
            return
        }
        EventTracker.getInstance().sendLog("livesdk_location_open_tip_click", Room::class.java, ReportBuilder::class.java)
    }

    /**
     * Runs on the main thread after a successful location update; it shows a toast and then closes
     * the dialog it was built with.
     */
    class LocationUpdatedConsumer(private val dialog: LocationGuideDialog) : Consumer<ApiResponse2<Void?>> {
        companion object {
            var redirect: com.meituan.robust.ChangeQuickRedirect? = null
        }

        override fun accept(response: ApiResponse2<Void?>?) {
            if (PatchProxy.proxy(arrayOf<Any?>(response), this, redirect, false, 1609).isSupported) {
                return
            }
            ToastUtils.showToast(2131572389)
            dialog.dismiss()
        }
    }

    /**
     * The Long that the timer emits is ignored; receiving it is only the signal to dismiss.
     */
    class DismissTimerConsumer(private val dialog: LocationGuideDialog) : Consumer<Long> {
        companion object {
            var redirect: com.meituan.robust.ChangeQuickRedirect? = null
        }

        override fun accept(t: Long?) {
            if (PatchProxy.proxy(arrayOf<Any?>(t), this, redirect, false, 1608).isSupported) {
                return
            }
            dialog.dismiss()
        }

    }

    /**
     * Passing this as the error consumer means RxJava does not treat a failed update as an
     * unhandled error, and the dialog stays as it is.
     */
    class IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            // Failures of the location update are ignored.
        }
    }

    /**
     * One redirect is shared by every LocationGuideDialog, and each method passes it to PatchProxy
     * before running.
     */
    companion object {
        var redirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
