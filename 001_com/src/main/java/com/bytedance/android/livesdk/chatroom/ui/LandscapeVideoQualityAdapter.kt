/*
 * Lists a room's stream qualities for landscape selection, in reverse of the stream's order, and
 * tracks which one is selected. Each row holder reports clicks to the lambda in onBindViewHolder.
 * Reselecting the current quality only notifies the caller. A new quality is recorded, a switch
 * event is posted, an analytics event is logged, every row is rebound to move the highlight, and
 * then the caller is notified. Valid multi-pull data decides every lookup: named quality entries,
 * or plain quality strings with a pull url and sdk params.
 */
package com.bytedance.android.livesdk.chatroom.ui

import com.bytedance.android.livesdk.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.chatroom.event.SwitchVideoQualityEvent
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdkapi.depend.model.live.Room

class LandscapeVideoQualityAdapter(
    private val context: Context,
    private val room: Room,
    selectedQuality: String?,
    private val onSelectListener: (String) -> Unit
) : RecyclerView.Adapter<LandscapeVideoQualityViewHolder>() {

    // Falls back to the stream's default quality when none is given
    private var selectedQuality: String? = selectedQuality?.takeIf { it.isNotBlank() }
        ?: if (room.isMultiPullDataValid) {
            room.streamUrl.multiStreamDefaultQualityName
        } else {
            room.streamUrl.defaultQuality
        }

    /**
     * Example: qualities [a, b, c] show as c, b, a, so position 0 holds the last quality the
     * stream lists.
     */
    private val qualityNames: List<String> = (if (room.isMultiPullDataValid) {
        room.streamUrl.qualityList.map { it.name }
    } else {
        room.streamUrl.qualities.toList()
    }).reversed()

    override fun onBindViewHolder(holder: LandscapeVideoQualityViewHolder, position: Int) {
        val value = qualityNames[position]
        holder.bind(value) onListener@{
            // Reselecting the current quality skips the switch event and logging, but the caller
            // is still told.
            if (it == selectedQuality) {
                onSelectListener(it)
                return@onListener
            }
            selectedQuality = it

            // Multi-pull rooms switch by quality entry, others by pull url and sdk params
            val newQuality = if (room.isMultiPullDataValid) {
                // This is null when no entry has that name; the event is posted anyway.
                room.streamUrl.qualityList.find { qualityItem -> qualityItem.name == it }
            } else {
                null
            }
            val key = if (!room.isMultiPullDataValid) room.buildPullUrl(it) else null
            val sdk = if (!room.isMultiPullDataValid) room.getSdkParams(it) else null
            EventBus.getInstance().post(SwitchVideoQualityEvent(it, key, sdk, newQuality))

            val map = mapOf("definition" to it)
            EventTracker.getInstance().logEvent("definition_setting", map, Room::class.java, ReportBuilder()
                .eventType("live_detail")
                .roomId("live")
                .contentType("other"))

            // A full rebind is needed because the previously selected row must also turn
            // unselected, not just the clicked one.
            this.notifyDataSetChanged()

            onSelectListener(it)
        }
        // Both states are set on every bind because recycled holders may still show another row's
        // highlight.
        if (value == selectedQuality) {
            holder.showSelected()
        } else {
            holder.showUnselected()
        }
    }

    override fun getItemCount(): Int {
        return qualityNames.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LandscapeVideoQualityViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.ttlive_view_landscape_video_quality_new, parent, false)
        return LandscapeVideoQualityViewHolder(itemView)
    }
}
