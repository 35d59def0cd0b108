/*
 * Unwraps a BaseResponse2 to its User data. One shared instance serves as the map step in the
 * widget's user query.
 */
package com.bytedance.android.livesdk.rank.view.widget

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.network.response.BaseResponse2
import io.reactivex.functions.Function

class UserExtractor private constructor() : Function<BaseResponse2<User, *>, User> {
    companion object {
        @JvmField val instance = UserExtractor()
    }
    override fun apply(response: BaseResponse2<User, *>) = response.data
}
