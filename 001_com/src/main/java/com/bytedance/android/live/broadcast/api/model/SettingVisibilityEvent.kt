package com.bytedance.android.live.broadcast.api.model

/** Asks the start-live tool area to hide the tip of the tool named by `visibility` (its key). */
class SettingVisibilityEvent(@JvmField val visibility: String)
