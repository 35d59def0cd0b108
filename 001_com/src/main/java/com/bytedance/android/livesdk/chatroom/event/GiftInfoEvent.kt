/*
 * Immutable gift details event; the icon is its only nullable field, so receivers must handle a
 * missing image.
 */
package com.bytedance.android.livesdk.chatroom.event

import com.bytedance.android.live.base.model.ImageModel

class GiftInfoEvent(
    val giftUniqueKey: String,
    val isCombo: Boolean,
    val giftIcon: ImageModel?,
    val giftDescription: String,
    val diamondCount: Int,
    val level: Int,
    val sortOrder: Int,
    val isVisible: Boolean
)
