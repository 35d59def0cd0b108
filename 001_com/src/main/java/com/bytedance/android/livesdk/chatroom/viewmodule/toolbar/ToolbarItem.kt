package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

/**
 * An entry of a toolbar: one of the fixed buttons, or a game icon that arrives from the server.
 * Entries are compared by value, so an entry serves as the key of its view in a toolbar's view map.
 */
sealed class ToolbarItem {

    /** The entry of a fixed toolbar button. */
    data class Button(@JvmField val button: ToolbarButton) : ToolbarItem()

    /** A game's icon in the interaction toolbar, shown in ascending order. */
    data class GameIcon(
        @JvmField val iconUrl: String?,
        @JvmField val name: String?,
        @JvmField val isNew: Boolean
    ) : ToolbarItem() {
        @JvmField
        var iconResId: Int = 0
        @JvmField
        var groupType: Int = 0
        @JvmField
        var rank: Int = 0
        @JvmField
        var order: Int = 0

        /** A new game shows a red dot on its entry until it has been seen. */
        val showRedDot: Boolean
            get() = isNew

        /** The key under which the entry's red dot is kept as seen. */
        val redDotKey: String
            get() = "interact_game_$name"
    }

    companion object {
        @JvmStatic
        fun fromButton(button: ToolbarButton): ToolbarItem = Button(button)

        /** The key under which a toolbar keeps the button's view. */
        @JvmStatic
        fun keyOf(button: ToolbarButton): ToolbarItem = fromButton(button)
    }
}
