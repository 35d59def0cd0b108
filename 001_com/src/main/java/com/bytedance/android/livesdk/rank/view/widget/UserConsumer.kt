/*
 * Holds a widget reference and accepts each User from a stream without acting on it.
 */
package com.bytedance.android.livesdk.rank.view.widget

import com.bytedance.android.live.base.model.user.User
import io.reactivex.functions.Consumer

class UserConsumer(private val widget: LiveVipSeatWidget?) : Consumer<User> {
    override fun accept(it: User) {
    }
}
