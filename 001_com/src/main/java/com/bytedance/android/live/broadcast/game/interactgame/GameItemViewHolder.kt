/*
 * Holds the views for one game row in a RecyclerView and fills them from an InteractItem. The
 * invite view's click listener is set once, at construction. bind then stores the item in that
 * view's tag, so a listener shared by all rows can tell which game was picked.
 */
package com.bytedance.android.live.broadcast.game.interactgame

import com.bytedance.android.live.broadcast.R

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.api.model.InteractItem
import com.bytedance.android.live.core.widget.HSImageView
import com.meituan.robust.ChangeQuickRedirect

class GameItemViewHolder(itemView: View, listener: View.OnClickListener?) :
    RecyclerView.ViewHolder(itemView) {
    val coverView: HSImageView = itemView.findViewById(R.id.gameCoverView)
    val nameView: TextView = itemView.findViewById(R.id.gameNameView)
    val introView: TextView = itemView.findViewById(R.id.gameIntroView)
    val inviteView: View

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    init {
        // If listener is null, the invite view gets no click handler.
        inviteView = itemView.findViewById<View>(R.id.invite).apply {
            this.setOnClickListener(listener)
        }
    }

    /** Shows [item]'s cover, name and description; its invite button carries the item for the shared listener. */
    fun bind(item: InteractItem) {
        coverView.setImageURI(item.gameExtra?.bigCoverUrl)
        nameView.text = item.name
        introView.text = item.gameExtra?.game_description_snippet
        // The tag is overwritten on every bind, so a recycled holder always refers to the item it
        // currently shows.
        inviteView.tag = item
    }
}
