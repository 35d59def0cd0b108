/*
 * Builds the panel shown around ending or rematching a cross-room PK. On construction it inflates
 * its layout, wires four click handlers, and picks between an idle panel and a matching panel from
 * the stored PK_REMATCH_SELECTED choice. The handlers write shared flags on the
 * LinkCrossRoomDataHolder singleton, start or stop AutoMatchManager matching, post a
 * PkStateChangeEvent under "cmd_pk_state_change" in the DataCenter, and send analytics. The rb
 * button decides whether a choice of 1 (stop) or 2 (retry) is persisted for the next panel. Every
 * method and handler first offers its call to PatchProxy and returns early when that reports it
 * handled.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.widget

import com.bytedance.android.livesdk.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatRadioButton
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch.AutoMatchManager
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.performance.PkInviteControl
import com.bytedance.android.live.liveinteract.plantform.effect.PkEffectImageLoader
import com.bytedance.android.live.liveinteract.pk.log.PkEventReporter
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.EventParams
import com.bytedance.android.livesdk.chatroom.event.PkStateChangeEvent
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.HashMap

/**
 * room supplies the id passed to matching and to the reporters, and dataCenter receives the state
 * events. Because the views are built in init, constructing this view can already start matching
 * and send a log.
 */
class PkControlView(context: Context, var room: Room, val dataCenter: DataCenter) : FrameLayout(context) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Created on the first getCachedView call and maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    init {
        initViews()
    }

    private fun initViews() {
        val redirect = patchRedirect
        // When a patch handles this call, nothing is inflated and no listener is set, so later
        // getCachedView casts in this method are skipped too.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, redirect, false, 12840).isSupported) {
            return
        }
        // The casts below assume these ids exist in the inflated layout; casting a missing view's
        // null to a non-null type throws.
        LayoutInflater.from(context).inflate(2131693725, this)
        with(getCachedView(R.id.btn_pause_pk) as Button) {
            setOnClickListener(object : android.view.View.OnClickListener {
                public override fun onClick(view: android.view.View) {
                    val clickRedirect = patchRedirect
                    if (PatchProxy.proxy(arrayOf<Any>(view), this, clickRedirect, false, 12836).isSupported) {
                        return
                    }
                    // Stop from the idle panel: clear pkContinuing, post the state event, report
                    // the end choice and a match cancel, store the choice, and call reset only
                    // after the reporter calls that were given the holder.
                    LinkCrossRoomDataHolder.inst().pkContinuing = false
                    val stateEvent = PkStateChangeEvent(1)
                    stateEvent.data = false
                    // Observers of cmd_pk_state_change receive a PkStateChangeEvent whose data is
                    // false.
                    dataCenter.put("cmd_pk_state_change", stateEvent)
                    val reporter = PkEventReporter(true, room, LinkCrossRoomDataHolder.inst())
                    reporter.reportPkEndChoiceOnce("pk_room", "end", true)
                    reporter.reportMatchCancel("pk_room")
                    val radioButton = getCachedView(R.id.rb) as AppCompatRadioButton
                    // A choice of 1 is stored only while the box is checked. Like 0, it keeps the
                    // next panel idle.
                    if (radioButton.isChecked) {
                        LivePluginProperties.PK_REMATCH_SELECTED.setRaw(1)
                    }
                    // This path clears autoMatching without calling stopMatching, which only the
                    // after-start pause button calls.
                    LinkCrossRoomDataHolder.inst().autoMatching = false
                    LinkCrossRoomDataHolder.inst().reset()
                }
            })
        }
        // A stored choice of 0 or 1 keeps the idle panel; any other value starts random matching at once.
        val rematchSelected = LivePluginProperties.PK_REMATCH_SELECTED.defaultOrRaw() as Int?
        if (rematchSelected != null && (rematchSelected == 0 || rematchSelected == 1)) {
            with(getCachedView(R.id.idl) as LinearLayout) {
                setVisibility(android.view.View.VISIBLE)
            }
            with(getCachedView(R.id.matching) as FrameLayout) {
                setVisibility(android.view.View.GONE)
            }
        } else {
            // The same three steps (matchType 1, autoMatching true, startMatching with room.id)
            // are repeated by the retry button.
            LinkCrossRoomDataHolder.inst().matchType = 1
            LinkCrossRoomDataHolder.inst().autoMatching = true
            AutoMatchManager.getInstance().startMatching(room.id)
            with(getCachedView(R.id.idl) as LinearLayout) {
                setVisibility(android.view.View.GONE)
            }
            with(getCachedView(R.id.matching) as FrameLayout) {
                setVisibility(android.view.View.VISIBLE)
            }
            // Fills the matching panel's image with the rematch loading animation before the
            // reinvite choice is reported.
            PkEffectImageLoader.loadImage(getCachedView(R.id.img_pk_after_start_panel) as HSImageView, "http://cdn.example/obj/live-android/pk_rematch_loading.webp")
            PkEventReporter(true, room, LinkCrossRoomDataHolder.inst()).reportPkEndChoiceOnce("pk_room", "reinvite", true)
            val hashMap = HashMap<String, String>()
            // Event payload for a random-PK invite that is not a once-more request, sent with
            // event type 300 plus the holder's log params.
            hashMap["is_oncemore"] = "0"
            hashMap["connection_type"] = "random_pk"
            EventTracker.inst().sendLog("connection_invite", hashMap, EventParams().setEventType(300), LinkCrossRoomDataHolder.inst().logParams(), Room::class.java)
        }
        with(getCachedView(R.id.btn_pk_retry_button) as Button) {
            setOnClickListener(object : android.view.View.OnClickListener {
                public override fun onClick(view: android.view.View) {
                    val clickRedirect = patchRedirect
                    if (PatchProxy.proxy(arrayOf<Any>(view), this, clickRedirect, false, 12837).isSupported) {
                        return
                    }
                    // Retry mirrors the automatic start in the else branch above and additionally
                    // persists 2 when rb is checked.
                    LinkCrossRoomDataHolder.inst().autoMatching = true
                    LinkCrossRoomDataHolder.inst().matchType = 1
                    AutoMatchManager.getInstance().startMatching(room.id)
                    with(getCachedView(R.id.idl) as LinearLayout) {
                        setVisibility(android.view.View.GONE)
                    }
                    with(getCachedView(R.id.matching) as FrameLayout) {
                        setVisibility(android.view.View.VISIBLE)
                    }
                    PkEffectImageLoader.loadImage(getCachedView(R.id.img_pk_after_start_panel) as HSImageView, "http://cdn.example/obj/live-android/pk_rematch_loading.webp")
                    PkEventReporter(true, room, LinkCrossRoomDataHolder.inst()).reportPkEndChoiceOnce("pk_room", "reinvite", true)
                    val radioButton = getCachedView(R.id.rb) as AppCompatRadioButton
                    // A choice of 2 is stored only while the box is checked. Unlike 0 and 1, it
                    // starts matching automatically in the next panel.
                    if (radioButton.isChecked) {
                        LivePluginProperties.PK_REMATCH_SELECTED.setRaw(2)
                    }
                    val hashMap = HashMap<String, String>()
                    hashMap["is_oncemore"] = "0"
                    hashMap["connection_type"] = "random_pk"
                    EventTracker.inst().sendLog("connection_invite", hashMap, EventParams().setEventType(300), LinkCrossRoomDataHolder.inst().logParams(), Room::class.java)
                }
            })
        }
        with(getCachedView(R.id.btn_pause_pk_after_start_panel) as Button) {
            setOnClickListener(object : android.view.View.OnClickListener {
                public override fun onClick(view: android.view.View) {
                    val clickRedirect = patchRedirect
                    if (PatchProxy.proxy(arrayOf<Any>(view), this, clickRedirect, false, 12838).isSupported) {
                        return
                    }
                    // Pause after matching started: stop matching first, clear autoMatching,
                    // record the invite time, then post the same false state event and reports as
                    // the idle stop. It leaves pkContinuing and the stored choice untouched.
                    AutoMatchManager.getInstance().stopMatching()
                    LinkCrossRoomDataHolder.inst().autoMatching = false
                    PkInviteControl.recordInviteTime()
                    val stateEvent = PkStateChangeEvent(1)
                    stateEvent.data = false
                    dataCenter.put("cmd_pk_state_change", stateEvent)
                    val reporter = PkEventReporter(true, room, LinkCrossRoomDataHolder.inst())
                    reporter.reportPkEndChoiceOnce("pk_room", "end", true)
                    reporter.reportMatchCancel("pk_room")
                    LinkCrossRoomDataHolder.inst().reset()
                }
            })
        }
        // Tapping anywhere in the switcher row flips rb in both directions, including unchecking
        // it.
        with(getCachedView(R.id.pk_autoplay_switcher_layout) as LinearLayout) {
            setOnClickListener(object : android.view.View.OnClickListener {
                public override fun onClick(view: android.view.View) {
                    val clickRedirect = patchRedirect
                    if (PatchProxy.proxy(arrayOf<Any>(view), this, clickRedirect, false, 12839).isSupported) {
                        return
                    }
                    val radioButton = getCachedView(R.id.rb) as AppCompatRadioButton
                    val currentButton = getCachedView(R.id.rb) as AppCompatRadioButton
                    // radioButton and currentButton are the same cached view, so this inverts its
                    // checked state.
                    radioButton.isChecked = !currentButton.isChecked
                }
            })
        }
    }

    // Looks up child views by id once and keeps them, including misses.
    fun getCachedView(i: Int): android.view.View? {
        val redirect = patchRedirect
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(i), this, redirect, false, 12842)
        if (result.isSupported) {
            // A patch-supplied view is returned without touching the cache.
            return result.result as android.view.View?
        }
        // The cache is created lazily, so it stays null until the first lookup.
        if (this.viewCache == null) {
            this.viewCache = HashMap()
        }
        var view = this.viewCache!!.get(i)
        // A stored null reads the same as an absent key, so an id that is not found is searched
        // again on every call.
        if (view == null) {
            view = findViewById(i)
            this.viewCache!!.put(i, view)
        }
        // May return null; every caller in this file casts with a non-null type, which throws on
        // null.
        return view
    }
}
