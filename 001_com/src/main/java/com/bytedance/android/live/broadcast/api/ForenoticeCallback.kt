package com.bytedance.android.live.broadcast.api

import com.bytedance.android.live.broadcast.api.model.ForenoticeInfo

/** Told how the forenotice setting dialog ended: the forenotice saved, or left as it was. */
interface ForenoticeCallback {
    fun onConfirm(info: ForenoticeInfo)

    fun onCancel()
}
