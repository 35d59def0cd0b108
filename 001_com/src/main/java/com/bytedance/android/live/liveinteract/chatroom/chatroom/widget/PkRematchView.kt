/*
 * Shows the random-match waiting screen for a PK rematch and starts matching as soon as it is
 * constructed. The init block stores the room and data center, builds a PkEventReporter and then
 * calls setupViews. setupViews inflates the layout into this view, switches the shared
 * LinkCrossRoomDataHolder into matching state, starts AutoMatchManager for the room id, loads the
 * loading image and logs an invite event. The cancel button undoes that state: it stops matching,
 * reports the cancel, posts a PK state change into the DataCenter and resets the holder.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch.AutoMatchManager
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.performance.PkInviteControl
import com.bytedance.android.live.liveinteract.pk.log.PkEventReporter
import com.bytedance.android.live.liveinteract.plantform.effect.PkEffectImageLoader
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.EventParams
import com.bytedance.android.livesdk.chatroom.event.PkStateChangeEvent
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class PkRematchView(context: Context?, room: Room, dataCenter: DataCenter) :
        FrameLayout(context) {
    companion object {
        // Robust hot-patch hooks
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var cancelClickChangeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var logger: PkEventReporter
    private val room: Room
    /**
     * Lazily created map from view id to the result of findViewById. Its null initializer sits
     * above the init block, so it runs before setupViews fills the cache.
     */
    private var viewCache: HashMap<Int, View?>? = null
    @JvmField
    val dataCenter: DataCenter

    /**
     * Looks an id up once and reuses the result. A cached null is treated as a miss, so an id that
     * was not found is searched again on every call.
     */
    private fun getCachedView(id: Int): View? {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 12834)
        if (result.isSupported) {
            return result.result as View?
        } else {
            if (viewCache == null) {
                viewCache = HashMap()
            }
            var view = viewCache!![id]
            if (view == null) {
                view = findViewById(id)
                viewCache!![id] = view
            }
            return view
        }
    }


    private fun setupViews() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 12832).isSupported) {
            return
        }
        // The holder is put into matching state around the start of matching. The layout is
        // inflated with attachToRoot true, so its children join this FrameLayout and can be found
        // by id.
        LinkCrossRoomDataHolder.inst().matchMode = 1
        LayoutInflater.from(getContext())
            .inflate(2131693726, this as ViewGroup, true)
        AutoMatchManager.getInstance().startMatching(room.getId())
        LinkCrossRoomDataHolder.inst().isMatching = true
        (getCachedView(2131166449) as Button).setOnClickListener(
            object : View.OnClickListener {
                // Reverses setupViews. It stops matching, reports the end choice and the cancel
                // through the current logger, and records the invite time. It then puts a
                // PkStateChangeEvent(1) carrying false under cmd_pk_state_change for DataCenter
                // observers, clears isMatching and calls reset() on the holder.
                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(view), this,
                            cancelClickChangeQuickRedirect, false, 12831
                        ).isSupported
                    ) {
                        return
                    }
                    AutoMatchManager.getInstance().stopMatching()
                    logger.reportPkEndChoiceOnce(
                        "pk_room",
                        "end",
                        true
                    )
                    logger.reportMatchCancel("pk_room")
                    PkInviteControl.recordInviteTime()
                    val value = PkStateChangeEvent(1)
                    value.data = false
                    dataCenter.put(
                        "cmd_pk_state_change",
                        value
                    )
                    LinkCrossRoomDataHolder.inst().isMatching = false
                    LinkCrossRoomDataHolder.inst().reset()
                }
            })
        // The nullable cast passes a missing image view to the loader as null instead of throwing
        // at the cast, unlike the Button cast above, which requires that view to exist.
        PkEffectImageLoader.loadImage(
            getCachedView(2131165597) as HSImageView?,
            "http://static.example/obj/live-android/pk_rematch_loading.webp"
        )
        val paramsMap = HashMap<String, String>()
        paramsMap["is_oncemore"] = "0"
        paramsMap["connection_type"] = "random_pk"
        // Besides the map, the varargs array passes a priority of 300, the holder's log params and
        // the Room class.
        EventTracker.getInstance().track(
            "connection_invite",
            paramsMap,
            *arrayOf(
                EventParams().setPriority(300),
                LinkCrossRoomDataHolder.inst().getLogParams(),
                Room::class.java
            )
        )
    }

    fun getLogger(): PkEventReporter {
        return logger
    }

    /**
     * The cancel listener reads logger at click time, so a reporter set here is used by later
     * cancels.
     */
    fun setLogger(logger: PkEventReporter) {
        if (PatchProxy.proxy(arrayOf<Any?>(logger), this, changeQuickRedirect, false, 12835).isSupported) {
            return
        }
        this.logger = logger
    }

    /**
     * The fields are assigned before the reporter is built from room. setupViews runs last because
     * the cancel listener it installs uses logger and dataCenter.
     */
    init {
        this.room = room
        this.dataCenter = dataCenter
        logger = PkEventReporter(true, this.room, LinkCrossRoomDataHolder.inst())
        setupViews()
    }
}
