package com.bytedance.android.live.broadcast.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The start-live settings' forenotice entry: the room's broadcast config (its forenotice), where it
 * was opened from, the edited forenotice and whether it changed, and the request to close the panel.
 */
class ForenoticeEntryViewModel : ViewModel() {
    var broadcastConfig: Map<String, Any>? = null
    var enterFrom: String? = null
    val forenoticeInfo = MutableLiveData<Map<String, Any>>()
    val forenoticeChanged = MutableLiveData<Boolean>()
    val closeEvent = MutableLiveData<Boolean>()
}
