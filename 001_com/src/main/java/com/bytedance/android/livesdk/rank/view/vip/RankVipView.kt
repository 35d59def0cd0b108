/*
 * Relative-layout panel holding a VIP privilege grid and an entrance view for the VIP page. The
 * init block builds the layout, adapter, three-column grid and first-item decoration.
 * setDataCenter should follow, so that room, orientation and gift state can be read. A tap is
 * refused with a toast when the room disables gifts. Otherwise the tap is logged, logged-out users
 * are asked to log in, and portrait opens the VIP schema while landscape posts a TextParams event.
 */
package com.bytedance.android.livesdk.rank.view.vip

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.report.model.EventPageInfo
import com.bytedance.android.livesdk.rank.adapter.VipEmptyPrivilegeAdapter
import com.bytedance.android.livesdk.schema.interfaces.SchemaService
import com.bytedance.android.livesdk.user.BaseObserver
import com.bytedance.android.livesdk.user.LoginDialogBuilder
import com.bytedance.android.livesdk.vip.VipSchemaHelper
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.request.TextParams
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RankVipView @JvmOverloads constructor(context: Context) : RelativeLayout(context), View.OnClickListener {

    internal var recyclerView: RecyclerView? = null
    private var entranceView: View? = null
    internal var maskLightView: VipMaskLightView? = null
    /**
     * Null until setDataCenter runs. Until then each lookup falls back to its default: no gift
     * block, portrait, gifts allowed.
     */
    internal var dataCenter: DataCenter? = null
    var privilegeAdapter: VipEmptyPrivilegeAdapter? = null

    companion object {
        @JvmField
        var redirector: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        val clsArray = arrayOf<Any?>(v)
        if (PatchProxy.proxy(clsArray, this, redirector, false, 37587).isSupported) {
            return
        }
        // Only the entrance view set up in init registers this listener, so its id is the only one
        // handled.
        if (v?.id == 2131165769) {
            val room: Room? = dataCenter?.get<Room>("data_room", Room())
            if (room != null) {
                val roomAuthStatus = room.roomAuthStatus
                // A null auth status counts as gifts enabled. Only an explicit enableGift of false
                // blocks the tap; it then shows the room's gift off-reason if that is non-empty,
                // else a packaged string.
                if (roomAuthStatus != null && !roomAuthStatus.enableGift) {
                    if (!TextUtils.isEmpty(room.roomAuthStatus?.offReason?.gift)) {
                        ToastUtils.showToast(room.roomAuthStatus?.offReason?.gift)
                    } else {
                        ToastUtils.showToast(2131570374)
                    }
                    return
                }
            }
            handleVipEntranceClick()
        }
    }

    private fun handleVipEntranceClick() {
        val clsArray = emptyArray<Any?>()
        if (PatchProxy.proxy(clsArray, this, redirector, false, 37596).isSupported) {
            return
        }
        // Logging comes before the login check, so taps by logged-out users are counted too.
        sendLog()
        // A logged-out user gets the login dialog and the method stops there. It does not continue
        // to the VIP page afterwards.
        if (!(ServiceManager.getService(UserHostService::class.java).user().isLogin())) {
            ServiceManager.getService(UserHostService::class.java).user().login(context,
                LoginDialogBuilder.builder().build()).`as`(AutoDispose.bind(this))
                .subscribe(BaseObserver())

            return
        }
        // The URL only gates navigation: an empty value ends the tap here. The schema itself comes
        // from VipSchemaHelper.
        val url = LiveSettingKeys.LIVE_VIP_CONFIG_KEY.value.liveRoomVipPage
        if (!TextUtils.isEmpty(url)) {
            val isPortrait = dataCenter?.get<Boolean>("data_is_portrait", true) ?: true
            if (isPortrait) {
                val allowGift = this.allowGift()
                ServiceManager.getService(SchemaService::class.java).handle(
                    context,
                    VipSchemaHelper.buildSchema("rank", allowGift)
                )
            } else {
                // Landscape opens nothing here; it posts TextParams(1, "rank") on the event bus
                // for another listener.
                EventBus.getInstance().post(TextParams(1, "rank"))
            }
        }
    }

    /*
     * 是否允许送礼
     */
    private fun allowGift(): Boolean {
        // A supported patch result replaces the return value here. With no data center or room,
        // gifts count as allowed.
        val prefix = PatchProxy.proxy(emptyArray<Any?>(), this, redirector, false, 37593)
        if (prefix.isSupported) {
            return prefix.result as Boolean
        }
        val room: Room? = dataCenter?.get<Room>("data_room", Room())
        return room?.allowGift() ?: true
    }

    fun setDataCenter(dataCenter: DataCenter?) {
        val clsArray = arrayOf<Any?>(dataCenter)
        if (PatchProxy.proxy(clsArray, this, redirector, false, 37584).isSupported) {
            return
        }
        this.dataCenter = dataCenter
        val room: Room? = this.dataCenter?.get<Room>("data_room", Room())
        val fadeView: View? = findViewById(2131166131)
        // The view with id 2131166131 goes to half opacity only when the room explicitly disables
        // gifts, mirroring onClick. A later call restores full opacity.
        if (room != null && room.roomAuthStatus != null && !room.roomAuthStatus.enableGift) {
            fadeView?.alpha = 0.5f
        } else {
            fadeView?.alpha = 1f
        }
    }

    private fun sendLog() {
        val clsArray = emptyArray<Any?>()
        if (PatchProxy.proxy(
                clsArray,
                this,
                redirector,
                false,
                37590
            ).isSupported
        ) {
            return
        }
        // Each entrance click is reported with request_page set to rank.
        val map: Map<String, String> =
            mapOf("request_page" to "rank")
        EventTracker.getInstance().sendLog(
            "livesdk_vip_live_entrance_click",
            map,
            Room::class.java,
            EventPageInfo()
        )
    }

    private fun init(context: Context) {
        val clsArray = arrayOf<Any?>(context)
        if (PatchProxy.proxy(clsArray, this, redirector, false, 37588).isSupported) {
            return
        }
        // With attachToRoot true the layout becomes children of this view, so the findViewById
        // calls below search it.
        LayoutInflater.from(context).inflate(2131693808, this, true)
        recyclerView = findViewById(2131170214)
        entranceView = findViewById(2131165769)
        maskLightView = findViewById(2131171473)
        entranceView?.setOnClickListener(this)
        maskLightView?.startAnimation()
        privilegeAdapter = VipEmptyPrivilegeAdapter(context)
        recyclerView?.adapter = privilegeAdapter
        // Three columns: view types 1 and 3 span the whole row, and every other type takes one
        // cell. So a type-1 item followed by five others gives one full row, then rows of three
        // and two.
        val gridLayoutManager = GridLayoutManager(context, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                val clsArray = arrayOf<Any?>(i)
                val prefix =
                    PatchProxy.proxy(clsArray, this, redirector, false, 37582)
                if (prefix.isSupported) {
                    return prefix.result as Int
                }
                return if (privilegeAdapter?.getItemViewType(i) != 1 && privilegeAdapter?.getItemViewType(
                        i
                    ) != 3
                ) {
                    1
                } else {
                    3
                }
            }
        }
        recyclerView?.addItemDecoration(FirstItemOffsetDecoration())
        recyclerView?.layoutManager = gridLayoutManager
    }

    /**
     * Runs after the property initializers above, so the fields exist before init(context) assigns
     * them.
     */
    init {
        init(context)
    }
}
