/*
 * Handles the random-match button of a list row. A click logs an analytics event, turns away users
 * whom the interact service reports as link audience, and otherwise forwards the action to the
 * row's listener and restyles the button. The click handler reads match state from
 * AutoMatchManager, and reads target room and match type from the LinkCrossRoomDataHolder instance
 * the row exposes. PkRandomData is a holder of a banner and a tip, with equality and hashing based
 * on both fields.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder

import com.bytedance.android.livesdk.R
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.live.liveinteract.api.IInteractService
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch.AutoMatchManager
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.performance.PkInviteControl
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.analytics.RoomJsonProvider
import com.bytedance.android.livesdk.chatroom.model.pk.AutoMatchBanner
import com.bytedance.android.livesdk.chatroom.textmessage.TextMessageUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PkRandomViewHolder(view: View, @JvmField val listener: OnRandomActionListener) :
    RecyclerView.ViewHolder(view) {

    /**
     * Instance from getInstance(). The click handler reads targetRoom and matchType from it when
     * the click runs, not when the row is bound.
     */
    @JvmField
    val dataHolder: LinkCrossRoomDataHolder = LinkCrossRoomDataHolder.getInstance()

    /**
     * Keeps the button's TextView and the optional banner so a click can restyle that view
     * directly. The banner is read only for its content in the matching branch.
     */
    class RandomClickListener(
        private val holder: PkRandomViewHolder,
        private val matchManager: AutoMatchManager,
        private val textView: TextView,
        private val banner: AutoMatchBanner?
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 12592).isSupported) {
                return
            }

            // The event is sent before the audience check below, so clicks that are then refused
            // are still logged.
            val params = HashMap<String, String?>()
            params["event"] = "random click"
            // Recorded as the text true or false. targetRoom is added only when the holder has
            // one, so otherwise the key is absent from the event.
            params["match_state"] = matchManager.isMatching().toString()
            holder.dataHolder.targetRoom?.let {
                    params["targetRoom"] = it.idStr
            }
            params["match_type"] = holder.dataHolder.matchType.toString()
            RoomJsonProvider.getInstance().sendEvent("ttlive_pk", params)

            val netService = ServiceManager.getService(
                IInteractService::class.java
            )

            // Link audience users get a toast and return here, so neither the listener nor the
            // button styling is touched.
            if (netService.isLinkAudience()) {
                ToastUtils.showToast(R.string.ttlive_cohost_no_random_for_audience)
                return
            }

            // The branch follows isMatching() as read before onRandomAction() runs, so each branch
            // styles the button for the state the click started from. Both branches call the
            // listener.
            if (matchManager.isMatching()) {
                holder.listener.onRandomAction()
                // Only this branch records the invite time.
                PkInviteControl.recordInviteTime()
                textView.setBackgroundResource(R.drawable.ttlive_zf)
                textView.setTextColor(ResourceUtils.getAppColor(R.color.ttlive_text_black_normal))
                textView.text = TextMessageUtils2.formatTextMessage(
                    banner?.content, ResourceUtils.getAppString(
                        R.string.cohost_pk_tab_random_finish
                    )
                )

                // In this branch the row shows its title and subtitle again and hides the matching
                // group.
                val itemView = holder.itemView
                val randomTitle = itemView.findViewById<TextView>(R.id.tv_title)
                randomTitle.visibility = View.VISIBLE
                val randomDesc = itemView.findViewById<TextView>(R.id.tv_subtitle)
                randomDesc.visibility = View.VISIBLE
                val groupMatching =
                    itemView.findViewById<LinearLayout>(R.id.group_matching)
                groupMatching.visibility = View.GONE
            } else {
                holder.listener.onRandomAction()
                textView.setBackgroundResource(R.drawable.ttlive_alpha20black_border_blue_5radius)
                textView.setTextColor(ResourceUtils.getAppColor(R.color.ttlive_text_blue_normal))
                textView.setText(R.string.cohost_pk_tab_random_on)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    interface OnRandomActionListener {
        fun onRandomAction()
    }

    class PkRandomData {
        @JvmField
        var autoMatchBanner: AutoMatchBanner? = null
        @JvmField
        var tip: String? = null

        /**
         * The same instance is equal. Another PkRandomData is equal only when both banner and tip
         * compare equal. Any other type, including null, is not equal.
         */
        override fun equals(other: Any?): Boolean {
            val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 12588)
            if (result.isSupported) {
                return result.result as Boolean
            }
            if (this !== other) {
                if (other is PkRandomData) {
                    if (autoMatchBanner != other.autoMatchBanner || tip != other.tip) {
                        return false
                    }
                } else {
                    return false
                }
            }
            return true
        }

        override fun hashCode(): Int {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 12587)
            if (result.isSupported) {
                return result.result as Int
            }
            // Null fields hash as 0. For example, a null banner and tip "a" give 0 * 31 + 97 = 97,
            // built from the same two fields equals compares.
            return (autoMatchBanner?.hashCode() ?: 0) * 31 + (tip?.hashCode() ?: 0)
        }

        override fun toString(): String {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 12591)
            if (result.isSupported) {
                return result.result as String
            }
            return "PkRandomData(autoMatchBanner=$autoMatchBanner, tip=$tip)"
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
