package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect

/**
 * Both callbacks are fixed for the holder's lifetime and exposed as plain fields for Java callers.
 */
class InteractGameIconViewHolder(itemView: View, @JvmField val clickCallback: View.OnClickListener, @JvmField val showCallback: InteractGameIconCallback) : RecyclerView.ViewHolder(itemView) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
