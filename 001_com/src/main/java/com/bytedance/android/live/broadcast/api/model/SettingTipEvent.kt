package com.bytedance.android.live.broadcast.api.model

/** Asks the start-live tool area to show a tip beside the tool of the key. */
class SettingTipEvent(@JvmField val key: String, @JvmField val tip: String)
