package com.bytedance.android.livesdk.chatroom.viewmodule.shortterm

import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.android.live.browser.BrowserService
import com.bytedance.android.live.browser.webview.fragment.BaseWebDialogFragment
import com.bytedance.android.live.core.utils.ActivityUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.TTLiveSDKContext
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.BadgeViewContract
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.IconBadgeView
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.ShortTermIndicatorController
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.android.livesdkapi.depend.model.live.InteractElements
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject

/**
 * The room's gift vote as an icon of the short-term indicator bar: with the setting sti_framework_vote the
 * room's top row binds this model's icon ([ViewImpl]) instead of its VoteWidget. The icon shows while the
 * room's vote runs ("data_vote_state" not 0); a tap opens the vote page (setting live_vote_config's url, with
 * the anchor, the viewer and the room) in the SDK's web dialog, kept as [webDialog] while it shows, and the
 * room's gift messages (the vote's ballots) are handed to the page as JSON ("H5_commonMessage", [WebMessageSender]).
 */
class VoteIconModel(@JvmField val dataCenter: DataCenter) {

    /** The vote page while it shows. */
    var webDialog: BaseWebDialogFragment? = null

    /** The icon of the vote in the bar; its state is the room's vote state. */
    class ViewImpl(@JvmField val model: VoteIconModel) :
        ShortTermIndicatorController<Int>(0, InteractElements.LuckyBoxType.GiftVote.typeId), Observer<KVData> {

        private var badge: IconBadgeView? = null

        override fun onAttach() {
            model.dataCenter.observeForever("data_vote_state", this, true)
            val messages = PublishSubject.create<IMessage>()
            val listener = MessageListenerAdapter { messages.onNext(it) }
            val manager = model.dataCenter.get<IMessageManager?>("data_message_manager", null)
            manager?.addMessageListener(MessageType.GIFT.intType, listener)
            val sender = WebMessageSender(this)
            messages.map(MessageJsonConverter).subscribe { sender(it) }.bind()
            Disposables.fromAction {
                manager?.removeMessageListener(listener)
                model.dataCenter.removeObserver(this)
            }.bind()
        }

        override fun onChanged(data: KVData?) {
            setState(data?.getData<Int>(0) ?: 0)
        }

        override fun createStateView(state: Int): BadgeViewContract? {
            if (state == 0) return null
            return badge ?: IconBadgeView(getContext()).also {
                it.contentContainer.addView(createIcon(R.drawable.ttlive_vote_icon, 36f, 36f))
                badge = it
            }
        }

        override fun createEntryView(newState: Int, oldState: Int?): View? = null

        override fun onStateChanged(oldState: Int?, newState: Int, stateView: BadgeViewContract?) {
        }

        /** Opens the vote page of this room at the bottom of the screen. */
        override fun onIndicatorClicked() {
            val url = LiveConfigSettingKeys.LIVE_VOTE_CONFIG.value.url
            if (url.isNullOrEmpty() || model.webDialog != null) return
            val builder = Uri.parse(url).buildUpon()
            model.dataCenter.get<Room?>("data_room", null)?.let { room ->
                builder.appendQueryParameter("anchor_id", room.ownerUserId.toString())
                builder.appendQueryParameter("user_id", TTLiveSDKContext.getHostService().user().currentUserId.toString())
                builder.appendQueryParameter("room_id", room.getIdStr())
            }
            val dialog = ServiceManager.getService(BrowserService::class.java).buildWebDialog(builder.build().toString())
                .setHeight(539).setGravity(80).build()
            dialog.setOnDismissListener { model.webDialog = null }
            model.webDialog = dialog
            LiveDialogFragment.show(ActivityUtils.getActivity(getContext()) as? FragmentActivity, dialog)
        }
    }
}
