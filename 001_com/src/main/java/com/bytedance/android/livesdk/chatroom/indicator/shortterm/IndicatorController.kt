/*
 * Defines the contract for holding an ordered list of short-term icons as observable state. The
 * list changes by applying a config and by adding, removing or activating icons, and events are
 * exposed as a stream.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm

import com.bytedance.android.livesdk.arch.state.StateHolder
import com.bytedance.android.livesdkapi.depend.model.live.InteractElements
import io.reactivex.Observable

interface IndicatorController : StateHolder<List<ShortTermIcon>> {
    fun setConfig(config: InteractElements)
    fun addIcon(icon: ShortTermIcon)
    fun removeIcon(icon: ShortTermIcon)
    fun indexOfIcon(icon: ShortTermIcon): Int
    fun activateIcon(icon: ShortTermIcon)
    fun getEvents(): Observable<ShortTermEvent>
}
