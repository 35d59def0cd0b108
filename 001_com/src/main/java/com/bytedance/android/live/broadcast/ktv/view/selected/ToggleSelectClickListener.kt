/*
 * Handles a tap on a selected song's select control by calling either unselect or select on the
 * holder's adapter view model. It passes a ToggleSelectTabListener that wraps this listener as the
 * tab-change callback.
 */
package com.bytedance.android.live.broadcast.ktv.view.selected

import android.view.View
import com.bytedance.android.live.broadcast.ktv.viewmodel.KtvTabChangeListener
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ToggleSelectClickListener(
    private val holder: SelectedMusicAdapter.ViewHolder,
    private val music: LiveMusicState
) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 2952).isSupported) {
            return
        }
        val callback: KtvTabChangeListener = ToggleSelectTabListener(this)
        // The branch depends on the select view's current isSelected state; this listener never
        // changes that state itself.
        if (holder.selectView.isSelected) {
            holder.adapter.viewModel.unselectMusic(music, callback)
        } else {
            holder.adapter.viewModel.selectMusic(music, callback)
        }
    }
}
