/*
 * Provides one shared RxJava consumer that accepts any ApiResponse2, including null, and discards
 * it without side effects.
 */
package com.bytedance.android.live.broadcast.commerce

import com.bytedance.android.live.network.response.ApiResponse2
import io.reactivex.functions.Consumer

class EmptyResponseConsumer : Consumer<ApiResponse2<Void?>?> {
    override fun accept(it: ApiResponse2<Void?>?) {
        // do nothing
    }

    companion object {
        val instance = EmptyResponseConsumer()
    }
}
