package com.bytedance.android.livesdk.floatview

/** Which activities keep the room's float window hidden: those the float window manager hid. */
class FloatActivityFilter private constructor() {

    fun isActivityHidden(activityClass: Class<*>): Boolean =
        FloatWindowManager.getInstance().hiddenActivities.contains(activityClass)

    companion object {
        private val instance = FloatActivityFilter()

        @JvmStatic
        fun instance(): FloatActivityFilter = instance
    }
}
