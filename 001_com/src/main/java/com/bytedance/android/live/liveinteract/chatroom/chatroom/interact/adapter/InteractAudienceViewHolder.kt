/*
 * Looks up every child view of one list row once, when the holder is built, so the adapter's bind
 * can set text, images and visibility without searching the layout again.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.adapter

import com.bytedance.android.livesdk.R
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.widget.HSImageView

class InteractAudienceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val ivAvatar = itemView.findViewById<HSImageView>(R.id.ivAvatar)
    val tvName = itemView.findViewById<TextView>(R.id.tvUserName)

    val tvTime = itemView.findViewById<TextView>(R.id.tvTime)
    val btn = itemView.findViewById<TextView>(R.id.btLink)

    val ivGender = itemView.findViewById<ImageView>(R.id.ivGender)

    val ivHonor = itemView.findViewById<HSImageView>(R.id.ivRoomHonor)
    val ivFansBadge = itemView.findViewById<HSImageView>(R.id.ivFansBadge)
    /**
     * fans is the frame around the fan club icon and name; the adapter hides or shows it as one
     * unit.
     */
    var fans = itemView.findViewById<FrameLayout>(R.id.room_fans_badge)
    val tvFans = itemView.findViewById<TextView>(R.id.tv_badge_text)


    val tvDistance = itemView.findViewById<TextView>(R.id.tvDistance)
    val ivDistance = itemView.findViewById<ImageView>(R.id.ivDistance)
    /**
     * gap is shown only when a location exists and the adapter is in viewMode 0.
     */
    var gap = itemView.findViewById<View>(R.id.view_gap)
}
