/*
 * Sends RoomContext lifecycle problems to EventReporter under one event name, identifying the
 * context and fragments only by their hash codes. Each method fixes its own message and the second
 * argument, 1 or 0.
 */
package com.bytedance.android.livesdk

import androidx.fragment.app.Fragment
import com.bytedance.android.live.core.log2.EventReporter
import com.bytedance.android.live.room.InteractionFragment
import com.bytedance.android.livesdk.chatroom.RoomContext

object RoomContextErrorReporter {

    /**
     * The only report here with second argument 1, and it carries no live play fragment hash.
     */
    @JvmStatic
    fun reportContextDisposed(roomContext: RoomContext, interactionFragment: Fragment) {
        EventReporter.report(
            "ttlive_room_context_error",
            1,
            mapOf(
                "error_msg" to "RoomContext is already disposed",
                "room_context_hash" to roomContext.hashCode(),
                "interaction_hash" to interactionFragment.hashCode()
            )
        )
    }

    /**
     * Reports the context being injected into the interaction fragment, with the hashes of all
     * three objects.
     */
    @JvmStatic
    fun reportContextInjected(
        roomContext: RoomContext,
        livePlayFragment: Fragment,
        interactionFragment: InteractionFragment
    ) {
        EventReporter.report(
            "ttlive_room_context_error",
            0,
            mapOf(
                "error_msg" to "RoomContext is injected into interaction fragment",
                "room_context_hash" to roomContext.hashCode(),
                "live_play_hash" to livePlayFragment.hashCode(),
                "interaction_hash" to interactionFragment.hashCode()
            )
        )
    }

    /**
     * The interaction fragment may be null, and then its hash is sent as 0.
     */
    @JvmStatic
    fun reportContextDisposedWithInteraction(
        roomContext: RoomContext,
        livePlayFragment: Fragment,
        interactionFragment: InteractionFragment?
    ) {
        EventReporter.report(
            "ttlive_room_context_error",
            0,
            mapOf(
                "error_msg" to "RoomContext is disposed",
                "room_context_hash" to roomContext.hashCode(),
                "live_play_hash" to livePlayFragment.hashCode(),
                "interaction_hash" to (interactionFragment?.hashCode() ?: 0)
            )
        )
    }
}
