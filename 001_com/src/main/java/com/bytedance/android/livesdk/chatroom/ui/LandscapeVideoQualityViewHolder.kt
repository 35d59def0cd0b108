/*
 * Shows one quality name and switches its look between selected (visible dot, fixed highlight
 * colour) and unselected (hidden dot, resource colour).
 */
package com.bytedance.android.livesdk.chatroom.ui

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.R

class LandscapeVideoQualityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(qualityName: String, onClickListener: (String) -> Unit) {
        // Views are looked up on every call rather than cached, and !! throws if the layout lacks
        // them.
        itemView.findViewById<TextView>(R.id.tv_video_quality)!!.text = qualityName
        itemView.setOnClickListener {
            // The row highlights itself before the callback runs, and the adapter's rebind then
            // settles every row.
            showSelected()
            onClickListener.invoke(qualityName)
        }
    }

    fun showSelected() {
        itemView.findViewById<View>(R.id.dot_selected)!!.visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.tv_video_quality)!!.setTextColor(Color.parseColor("#FECB00"))
    }

    fun showUnselected() {
        itemView.findViewById<View>(R.id.dot_selected)!!.visibility = View.GONE
        itemView.findViewById<TextView>(R.id.tv_video_quality)!!.setTextColor(ResourceUtils.getAppColor(R.color.cc_ffffff))
    }
}
