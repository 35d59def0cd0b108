/*
 * Keeps the ordered list of short-term icons as view-model state and relays indicator events. A
 * mutable LinkedList mirrors the state, and each add, remove or activate edits it and then
 * publishes a fresh copy as state. Order follows per-type priorities from the merged
 * InteractElements configs, where a lower value sits earlier. Events pass through a
 * PublishSubject, so subscribers receive only events dispatched after they subscribe.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm

import com.bytedance.android.livesdk.analytics.RoomJsonProvider
import com.bytedance.android.livesdk.arch.mvvm.StatefulViewModel
import com.bytedance.android.livesdkapi.depend.model.live.InteractElements
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.LinkedList

internal class ShortTermIndicatorManager : StatefulViewModel<List<ShortTermIcon>, List<ShortTermIcon>>(listOf()), IndicatorController {
    val events: PublishSubject<ShortTermEvent> = PublishSubject.create()
    private val icons = LinkedList(state)
    private val elementConfigs = linkedMapOf<Int, InteractElements.ElementConfig>()

    private val debugTag: String
        get() = "ShortTermIndicatorManager@${hashCode()}"

    override val data: List<ShortTermIcon>
        get() = state

    init {
        RoomJsonProvider.getInstance().info(debugTag, "init")
    }

    /**
     * Types without a config get Int.MAX_VALUE, which places them after every configured type.
     */
    fun getPriority(typeId: Int) = elementConfigs[typeId]?.priority ?: Int.MAX_VALUE

    override fun setConfig(config: InteractElements) {
        // Merges into the existing configs. A repeated typeId takes the newest entry, and earlier
        // types stay.
        elementConfigs.putAll(config.elements)
    }

    override fun addIcon(icon: ShortTermIcon) {
        val priority = getPriority(icon.typeId)
        // insert right after the last icon with a lower priority value
        val targetPos = icons.indexOfLast {
            getPriority(it.typeId) < priority
        } + 1
        RoomJsonProvider.getInstance().info(
            debugTag, "add: icon=$icon priority=$priority currentSize=${state.size} position=$targetPos"
        )
        icons.add(targetPos, icon)
        state = icons.toList()
    }

    override fun indexOfIcon(icon: ShortTermIcon): Int {
        return icons.indexOf(icon)
    }

    override fun removeIcon(icon: ShortTermIcon) {
        // Removes the first equal icon. State is republished even when nothing matched.
        val result = icons.remove(icon)
        RoomJsonProvider.getInstance().info(debugTag, "remove: icon=$icon success=$result")
        state = icons.toList()
    }

    override fun activateIcon(icon: ShortTermIcon) {
        val selfPos = icons.indexOf(icon)
        // An icon not in the list leaves state untouched.
        if (selfPos == -1) {
            RoomJsonProvider.getInstance().warn(debugTag, "activate: icon=$icon does not exist")
            return
        }
        // Removing the icon first keeps it from counting itself, so activation moves it to the
        // front of its priority group.
        icons.removeAt(selfPos)
        val priority = getPriority(icon.typeId)
        val targetPos = icons.indexOfLast {
            getPriority(it.typeId) < priority
        } + 1
        RoomJsonProvider.getInstance().info(
            debugTag, "activate: icon=$icon selfPos=$selfPos targetPos=$targetPos"
        )
        icons.add(targetPos, icon)
        state = icons.toList()
    }

    fun dispatchEvent(event: ShortTermEvent) {
        RoomJsonProvider.getInstance().info(debugTag, "notify: event=$event")
        events.onNext(event)
    }

    override fun getEvents(): Observable<ShortTermEvent> {
        return events
    }

    override fun onCleared() {
        RoomJsonProvider.getInstance().info(debugTag, "onCleared")
        icons.clear()
        // Publishes an empty list so observers see every icon gone.
        state = listOf()
    }
}
