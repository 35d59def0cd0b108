package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.binder

import android.view.View
import android.widget.TextView
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch.AutoMatchManager
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder.PkRandomViewHolder
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.model.pk.AutoMatchBanner
import com.bytedance.android.livesdk.chatroom.textmessage.TextMessageUtils2

/**
 * Fills the PK rivals list's random match row: its tip, and its button in the look of the match
 * state (while a match runs the row says so and the button stops it; else the button starts one,
 * with the banner's text). A tap goes to [PkRandomViewHolder.RandomClickListener].
 */
fun PkRandomViewHolder.bind(banner: AutoMatchBanner?, tip: String?) {
    val matcher = AutoMatchManager.getInstance()
    val matching = matcher.isMatching()
    itemView.findViewById<TextView>(R.id.tv_subtitle).text = tip
    itemView.findViewById<View>(R.id.tv_title).visibility = if (matching) View.GONE else View.VISIBLE
    itemView.findViewById<View>(R.id.tv_subtitle).visibility = if (matching) View.GONE else View.VISIBLE
    itemView.findViewById<View>(R.id.group_matching).visibility = if (matching) View.VISIBLE else View.GONE
    val button = itemView.findViewById<TextView>(R.id.pk_random_button)
    if (matching) {
        button.setBackgroundResource(R.drawable.ttlive_alpha20black_border_blue_5radius)
        button.setTextColor(ResourceUtils.getAppColor(R.color.ttlive_text_blue_normal))
        button.setText(R.string.cohost_pk_tab_random_on)
    } else {
        button.setBackgroundResource(R.drawable.ttlive_zf)
        button.setTextColor(ResourceUtils.getAppColor(R.color.ttlive_text_black_normal))
        button.text = TextMessageUtils2.formatTextMessage(banner?.content, ResourceUtils.getAppString(R.string.cohost_pk_tab_random_finish))
    }
    button.setOnClickListener(PkRandomViewHolder.RandomClickListener(this, matcher, button, banner))
}
