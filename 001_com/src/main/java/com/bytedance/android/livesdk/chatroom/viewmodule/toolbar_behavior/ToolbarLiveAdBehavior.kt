package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livehostapi.business.IHostLiveAd
import com.bytedance.android.livehostapi.business.depend.livead.AdInfo
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.android.livesdk.log.LiveLogger
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.storage.PreferenceStore
import com.meituan.robust.ChangeQuickRedirect

/**
 * The toolbar button of the room's live ad (the host's commerce config). Bound to its view, it asks
 * the host's live ad service for the room's ad (LiveAdLoadCallback): a loaded ad shows the button
 * with the ad's image and title and its card over the button, whose tap or close button dismisses
 * it; no ad keeps the button hidden. A click on the button opens the ad's link, after a toast that
 * asks once per room, user and link (LiveAdToastClickListener keeps the answer).
 */
class ToolbarLiveAdBehavior : ToolbarListener.ToolbarViewListener {
    var adInfo: AdInfo? = null
    var room: Room? = null
    var openUrlParam: Context? = null
    private var buttonView: View? = null
    private var card: PopupWindow? = null
    private var itemCount = 0

    override fun bindView(view: View, dataCenter: DataCenter) {
        buttonView = view
        openUrlParam = view.context
        room = dataCenter.get("data_room", null as Room?)
        view.visibility = View.GONE
        HostLiveAdProvider()?.requestCommerceConfig("live_toolbar", "", emptyList(), LiveAdLoadCallback(this))
    }

    override fun unbindView(view: View, dataCenter: DataCenter) {
        dismissAd()
        buttonView = null
    }

    override fun onToolbarEvent(command: ToolbarCommand?) {
    }

    /** The ad came (or not): the button shows it, with its card, or hides. */
    fun updateAd(loaded: Boolean, items: List<Any> = emptyList()) {
        val view = buttonView ?: return
        val ad = adInfo
        if (!loaded || ad == null) {
            dismissAd()
            view.visibility = View.GONE
            return
        }
        itemCount = items.size
        view.visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.toolbar_icon)?.let { ImageLoader.loadImage(it, ad.getImageUrl()) }
        view.findViewById<TextView>(R.id.toolbar_text)?.text = ad.getTitle()
        showCard(view, ad)
        sendEvent("live_ad_show")
    }

    private fun showCard(anchor: View, ad: AdInfo) {
        dismissAd()
        val cardView = LayoutInflater.from(anchor.context).inflate(R.layout.ttlive_toolbar_live_ad_card, null)
        cardView.findViewById<TextView>(R.id.live_ad_card_title).text = ad.getTitle()
        cardView.setOnClickListener(LiveAdActionClickListener(this))
        cardView.findViewById<View>(R.id.live_ad_card_close).setOnClickListener(LiveAdDismissClickListener(this))
        val popup = PopupWindow(cardView, -2, -2)
        card = popup
        // shown once the button is on the screen
        anchor.post {
            if (card === popup && anchor.windowToken != null) {
                popup.showAsDropDown(anchor, 0, -anchor.height * 2)
            }
        }
    }

    /** Takes the ad's card off the screen; the button stays. */
    fun dismissAd() {
        card?.dismiss()
        card = null
    }

    override fun onClick(view: View?) {
        val ad = adInfo ?: return
        sendEvent("live_ad_click")
        if (preferenceStore().preferences.getBoolean(toastKey(), false)) {
            liveAd().handleOpenUrl(ad.linkUrl, false, openUrlParam)
            return
        }
        sendEvent("live_toast_show")
        AlertDialog.Builder(view?.context ?: openUrlParam)
            .setTitle(ad.getTitle())
            .setMessage(ad.getDescription())
            .setPositiveButton(ad.getButtonText() ?: view!!.context.getString(R.string.ttlive_live_ad_open),
                LiveAdToastClickListener(ad, this))
            .setNegativeButton(R.string.ttlive_live_ad_cancel, null)
            .show()
    }

    /** The key under which the toast's answer is kept: room id, user id and link, as the toast keeps it. */
    private fun toastKey(): String {
        val user = ServiceManager.getService(UserHostService::class.java).user()
        val userId = if (user.isLogin()) user.getCurrentUser().id else 0L
        return "${room?.id}$userId${adInfo?.linkUrl}"
    }

    fun sendEvent(event: String) {
        val params = HashMap<String, String>()
        params["room_id"] = room?.id.toString()
        params["link_url"] = adInfo?.linkUrl.orEmpty()
        params["item_count"] = itemCount.toString()
        LiveLogger.getInstance().sendLog(event, params, Room::class.java)
    }

    fun preferenceStore(): PreferenceStore = PreferenceStore.of(openUrlParam!!.applicationContext, "live_ad_toast")

    fun liveAd(): IHostLiveAd = HostLiveAdProvider()!!

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
