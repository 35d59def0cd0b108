package com.bytedance.android.live.broadcast.preview

import androidx.lifecycle.ViewModel
import com.bytedance.ies.sdk.widgets.NextLiveData

/** The start-live preview's actions for its start button: 1 asks to start the broadcast. */
class StartLiveActionViewModel : ViewModel() {
    private val actionEvent = NextLiveData<Int>()

    fun getActionEvent(): NextLiveData<Int> = actionEvent
}
