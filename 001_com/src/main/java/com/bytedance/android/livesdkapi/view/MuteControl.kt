/*
 * Service contract for muting and unmuting, plus an empty listener interface.
 */
package com.bytedance.android.livesdkapi.view

import com.bytedance.android.live.base.LiveService

interface MuteControl: LiveService {
    fun mute()
    fun unmute()

    interface MuteListener {
    }
}
