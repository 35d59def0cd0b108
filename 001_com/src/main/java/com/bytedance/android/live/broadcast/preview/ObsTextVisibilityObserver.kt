/*
 * LiveData observer, built by RoomCreateResponseConsumer, that on any emission reports the room as
 * created through the shared fragment, passing false as the first argument, and then makes the OBS
 * pure-text view visible.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.R

import android.view.View
import android.widget.LinearLayout
import com.bytedance.android.live.broadcast.model.CategoryInfo
import com.bytedance.android.live.network.response.ApiResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.Observer

class ObsTextVisibilityObserver(
        private val categoryProvider: PreviewCategoryProvider?,
        private val consumer: RoomCreateResponseConsumer,
        private val response: ApiResponse2<CategoryInfo>
) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 3438).isSupported) {
            return
        }
        // The emitted value is ignored, so false or null triggers the same work; liveMode and
        // response.data are read at the moment the value arrives.
        consumer.fragment.handleRoomCreated(false, consumer.fragment.liveMode, categoryProvider, response.data)
        (consumer.fragment.findCachedViewById(R.id.obs_pure_text) as LinearLayout).visibility = View.VISIBLE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
