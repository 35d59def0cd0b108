/*
 * Shows a pause overlay over a live room, driven by ScheduledEvent values stored under the
 * data_broadcast_pause_state key in the widget's dataCenter. onInit reads whether the viewer is
 * the anchor and hides the container. onLoad registers this widget as observer of the pause-state
 * and keyboard keys, wires the recover button and, for audience viewers, restores the overlay from
 * the current pause state. onChanged then switches between the anchor and audience cards, loads a
 * blurred avatar or audio background, and updates the countdown text by event type, while keyboard
 * changes toggle the audience card. onUnload removes the observer and disposes
 * countdownDisposable.
 */
package com.bytedance.android.livesdk.chatroom.widget

import com.bytedance.android.livesdk.R
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.chatroom.event.ScheduledEvent
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.model.AudioBgConfig
import com.bytedance.android.livesdk.utils.BlurPostprocessor
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable

/**
 * Acts as its own Observer of KVData, so one onChanged handles both observed keys. Each overridden
 * and private method starts with a PatchProxy check, and when that check reports supported, the
 * method returns before its body runs.
 */
class BroadcastPauseStateWidget : LiveRecyclableWidget(), Observer<KVData> {

    /**
     * Stays false unless data_is_anchor holds a non-null Boolean at onInit. It selects which card
     * is shown and whose avatar becomes the background.
     */
    private var isAnchor = false

    /**
     * Set through setMode. AUDIO makes refreshPauseBackground load the configured audio background
     * instead of a blurred avatar; the default is VIDEO.
     */
    private var mode: LiveMode = LiveMode.VIDEO

    var countdownDisposable: Disposable? = null
    /**
     * Reset to 0 on a type 1 event and set from each type 2 event's endTime. It is sent as the
     * duration parameter of the suspend-over event when recover is clicked.
     */
    var pauseDuration: Long = 0

    override fun getLayoutId(): Int = R.layout.ttlive_broadcast_status

    fun setMode(mode: LiveMode) {
        if (PatchProxy.proxy(arrayOf<Any>(mode), this, quickRedirect, false, 26094).isSupported) {
            return
        }
        this.mode = mode
    }

    private
    fun refreshPauseBackground() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, quickRedirect, false, 26100).isSupported) {
            return
        }
        val backgroundView = contentView.findViewById<HSImageView>(R.id.pause_bg_view)
        backgroundView.visibility = View.VISIBLE
        // Screen aspect ratio passed to BlurPostprocessor; for example, a 1080 by 1920 screen
        // gives 0.5625. Converting to Float first keeps the division from truncating to 0.
        val imageWidth = UIUtils.getScreenWidth(context).toFloat() / UIUtils.getScreenHeight(context)
        if (mode == LiveMode.AUDIO) {
            // Stays 0 when no room is stored, and 0 is then passed to AudioBgConfig.getBgImage as
            // the anchor id.
            var anchorId = 0L
            val room = dataCenter.get("data_room") as Room?
            if (room != null) {
                anchorId = room!!.ownerUserId
            }
            ImageLoader.loadImage(contentView.findViewById<HSImageView>(R.id.pause_bg_view), AudioBgConfig.getBgImage(LiveSettingKeys.LIVE_AUDIO_LIVE_BG.getValue(), anchorId), R.drawable.ttlive_audio_default_background)
            // Returns here so the audio background is not replaced by the avatar loading below.
            return
        }
        if (isAnchor) {
            val userService = ServiceManager.getService(UserHostService::class.java)
            // The anchor sees their own avatar. When avatarMedium is null, a one-URL ImageModel is
            // built from avatarUrl; if that URL is empty too, avatar stays null when passed to
            // loadImage.
            var avatar: ImageModel? = userService.user().currentUser.avatarMedium
            if (avatar == null) {
                val avatarUrl = userService.user().currentUser.avatarUrl
                if (!TextUtils.isEmpty(avatarUrl)) {
                    val urlList = ArrayList<String>()
                    urlList.add(avatarUrl)
                    avatar = ImageModel(null, urlList)
                }
            }

            ImageLoader.loadImage(contentView.findViewById<HSImageView>(R.id.pause_bg_view), avatar, BlurPostprocessor(5, imageWidth, null))
        } else {
            // Audience viewers see the room owner's avatar. If the room or owner is missing,
            // nothing is loaded, although the view was already made visible.
            val room = dataCenter.get("data_room") as Room?
            if (room != null) {
                val owner = room!!.owner
                if (owner != null) {
                    var avatar: ImageModel? = owner!!.avatarMedium
                    if (avatar == null) {
                        val avatarUrl = owner!!.avatarUrl
                        if (!TextUtils.isEmpty(avatarUrl)) {
                            val urlList = ArrayList<String>()
                            urlList.add(avatarUrl)
                            avatar = ImageModel(null, urlList)
                        }
                    }

                    ImageLoader.loadImage(contentView.findViewById<HSImageView>(R.id.pause_bg_view), avatar, BlurPostprocessor(5, imageWidth, null))
                }
            }
        }
    }

    private
    fun reportRecoverShow() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, quickRedirect, false, 26098).isSupported) {
            return
        }
        // is_anchor is always sent as 1, whichever branch of onChanged calls this.
        val params = HashMap<String, String>()
        params["is_anchor"] = "1"
        EventTracker.getInstance().event("livesdk_live_recover_button_show", params, ReportBuilder::class.java, Room::class.java)
    }

    override fun onInit(objects: Array<Any>) {
        if (PatchProxy.proxy(arrayOf<Any>(objects), this, quickRedirect, false, 26095).isSupported) {
            return
        }
        // A missing value leaves isAnchor at its false default.
        val isAnchorParam = dataCenter.get("data_is_anchor") as Boolean?
        if (isAnchorParam != null) {
            this.isAnchor = isAnchorParam!!
        }
        // Starts hidden; only the pause-state handling in onLoad or onChanged shows it.
        containerView.visibility = View.GONE
    }

    override fun onLoad(objects: Array<Any>) {
        if (PatchProxy.proxy(arrayOf<Any>(objects), this, quickRedirect, false, 26096).isSupported) {
            return
        }
        // Both keys go to the same onChanged, which tells them apart by key.
        dataCenter.observe("data_broadcast_pause_state", this).observe("data_keyboard_status", this)
        contentView.findViewById<TextView>(R.id.tv_button_recover).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<View>(view), this, quickRedirect, false, 26093).isSupported) {
                    return
                }
                // Hides the overlay and publishes a type 3 event under the pause-state key, so
                // observers of that key learn the broadcast was recovered. It then logs the click
                // and a suspend-over event whose duration is the last pauseDuration.
                if (countdownDisposable != null) {
                    countdownDisposable!!.dispose()
                }
                containerView.visibility = View.GONE
                val event = ScheduledEvent()
                event.type = 3
                dataCenter.put("data_broadcast_pause_state", event)

                val label = HashMap<String, String>()
                label["is_anchor"] = "1"
                EventTracker.getInstance().event("livesdk_live_recover_button_click", label, ReportBuilder::class.java, Room::class.java)
                val overParams = HashMap<String, String>()
                overParams["is_anchor"] = "1"
                overParams["over_type"] = "recover"
                overParams["duration"] = pauseDuration.toString()
                EventTracker.getInstance().event("livesdk_live_suspend_over", overParams, ReportBuilder::class.java, Room::class.java)
            }
        })
        // Audience viewers arriving while the stored state is type 1 get the audience card at
        // once; for the anchor, the container stays as onInit left it.
        if (!isAnchor) {
            val stateEvent = dataCenter.get("data_broadcast_pause_state") as ScheduledEvent?
            if (stateEvent != null && stateEvent!!.type == 1) {
                containerView.visibility = View.VISIBLE
                contentView.findViewById<RelativeLayout>(R.id.broadcast_pause_anchor_card).visibility = View.GONE
                contentView.findViewById<LinearLayout>(R.id.broadcast_pause_audience_card).visibility = View.VISIBLE
            } else {
                containerView.visibility = View.GONE
            }
        }
    }

    override fun onUnload() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, quickRedirect, false, 26097).isSupported) {
            return
        }
        dataCenter.removeObserver(this)
        // On unload the container is hidden, and the countdown disposable is released.
        containerView.visibility = View.GONE
        if (countdownDisposable != null) {
            countdownDisposable!!.dispose()
        }
    }

    override fun onChanged(keyValueData: KVData?) {
        // Does nothing unless the proxy declines the call, a context exists and the view is still
        // valid.
        if (!PatchProxy.proxy(arrayOf<KVData?>(keyValueData), this, quickRedirect, false, 26099).isSupported && context != null && isViewValid) {
            if ((if (keyValueData != null) keyValueData!!.key else null) == "data_broadcast_pause_state") {
                val event = keyValueData?.data as ScheduledEvent?
                val type = if (event != null) event!!.type else null

                // 1: pause shown, 2: countdown update, 3: recovered
                if (type != null && type == 1) {
                    // A new pause restarts pauseDuration and picks the card by role, then loads
                    // the background and logs the recover-button show.
                    pauseDuration = 0
                    containerView.visibility = View.VISIBLE
                    if (isAnchor) {
                        contentView.findViewById<RelativeLayout>(R.id.broadcast_pause_anchor_card).visibility = View.VISIBLE
                        contentView.findViewById<LinearLayout>(R.id.broadcast_pause_audience_card).visibility = View.GONE
                    } else {
                        contentView.findViewById<RelativeLayout>(R.id.broadcast_pause_anchor_card).visibility = View.GONE
                        contentView.findViewById<LinearLayout>(R.id.broadcast_pause_audience_card).visibility = View.VISIBLE
                    }
                    refreshPauseBackground()
                    reportRecoverShow()
                } else if (type != null && type == 2) {
                    // A countdown update that arrives while the container is hidden shows the
                    // anchor card, loads the background and logs the show once. Later updates skip
                    // this because the container is already visible.
                    if (containerView.visibility != View.VISIBLE) {
                        containerView.visibility = View.VISIBLE
                        contentView.findViewById<RelativeLayout>(R.id.broadcast_pause_anchor_card).visibility = View.VISIBLE
                        contentView.findViewById<LinearLayout>(R.id.broadcast_pause_audience_card).visibility = View.GONE
                        refreshPauseBackground()
                        reportRecoverShow()
                    }
                    pauseDuration = event!!.endTime
                    // A remainingTime below 60 turns the text red; for example, 59 is red while 60
                    // keeps the ttlive_white_60 color.
                    if (event!!.remainingTime < 60) {
                        contentView.findViewById<TextView>(R.id.pause_countdown_view).setTextColor(context.getResources().getColor(R.color.ttlive_red))
                    } else {
                        contentView.findViewById<TextView>(R.id.pause_countdown_view).setTextColor(context.getResources().getColor(R.color.ttlive_white_60))
                    }

                    // The countdown text is the event's name field as given; nothing is formatted
                    // here.
                    contentView.findViewById<TextView>(R.id.pause_countdown_view).setText(event!!.name)
                } else if (type == null) {
                    return
                } else if (type == 3) {
                    if (countdownDisposable != null) {
                        countdownDisposable!!.dispose()
                    }

                    containerView.visibility = View.GONE
                } else {
                    return
                }
            } else {
                // Keyboard changes matter only for an audience viewer, and only while the stored
                // pause state is type 1 and the container is visible.
                var key = if (keyValueData != null) keyValueData!!.key else null
                if (key != "data_keyboard_status") {
                    return
                }
                val pausedState = dataCenter.get("data_broadcast_pause_state") as ScheduledEvent?
                var pausedType: Int? = null
                pausedType = if (pausedState != null) pausedState!!.type else null
                if (pausedType == null || pausedType != 1) {
                    return
                }
                if (containerView.visibility != View.VISIBLE) {
                    return
                }
                if (isAnchor) {
                    return
                }
                // A true value hides the audience card; false or null shows it again.
                val show = keyValueData?.data as Boolean?
                if (show != null && show!!) {
                    contentView.findViewById<LinearLayout>(R.id.broadcast_pause_audience_card).visibility = View.GONE
                } else {
                    contentView.findViewById<LinearLayout>(R.id.broadcast_pause_audience_card).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * quickRedirect is the shared field that every PatchProxy.proxy call in this class receives.
     */
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
