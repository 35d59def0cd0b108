/*
 * Hosts the in-room PK entry views and the chiji sub-widget. onCreate reads the room from the
 * DataCenter and attaches the presenter. If the battle status is 2 it syncs battle stats, then
 * shows both entries and loads a LinkChijiWidget. The presenter then calls back through IView to
 * hide the entries, to ask whether a battle is active (answered from the chiji countdown state) or
 * to stop the battle.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.inroompk

import com.bytedance.android.livesdk.R
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.android.live.core.utils.DataCenterHelper
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.live.liveinteract.chatroom.chatroom.ui.InRoomPKAnimationView
import com.bytedance.android.livesdk.chatroom.viewmodule.ViewModule
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.LiveWidget

class LinkInRoomWidget : LiveWidget(), LinkInRoomPresenter.IView {

    interface PkPanel {
        val stage: Int
        fun onStageChanged(stage: Int)
    }

    /**
     * Assigned only in onCreate. Calling startChiji, isBattleActive or stopBattle earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chijiWidget: LinkChijiWidget
    private var room: Room? = null

    val presenter = LinkInRoomPresenter()
    var pkWidget: LinkInRoomPkWidget? = null
    var listener: PkPanel? = null

    /**
     * Base for views that share this widget's content and container. On create it reads the room
     * and active flag from the link status, and stateFlag falls back to false when either is
     * missing.
     */
    abstract class SubWidget(contentView: View, containerView: ViewGroup) : LiveWidget() {
        var roomDataHolder: LinkCrossRoomDataHolder? = null
        var room: Room? = null
        var stateFlag = false

        init {
            this.contentView = contentView
            this.containerView = containerView
        }

        override fun onCreate() {
            super.onCreate()
            roomDataHolder = LinkCrossRoomDataHolder.inst()
            room = dataCenter?.let {
                DataCenterHelper.getLinkStatus(it)?.room
            }
            stateFlag = dataCenter?.let {
                DataCenterHelper.getLinkStatus(it)?.isActive
            } ?: false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.ttlive_widget_link_in_room
    }

    override fun onCreate() {
        super.onCreate()
        // Stays null when the DataCenter or the "data_room" entry is missing, which also skips the
        // stats sync below.
        room = dataCenter?.let {
            it.get("data_room")
        }
        presenter.onLoad(this)
        room?.linkMicInfo?.run {
            if (battleSettings.status.toInt() == 2) {
                presenter.syncBattleStats(channelId)
            }
        }

        // Must run before subWidgetManager is used to load the chiji widget.
        enableSubWidgetManager()
        contentView.findViewById<InRoomPKAnimationView>(R.id.pk_inroom_entry)?.visibility = View.VISIBLE
        contentView.findViewById<FrameLayout>(R.id.link_inroom_chiji_entry)?.visibility = View.VISIBLE

        chijiWidget = LinkChijiWidget(contentView, containerView).apply {
            // The listener is copied once here, so a listener set after onCreate does not reach
            // the chiji widget.
            pkPanel = listener
            setParent(this@LinkInRoomWidget)
        }
        subWidgetManager.load(chijiWidget)
    }

    override fun onDestroy() {
        presenter.onUnload()
        super.onDestroy()
    }

    override fun showError(tr: Throwable?) {
        ViewModule.handleError(this, tr)
    }

    override fun getTag(): String {
        return ViewModule.getModuleTag(this)
    }

    fun startChiji(channelId: Long, playId: Long, stage: Int, remainingMillis: Long) {
        chijiWidget.startChiji(channelId, playId, stage, remainingMillis)
    }

    override fun showPkEntry() {
        // Hides both entry views and unloads any loaded PK sub-widget, clearing the reference.
        contentView.findViewById<InRoomPKAnimationView>(R.id.pk_inroom_entry)?.visibility = View.GONE
        contentView.findViewById<FrameLayout>(R.id.link_inroom_chiji_entry)?.visibility = View.GONE
        pkWidget?.let {
            subWidgetManager.unload(it)
        }
        pkWidget = null
    }

    override fun isBattleActive(): Boolean {
        // True while the chiji reply countdown runs or after it has timed out in stage 1.
        return chijiWidget.isReplyCountingDown || chijiWidget.isReplyTimeUp
    }

    override fun stopBattle() {
        chijiWidget.stopBattle()
    }

    override fun getPkPanel(): PkPanel? {
        return listener
    }
}
