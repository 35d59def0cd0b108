/*
 * Inflates a broadcast-type tile into itself, labels it with one BroadcastType's string and, on
 * tap, posts that type's liveMode to the StartLiveViewModel's roomType. Child views are fetched
 * through findCachedView, which remembers each id's lookup so later calls skip findViewById.
 */
package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.live.broadcast.R

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.broadcast.BroadcastType
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BroadcastFrameLayout(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Created on the first findCachedView call. A null lookup is stored as well, but it reads the
     * same as a missing entry, so that id is searched again on every call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(id: Int): View? {
        // PatchProxy may answer instead. When it reports isSupported, its result is returned and
        // the cache is not touched.
        val result = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 5124)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // Inflates with this view as parent, so findCachedView can reach the label straight after
        // construction.
        LinearLayout.inflate(context, R.layout.ttlive_broadcast_layout, this)
    }


    /** Shows the broadcast type's name; a tap switches the start-live model to it. */
    fun setData(type: BroadcastType, model: StartLiveViewModel) {
        (findCachedView(R.id.broadcast_type_name) as TextView).setText(when (type) {
            BroadcastType.VIDEO -> R.string.ttlive_broadcast_type_video
            BroadcastType.AUDIO -> R.string.ttlive_broadcast_type_audio
            BroadcastType.SCREEN_SHOT -> R.string.ttlive_broadcast_type_screen
            BroadcastType.THIRD_PARTY -> R.string.ttlive_broadcast_type_third_party
        })
        // Each call replaces the previous listener, so a tap always selects the type last passed
        // in.
        setOnClickListener(LiveModeClickListener(model, type))
    }

    /** The chosen type stands out; the others are dimmed. */
    fun setModeSelected(selected: Boolean) {
        isSelected = selected
        // The ?. skips the alpha change when the label id is absent, while isSelected is still
        // set.
        findCachedView(R.id.broadcast_type_name)?.alpha = if (selected) 1f else 0.5f
    }

    class LiveModeClickListener(private val model: StartLiveViewModel, private val type: BroadcastType): OnClickListener{
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(view: View) {
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 5121).isSupported) {
                return
            }
            // Tapping the mode already held in roomType posts nothing.
            if (model.roomType.value != type.liveMode) {
                model.roomType.postValue(type.liveMode)
            }
        }
    }
}
