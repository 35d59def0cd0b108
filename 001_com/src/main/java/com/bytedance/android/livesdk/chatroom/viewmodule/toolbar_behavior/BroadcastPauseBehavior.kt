/*
 * Handles the anchor's pause-broadcast toolbar button. It seeds a pause allowance from the live
 * config. On each click it runs a chain of blocking checks, and when none applies it publishes a
 * pause ScheduledEvent into the DataCenter and reports analytics. The first two allowed clicks
 * show a confirm dialog whose confirm button performs the pause, while later clicks pause straight
 * away. The remaining allowance and the dialog count live in LivePluginProperties, and bindView
 * must run before onClick because it supplies the DataCenter used there.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.liveinteract.api.IInteractService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.chatroom.event.ScheduledEvent
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.widget.dialog.AlertDialogBuilder
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import java.util.HashMap

class BroadcastPauseBehavior(private val context: Context) : ToolbarListener.ToolbarViewListener {

    /**
     * Set in bindView and read in onClick and in the dialog callback; as a lateinit, reading it
     * before bindView has run throws.
     */
    private lateinit var mDataCenter: DataCenter

    /**
     * Every construction resets the remaining pause count to the configured pauseTimes,
     * overwriting whatever value was stored before.
     */
    init {
        LivePluginProperties.BROADCAST_PAUSE_TIMES_PER_EACH.raw =
                LiveConfigSettingKeys.LIVE_BROADCAST_PAUSE_CONFIG_SETTING_KEY.value.pauseTimes
    }

    /**
     * Stores the DataCenter for later clicks and reports that the pause button was shown, tagged
     * as the anchor.
     */
    override fun bindView(view: View, dataCenter: DataCenter) {
        this.mDataCenter = dataCenter
        val params = HashMap<String, String>()
        params["is_anchor"] = "1"
        EventTracker.getInstance().event(
            "livesdk_live_suspend_button_show",
            params,
            ReportBuilder::class.java,
            Room::class.java
        )
    }

    override fun unbindView(view: View?, dataCenter: DataCenter?) {
    }

    override fun onClick(view: View?) {
        // Remaining pauses; at zero or below, every check is skipped and the else branch shows the
        // no-chance toast.
        val pauseTimes = LivePluginProperties.BROADCAST_PAUSE_TIMES_PER_EACH.raw
        if (pauseTimes > 0) {
            // Defaults to 0 when no link state is stored, and 0 passes all the link checks below.
            val linkState = mDataCenter.get("data_link_state", 0)
            if (linkState == 32) {
                ToastUtils.showToast(com.bytedance.android.livesdk.R.string.live_broadcast_pause_no_allowed_in_game)
                return
            }
            // State 2 is allowed only when the interact service does not report link audience;
            // state 32 was already rejected above.
            if (linkState == 2) {
                val interactService = ServiceManager.getService(IInteractService::class.java)
                if (interactService.isLinkAudience()) {
                    ToastUtils.showToast(com.bytedance.android.livesdk.R.string.live_broadcast_pause_no_allowed_in_link)
                    return
                }
            }
            // Any state other than 0 and 2 is refused, so only 0, or 2 without link audience, gets
            // past this point.
            if (linkState != 0 && linkState != 2) {
                ToastUtils.showToast(com.bytedance.android.livesdk.R.string.live_broadcast_pause_no_allowed_in_link)
                return
            }
            // The remaining checks run in order, and the first match shows its toast and returns,
            // so no pause is spent and no click event is sent.
            if (ServiceManager.getService(IInteractService::class.java).isMatching) {
                ToastUtils.showToast(com.bytedance.android.livesdk.R.string.live_broadcast_pause_no_allowed_in_interact_game)
                return
            }
            if (ServiceManager.getService(IBroadcastService::class.java).isInDrawGuessGame()) {
                ToastUtils.showToast(com.bytedance.android.livesdk.R.string.live_broadcast_pause_no_allowed_in_draw_and_guess)
                return
            }
            if (ServiceManager.getService(IBroadcastService::class.java).isPlayingGame) {
                ToastUtils.showToast(com.bytedance.android.livesdk.R.string.live_broadcast_pause_no_allowed_in_playing_game)
                return
            }
            if (ServiceManager.getService(IBroadcastService::class.java).isInKtv()) {
                ToastUtils.showToast(com.bytedance.android.livesdk.R.string.live_broadcast_pause_no_allowed_in_ktv)
                return
            }
            // Counts how often the confirm dialog has been shown; 0 and 1 show it again, and 2 or
            // more pause directly.
            val hasShown = LivePluginProperties.BROADCAST_PAUSE_WINDOW_HINT_TIMES.raw
            if (hasShown < 2) {
                // Non-cancelable, so the user must press one of the two buttons, and only the
                // first button pauses.
                AlertDialogBuilder(context, 4)
                    .setCancelable(false)
                    .setMessage(context.resources.getString(R.string.live_broadcast_pause_alert))
                    .setButton(
                        0,
                        R.string.live_broadcast_pause_know
                    ) { d, _ ->
                        d.dismiss()
                        // Decrements from the pauseTimes captured at click time, not from a fresh
                        // read of the property.
                        LivePluginProperties.BROADCAST_PAUSE_TIMES_PER_EACH.raw = pauseTimes - 1
                        val state = ScheduledEvent()
                        state.type = 1
                        // A type 1 ScheduledEvent under data_broadcast_pause_state is the pause
                        // request this behavior hands to observers of the DataCenter.
                        mDataCenter.put("data_broadcast_pause_state", state)
                        val params = HashMap<String, String>()
                        params["is_anchor"] = "1"
                        // Gives the ordinal of this pause. With 3 configured and 3 remaining
                        // before the click, 3 - 3 + 1 gives 1; with 1 remaining it gives 3.
                        params["suspend_count"] =
                            (LiveConfigSettingKeys.LIVE_BROADCAST_PAUSE_CONFIG_SETTING_KEY.value.pauseTimes - pauseTimes + 1).toString()
                        EventTracker.getInstance().event(
                            "livesdk_live_suspend",
                            params,
                            ReportBuilder::class.java,
                            Room::class.java
                        )
                    }
                    .setButton(
                        1,
                        R.string.live_broadcast_pause_not_tip,
                        DismissListener.instance
                    ).show()
                // Counted as soon as the dialog is shown, whichever button is pressed later, so
                // choosing the no-tip button still uses up one of the two showings.
                LivePluginProperties.BROADCAST_PAUSE_WINDOW_HINT_TIMES.raw = hasShown + 1
            } else {
                // Runs the same pause steps as the dialog's confirm button, immediately, once the
                // dialog has been shown twice.
                LivePluginProperties.BROADCAST_PAUSE_TIMES_PER_EACH.raw = pauseTimes - 1
                val state = ScheduledEvent()
                state.type = 1
                mDataCenter.put("data_broadcast_pause_state", state)
                val params = HashMap<String, String>()
                params["is_anchor"] = "1"
                params["suspend_count"] =
                    (LiveConfigSettingKeys.LIVE_BROADCAST_PAUSE_CONFIG_SETTING_KEY.value.pauseTimes - pauseTimes + 1).toString()
                EventTracker.getInstance().event(
                    "livesdk_live_suspend",
                    params,
                    ReportBuilder::class.java,
                    Room::class.java
                )
            }
            // Reported on every click that passes the checks, including when the dialog is then
            // closed without pausing.
            val params = HashMap<String, String>()
            params["is_anchor"] = "1"
            EventTracker.getInstance().event(
                "livesdk_live_suspend_button_click",
                params,
                ReportBuilder::class.java,
                Room::class.java
            )
        } else {
            ToastUtils.showToast(com.bytedance.android.livesdk.R.string.live_broadcast_pause_no_chance)
        }
    }

    /**
     * A shared, stateless listener that only closes the dialog; it is used for the button that
     * does not pause.
     */
    private class DismissListener private constructor() : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, button: Int) {
            dialog.dismiss()
        }

        companion object {
            val instance = DismissListener()
        }
    }

    override fun onToolbarEvent(command: ToolbarCommand?) {

    }
}
