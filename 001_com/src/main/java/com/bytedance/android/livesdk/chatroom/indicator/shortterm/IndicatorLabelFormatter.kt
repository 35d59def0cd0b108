/*
 * Turns an icon into a label such as "[7:P3]", asking the manager for the priority and printing
 * "?" when no manager is given.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm

internal class IndicatorLabelFormatter(
        private val manager: ShortTermIndicatorManager?
) : Function1<ShortTermIcon, CharSequence> {
    override fun invoke(icon: ShortTermIcon): String {
        return "[${icon.typeId}:P${if (manager != null) manager.getPriority(icon.typeId) else "?"}]"
    }
}
