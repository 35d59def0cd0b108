package com.bytedance.android.live.broadcast.widget

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.preview.StartLiveActionViewModel
import com.bytedance.android.live.broadcast.preview.StartLiveFragment
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.live.effect.view.EffectLivePreviewActivityProxy
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.LiveWidget

/**
 * The start button of the start-live preview (BeautyConfig.createLiveWidget). A tap, or a
 * confirmation that posts the start action (StartLiveWidgetConfirmListener), starts the broadcast;
 * a room left live restarts as it is (StartLiveWidgetRestartListener).
 */
class StartLiveWidget : LiveWidget() {
    /** The beauty preview, told whether the restarted room is a video one. */
    @JvmField
    var effectPreviewProxy: EffectLivePreviewActivityProxy? = null

    private val startLiveViewModel by lazy {
        ViewModelProviders.of(context as FragmentActivity).get(StartLiveViewModel::class.java)
    }
    private val liveModeModel by lazy { LiveModeViewModel(startLiveViewModel) }
    private val actionModel by lazy {
        ViewModelProviders.of(context as FragmentActivity).get(StartLiveActionViewModel::class.java)
    }

    fun getLiveModeViewModel(): LiveModeViewModel = liveModeModel

    fun getActionViewModel(): StartLiveActionViewModel = actionModel

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<View>(R.id.start_live_button)?.setOnClickListener {
            logEvent("live_take_page_start_click")
            actionModel.getActionEvent().value = 1
        }
        actionModel.getActionEvent().observe(this, Observer { action ->
            if (action == 1) {
                StartLiveFragment.getInstance()?.startLive()
            }
        })
    }

    /** Goes on with [room] as it is: the preview opens its broadcast screen. */
    fun restartLive(room: Room) {
        startLiveViewModel.roomData.value = room
    }

    fun logEvent(event: String) {
        EventTracker.getInstance().track(event, hashMapOf("enter_from" to "live_take_page"))
    }

    /** The live mode the preview is set to (the start-live view model's room type). */
    class LiveModeViewModel(private val viewModel: StartLiveViewModel) {
        fun getLiveMode(): LiveData<LiveMode> = viewModel.roomType
    }
}
