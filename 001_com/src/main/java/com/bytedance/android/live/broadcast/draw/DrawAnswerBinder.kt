/*
 * Shows text rows through the base binder, using its own layout id.
 */
package com.bytedance.android.live.broadcast.draw

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.model.PopularSongsTitle

class DrawAnswerBinder : BaseDrawBinder<PopularSongsTitle, RecyclerView.ViewHolder>() {
    override fun getLayoutId(): Int {
        return 2131693324
    }
}
