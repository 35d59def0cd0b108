/*
 * Shows text rows through the base binder; only the layout id differs.
 */
package com.bytedance.android.live.broadcast.draw

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.model.NoMoreFooter

class DrawOptionBinder : BaseDrawBinder<NoMoreFooter, RecyclerView.ViewHolder>() {
    override fun getLayoutId(): Int {
        return 2131693320
    }
}
