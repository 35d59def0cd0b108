/*
 * An immutable name and value pair that the game side reads through its KeyValue interface.
 */
package com.bytedance.android.livesdk.wminigame

import com.lanrotec.wgame.model.KeyValue

internal class NameValuePair(private val name: String, private val value: String) : KeyValue {
    override fun getKey() = name

    override fun getValue() = value
}
