package com.bytedance.android.live.broadcast.api.model

/** A tool of the start-live tool area was pressed (its tip tapped): the tool's key. */
class KeyEvent2(@JvmField val toolKey: String)
