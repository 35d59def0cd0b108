/*
 * Joins data setup and gesture lifecycle callbacks in one type, which BrightnessView implements.
 */
package com.bytedance.android.livesdk.widget.gesture

interface GestureCallback : GestureDataListener, GestureLifecycle
