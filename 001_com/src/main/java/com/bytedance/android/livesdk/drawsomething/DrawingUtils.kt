package com.bytedance.android.livesdk.drawsomething

/**
 * Holds no members.
 */
internal object DrawingUtils
