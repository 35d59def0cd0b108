/*
 * Exposes the player's live state as boolean LiveData, which holds no value until it is first set.
 */
package com.bytedance.android.livesdk.player

import androidx.lifecycle.MutableLiveData

class PlayerStateObserver {
    var liveState = MutableLiveData<Boolean>()
}
