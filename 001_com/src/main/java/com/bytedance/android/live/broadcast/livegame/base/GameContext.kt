/*
 * Bundles an Android context, an AudioConfig and a DataCenter into one value with data-class
 * equality and copy.
 */
package com.bytedance.android.live.broadcast.livegame.base

import android.content.Context
import com.bytedance.android.live.broadcast.api.stream.AudioConfig
import com.bytedance.ies.sdk.widgets.DataCenter

data class GameContext(
        val context: Context,
        val liveStream: AudioConfig,
        val dataCenter: DataCenter
)
