package com.bytedance.android.livesdk.microom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.R
import me.drakeet.multitype.ItemViewBinder

/** The last row of the carousel's show list ([MicRoomMarker]): the note that the list ends there. */
class BottomViewBinder : ItemViewBinder<MicRoomMarker, BottomViewBinder.BottomViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BottomViewHolder =
        BottomViewHolder(inflater.inflate(R.layout.livesdk_carousel_list_bottom, parent, false))

    override fun onBindViewHolder(holder: BottomViewHolder, item: MicRoomMarker) {}

    class BottomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
