/*
 * Shows the room's online-viewer count in landscape and opens the viewer rank dialog when that
 * count is tapped. onInit creates a WatchUserListPresenter. onLoad reads the room and enter source
 * from dataCenter, attaches the presenter with this widget as its view, shows the room's starting
 * count and requests watch users, so later counts arrive through onMemberCountChanged. The dialog
 * opened by a tap is kept in userRankDialog and is dismissed when dataCenter posts cmd_send_gift
 * or cmd_dismiss_dialog_end, or when the widget unloads. onLoad must run after onInit, because it
 * uses the lateinit presenter.
 */
package com.bytedance.android.livesdk.rank.view.widget

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.utils.ClickDebouncer
import com.bytedance.android.live.core.utils.CountFormatter
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.core.utils.dpToPxInt
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.platform.HostService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.rank.IWatchUserListView
import com.bytedance.android.livesdk.rank.RankDataView
import com.bytedance.android.livesdk.rank.RankListener
import com.bytedance.android.livesdk.rank.UserRankDialog2
import com.bytedance.android.livesdk.rank.model.DailyRankItem
import com.bytedance.android.livesdk.rank.presenter.WatchUserListPresenter
import com.bytedance.android.livesdk.utils.style.UiStyleConfig
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Landscape rank & watch user component
 */
class LandscapeRankInfoWidget : LiveRecyclableWidget(), Observer<KVData>, IWatchUserListView, RankDataView {
    /**
     * Null until onLoad. If the room is missing there, the count falls back to 0 and no watch-user
     * request is made.
     */
    private var room: Room? = null
    /**
     * Set in onLoad, like enterLiveSource. The click listener that reads both is only installed
     * there too.
     */
    private lateinit var activity: FragmentActivity
    private lateinit var enterLiveSource: String
    /**
     * Holds at most the latest dialog: each tap replaces it, and onUnload clears it.
     */
    private var userRankDialog: UserRankDialog2? = null

    private lateinit var watchUserPresenter: WatchUserListPresenter
    private var watchUserListener: RankListener? = null


    /**
     * Each method first asks PatchProxy.proxy with its own id, and the body is skipped when the
     * result isSupported. Here the count is also stored under data_member_count so other
     * dataCenter readers see it, and the label shows it in Chinese units through the live_user
     * string.
     */
    private fun updateMemberCount(count: Int) {
        if (PatchProxy.proxy(arrayOf(count), this, patchRedirect, false, 37788).isSupported) {
            return
        }
        dataCenter.put("data_member_count", count)

        contentView.findViewById<TextView>(R.id.tv_online_visitor).text = ResourceUtils.getAppStringWithArgs(R.string.live_user, CountFormatter.formatChineseUnits(count.toLong()))


    }

    /**
     * Updates that arrive after the view is no longer valid are dropped, because updateMemberCount
     * writes to contentView.
     */
    override fun onMemberCountChanged(count: Int) {
        if (!PatchProxy.proxy(arrayOf(count), this, patchRedirect, false, 37796).isSupported) {
            if (!isViewValid) {
                return
            }

            updateMemberCount(count)
        }
    }

    override fun setWatchUserListener(listener: RankListener) {
        this.watchUserListener = listener
    }

    override fun onRequestFailed(exception: Exception) {
    }

    override fun onRequestError(e: Throwable?) {
        if (!PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 37795).isSupported) {
            super<IWatchUserListView>.onRequestError(e)
        }
    }

    override fun onWatchUserListChanged(loveTeams: List<DailyRankItem>?, guests: List<DailyRankItem>?) {}

    override fun getWidgetName(): String {
        val extra = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 37798)
        if (extra.isSupported) {
            return extra.result as String
        }
        return super<IWatchUserListView>.getWidgetName()
    }

    override fun getLayoutId(): Int {
        return R.layout.ttlive_view_user_rank_info_landscape_stub
    }
    
    /**
     * Either of the two observed commands closes an open rank dialog. Any other key is ignored.
     */
    override fun onChanged(kvData: KVData?) {
        if (!PatchProxy.proxy(arrayOf(kvData), this, patchRedirect, false, 37794).isSupported) {
            if (!isViewValid) {
                return
            }

            val key = kvData?.key
            if (key == null || key.isEmpty()) {
                return
            }

            // The hash only picks a branch; the string comparison inside confirms the key, since
            // different strings can share a hash.
            when (key.hashCode()) {
                -774172322 -> {
                    if (key == "cmd_dismiss_dialog_end") {
                        if (isViewValid) {
                            userRankDialog?.dismiss()
                        }
                    }
                }

                1433895618 -> {
                    if (key == "cmd_send_gift") {
                        if (isViewValid) {
                            userRankDialog?.dismiss()
                        }
                    }
                }
            }
        }
    }

    override fun onInit(args: Array<Any>) {
        if (!PatchProxy.proxy(arrayOf(args), this, patchRedirect, false, 37791).isSupported) {
            this.watchUserPresenter = WatchUserListPresenter()
        }
    }

    override fun onLoad(args: Array<Any>) {
        if (!PatchProxy.proxy(arrayOf(args), this, patchRedirect, false, 37792).isSupported) {
            this.room = dataCenter.get<Room>("data_room")
            // A missing source becomes an empty string, while a stored value that is not a String
            // makes this cast throw.
            this.enterLiveSource = (dataCenter.get<Any>("log_enter_live_source") ?: "") as String
            // The context must be a FragmentActivity, or this cast throws. The activity supplies
            // the fragment manager the dialog is shown with.
            this.activity = context as FragmentActivity
            this.watchUserPresenter.attachView(this)
            val userCount = this.room?.userCount ?: 0
            this.updateMemberCount(userCount)
            val owner = this.room?.owner
            if (owner != null) {
                // The request is made only when the room has an owner; a null room id is sent as
                // 0L, and 18 is passed as it stands.
                this.watchUserPresenter.loadWatchUsers(this.room?.id ?: 0L, owner.id, 18)
            }

            // observe returns the data center, which lets both keys be registered in one chain;
            // both lead to onChanged.
            dataCenter.observe("cmd_send_gift", this).observe("cmd_dismiss_dialog_end", this)
            contentView.findViewById<TextView>(R.id.tv_online_visitor).setOnClickListener(object : View.OnClickListener {
                var patchRedirect: ChangeQuickRedirect? = null

                override fun onClick(view: View) {
                    if (!PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 37787).isSupported) {
                        // Taps inside the debounce window are ignored, so a double tap cannot open
                        // two dialogs.
                        if (!ClickDebouncer.isOutsideDebounceWindow()) return
                        if (!PatchProxy.proxy(arrayOf<Any>(), this@LandscapeRankInfoWidget, LandscapeRankInfoWidget.patchRedirect, false, 37797).isSupported) {
                            // A setting of 0 shows a toast instead of the dialog; null or any
                            // other value opens it.
                            val rankSetting = LiveSettingKeys.LIVE_USER_RANK.value as Int?
                            if (rankSetting == 0) {
                                ToastUtils.showToast(activity, R.string.host_rank_closed)
                            } else {
                                // Any dialog still showing is dismissed first, so only one is on
                                // screen at a time.
                                userRankDialog?.takeIf { it.isShowing() }?.dismiss()
                                userRankDialog = UserRankDialog2.newInstance(activity, room, false, false, enterLiveSource, dataCenter).also {
                                    it?.show(activity.supportFragmentManager, "dialog2")
                                }
                                // A new object is posted each time, so observers of this key are
                                // told the dialog opened.
                                dataCenter.put("cmd_show_landscape_rank_info_dialog", Any())
                                if (!PatchProxy.proxy(arrayOf<Any>(), this@LandscapeRankInfoWidget, LandscapeRankInfoWidget.patchRedirect, false, 37789).isSupported) {
                                    EventTracker.getInstance().sendLog("audience_list_click", ReportBuilder().roomId("live").contentType("click").eventType("live_detail").page("top_tab"))
                                }
                            }
                        }
                    }
                }
            })
            // The padding and the background drawable are applied only when UiStyleConfig is
            // disabled.
            if (!UiStyleConfig.isEnabled()) {
                val onlineView = contentView.findViewById<TextView>(R.id.tv_online_visitor)
                if (onlineView != null) {
                    onlineView.setPadding(8.dpToPxInt(), 2.dpToPxInt(), 8.dpToPxInt(), 2.dpToPxInt())
                }

                if (onlineView != null) {
                    onlineView.setBackgroundResource(R.drawable.ttlive_bg_info_user_number)
                }
            }

            // Example: if LIVE_ANCHOR_INFO_ABTEST is 1, rank_type is "fans". A value outside 0..3
            // throws on the array index; the exception goes to Logger.throwException and no event
            // is logged.
            if (!PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 37790).isSupported) {
                try {
                    val anchorIdPair = "anchor_id" to this.room?.ownerUserId.toString()
                    val roomId = this.room?.idStr ?: ""
                    val baseParams = mapOf(anchorIdPair, "room_id" to roomId)
                    val rankTypes = arrayOf("money", "fans", "nothing", "room_money")
                    val rankTypeIndex = (LiveSettingKeys.LIVE_ANCHOR_INFO_ABTEST.value as Number).toInt()
                    val params = baseParams.toMutableMap()
                    params["rank_type"] = rankTypes[rankTypeIndex]

                    ServiceManager.getService(HostService::class.java).logEvent("livesdk_live_room_info", params)
                } catch (e: Exception) {
                    Logger.throwException(e)
                }
            }
        }
    }

    /**
     * Detaches the presenter and removes this observer from every key. dismissAllowingStateLoss
     * closes the dialog even if the activity state is already saved, and clearing the field lets
     * the next load start without a dialog.
     */
    override fun onUnload() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 37793).isSupported) {
            this.watchUserPresenter.detachView()
            this.dataCenter?.removeObserver(this)
            this.userRankDialog?.dismissAllowingStateLoss()
            this.userRankDialog = null
        }
    }

    companion object {
        /**
         * A single static slot, shared by every instance and by the click listener's calls at 151
         * and 161.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
