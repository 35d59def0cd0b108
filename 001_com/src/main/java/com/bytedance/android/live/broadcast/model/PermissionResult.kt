package com.bytedance.android.live.broadcast.model

/** Whether the anchor may start a room (the start-live preview publishes it); no file reads its fields. */
class PermissionResult
