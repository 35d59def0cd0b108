/*
 * Holds one emoji cell. Its two child views are looked up once, when the holder is built. The
 * emoji field is a mutable slot for the entry the cell shows and stays null until it is assigned.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji

import com.bytedance.android.livesdk.R
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.DynamicEmoji

class DynamicEmojiViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var emoji: DynamicEmoji? = null
    val container: ConstraintLayout = itemView.findViewById(R.id.e6u)
    val emojiImage: HSImageView = itemView.findViewById(R.id.tt)
}
