package com.bytedance.android.livesdk.wminigame

import com.lanrotec.wgame.model.KeyValue

/**
 * Adapts a header name and value to the KeyValue interface.
 */
internal class NameValuePair(private val name: String, override val value: String) : KeyValue {
    override val key get() = name
}
