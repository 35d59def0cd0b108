package com.bytedance.android.live.broadcast.draw

import com.bytedance.android.live.broadcast.model.MusicPanel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import me.drakeet.multitype.MultiTypeAdapter

class SongsPanelAdapter : MultiTypeAdapter() {
    /**
     * Returns the index of the first match by equality. Failing that, it returns the first
     * MusicPanel with the same song id, or -1 if none matches.
     */
    fun indexOfPanel(panel: Any): Int {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(panel),
            this,
            patchRedirect,
            false,
            2041
        )
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        val index = items.indexOf(panel)
        if (index < 0) {
            // not found by equality: match music panels by their song id instead
            for (i in items.indices) {
                // A panel argument that is not a MusicPanel never matches here.
                if (items[i] is MusicPanel && panel is MusicPanel) {
                    val s: MusicPanel = items[i] as MusicPanel
                    if (s.music.id == (panel as MusicPanel).music.id) {
                        return i
                    }
                }
            }
        }
        return index
    }

    /** Shows [list] (songs, titles and the footer) in place of the rows shown. */
    fun updateList(list: List<Any>) {
        items = list
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
