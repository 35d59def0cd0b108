/*
 * Function that fills a LyricStyle with a fixed look: paddings, right alignment, two lines,
 * highlight, shadow and outline, colors from app resources, visibility and maxLength 1. Only the
 * bottom padding depends on the room given at construction.
 */
package com.bytedance.android.livesdk.widget

import android.graphics.Paint
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.lyrics.style.LyricStyle
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LyricsStyleConfigurer(private val room: Room?) : (LyricStyle) -> Unit {

    override fun invoke(style: LyricStyle) {
        if (PatchProxy.proxy(arrayOf<Any?>(style), this, changeQuickRedirect, false, 39578).isSupported) {
            return
        }
        style.paddingLeft = 14f
        style.paddingTop = 14f
        style.paddingRight = 10f
        // An audio-type room gets 240 of bottom padding; any other room, or a null room, gets 205.
        style.paddingBottom = if (room != null && room.isLiveTypeAudio) 240f else 205f
        style.align = Paint.Align.RIGHT
        style.lineCount = 2
        style.highlighted = true
        style.shadowed = true
        style.outlined = true
        // Shadow and background read the same color resource, so editing the id in only one of
        // these lines makes them differ.
        style.shadowColor = ResourceUtils.getAppColor(2131626841)
        style.strokeColor = ResourceUtils.getAppColor(2131626385)
        style.backgroundColor = ResourceUtils.getAppColor(2131626841)
        style.visible = true
        style.maxLength = 1
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
