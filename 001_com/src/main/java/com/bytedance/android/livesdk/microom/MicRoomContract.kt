/*
 * Defines the callbacks the mic-room view receives, and a presenter base whose attachView stores
 * the view through setValue so presenters can call back into it as their held value.
 */
package com.bytedance.android.livesdk.microom

import com.bytedance.android.livesdk.common.ValueHolder
import com.bytedance.android.livesdk.common.ValueItem
import com.bytedance.android.livesdk.microom.api.model.ShowInfo
import com.bytedance.android.livesdk.microom.api.model.ShowListItem

class MicRoomContract {
    interface MicRoomView : ValueItem {
        fun onFollowed()

        fun onShowInfoLoaded(showInfo: ShowInfo)

        fun onShowListLoaded(showCardInfoList: List<ShowListItem>)

        fun onUnfollowed()
    }

    abstract class BasePresenter : ValueHolder<MicRoomView>() { open fun attachView(view: MicRoomView) = setValue(view) }
}
