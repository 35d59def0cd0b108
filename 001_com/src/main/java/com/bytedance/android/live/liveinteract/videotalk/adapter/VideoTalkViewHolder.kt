/*
 * Holds the views of one list item, looked up once in the constructor so that binding code can set
 * them without searching the layout again. The item shows an applicant's avatar, name, status,
 * countdown, mic icon, cover, background, tag, hint, close icon and divider.
 */
package com.bytedance.android.live.liveinteract.videotalk.adapter

import com.bytedance.android.livesdk.R
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.widget.HSImageView

class VideoTalkViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each lookup runs once, against the layout passed to the constructor. An id missing from that
     * layout leaves its field null, and the failure shows up only later, when binding code touches
     * it.
     */
    val avatar = itemView.findViewById<HSImageView>(R.id.live_linkmic_apply_avatar)
    val nameView = itemView.findViewById<TextView>(R.id.live_linkmic_apply_name)
    val statusView = itemView.findViewById<TextView>(R.id.live_linkmic_apply_status)
    val countdownView = itemView.findViewById<TextView>(R.id.live_linkmic_apply_countdown)
    val micIcon = itemView.findViewById<ImageView>(R.id.live_linkmic_apply_mic_icon)
    val coverImage = itemView.findViewById<HSImageView>(R.id.live_linkmic_apply_cover_image)
    val backgroundImage = itemView.findViewById<HSImageView>(R.id.live_linkmic_apply_background_image)
    var container = itemView.findViewById<FrameLayout>(R.id.container)
    val tagView = itemView.findViewById<TextView>(R.id.live_linkmic_apply_tag)
    val hintView = itemView.findViewById<TextView>(R.id.live_linkmic_apply_hint)
    val closeIcon = itemView.findViewById<ImageView>(R.id.live_linkmic_apply_close_icon)
    var divider = itemView.findViewById<View>(R.id.live_linkmic_apply_divider)
}
