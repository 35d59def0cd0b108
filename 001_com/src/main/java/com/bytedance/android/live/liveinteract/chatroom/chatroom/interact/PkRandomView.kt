/*
 * Shows a random PK match panel and reacts to its button: a click is logged, refused for a linked
 * audience member, then passed to the listener and the button is restyled. PkRandomView inflates
 * its layout into itself and holds the shared cross-room data holder that RandomClickListener
 * reads for logging. The listener must be assigned before any click, because reading an unset
 * lateinit property throws.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact

import com.bytedance.android.livesdk.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.live.liveinteract.api.IInteractService
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch.AutoMatchManager
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.performance.PkInviteControl
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder.PkRandomViewHolder
import com.bytedance.android.live.network.impl.ninepatch.ClickInterceptor
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.analytics.RoomJsonProvider
import com.bytedance.android.livesdk.chatroom.model.interact.PkBanner
import com.bytedance.android.livesdk.chatroom.textmessage.MessageTextParser

class PkRandomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this view as root attaches the layout to it and returns the root, so itemView
     * is this view and findViewById on it searches the inflated children.
     */
    val itemView: View = LayoutInflater.from(context).inflate(2131693351, this)
    val dataHolder: LinkCrossRoomDataHolder = LinkCrossRoomDataHolder.inst()

    lateinit var listener: PkRandomViewHolder.OnRandomActionListener

    /**
     * One instance drives one button. The banner only supplies the text shown in the matching
     * state.
     */
    class RandomClickListener(
        val randomView: PkRandomView,
        val matchManager: AutoMatchManager,
        val btn: TextView,
        val banner: PkBanner?
    ) :
        OnClickListener {
        override fun onClick(view: View?) {
            // Clicks rejected by the global interceptor are dropped before anything is logged.
            if (ClickInterceptor.getInstance().shouldIntercept()) {
                return
            }
            val monitorParam = HashMap<String, String>()
            monitorParam["event"] = "random click"
            // The match state is read before the listener runs, so the log shows the state the
            // click acted on.
            monitorParam["match_state"] = matchManager.isMatching().toString()
            randomView.dataHolder.targetRoom?.let {
                monitorParam["targetRoom"] = it.idStr
            }
            monitorParam["match_type"] = "${randomView.dataHolder.matchType}"
            RoomJsonProvider.getInstance().log("ttlive_pk", monitorParam)
            // A linked audience member only gets a toast. There is no listener call and no
            // restyling.
            if ((ServiceManager.getService(IInteractService::class.java) as IInteractService).isLinkAudience()) {
                ToastUtils.showToast(R.string.ttlive_microphone_continous_toast)
                return
            }
            // The branch is chosen before onRandomAction runs, so the restyling follows the state
            // at click time, whatever the listener changes.
            if (matchManager.isMatching()) {
                randomView.listener.onRandomAction()
                PkInviteControl.recordInviteTime()
                btn.setBackgroundResource(R.drawable.check_room_bg)
                btn.setTextColor(ResourceUtils.getAppColor(R.color.ttlive_color_primary_ganma_span))
                val end = banner?.message

                // end is null when no banner or message is given. The parser also receives the
                // dot-tip string resource.
                var matchText = MessageTextParser.parse(end, ResourceUtils.getAppString(R.string.ttlive_linkcrossroom_match_pk_dot_tip))
                btn.text = matchText

                val tvTitle = randomView.itemView.findViewById<TextView>(R.id.tv_title)
                tvTitle.visibility = View.VISIBLE

                val tvSubtitle = randomView.itemView.findViewById<TextView>(R.id.tv_subtitle)
                tvSubtitle.visibility = View.VISIBLE

                // Showing the title and subtitle and hiding the matching group switches the panel
                // out of its matching layout.
                val groupMatching = randomView.itemView.findViewById<LinearLayout>(R.id.group_matching)
                groupMatching.visibility = View.GONE

            } else {
                // When not matching, the listener still runs, but no invite time is recorded and
                // the panel's visibility is left unchanged.
                randomView.listener.onRandomAction()
                btn.setBackgroundResource(R.drawable.link_control_btn_unselect)
                btn.setTextColor(ResourceUtils.getAppColor(R.color.ttlive_color_primary_text_span))
                btn.setText(R.string.ttlive_linkcrossroom_match_new_opponent)
            }
        }
    }
}
