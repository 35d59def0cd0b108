/*
 * Uses a one-member DataContext subclass to check the registry round trip. The context is shared
 * under 42L, the same object is found, and a value change is seen through the member's event
 * stream. On onCleared, both the registration and the value are lost.
 */
package com.bytedance.android.livesdk.chatroom

import android.os.Looper
import com.bytedance.live.datacontext.DataContext
import com.bytedance.live.datacontext.DataContextRegistry
import com.bytedance.live.datacontext.DataContexts
import com.bytedance.live.datacontext.MutableMember
import com.bytedance.live.datacontext.mutable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The room's data context as RoomContext uses it: shared under a room id, values seen by subscribers. */
@RunWith(RobolectricTestRunner::class)
class RoomDataContextTest {

    class Context : DataContext() {
        /**
         * Starts at false, and onCleared brings it back to this default.
         */
        val keyboardOpen: MutableMember<Boolean> by mutable(false)
    }

    @Test
    fun sharedContextIsFoundByKeyAndPassesValuesUntilCleared() {
        val context = Context()
        DataContextRegistry.share(context, 42L)
        val found = DataContexts.findContext(42L) as Context
        assertSame(context, found)

        val seen = ArrayList<Boolean>()
        found.keyboardOpen.eventStream.subscribe { seen.add(it.value) }
        context.keyboardOpen.value = true
        // Values are checked only after the main looper idles. seen holds just true, so
        // subscribing did not replay the initial false.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), seen)

        context.onCleared()
        assertNull(DataContexts.findContext(42L))
        assertEquals(false, context.keyboardOpen.value)
    }
}
