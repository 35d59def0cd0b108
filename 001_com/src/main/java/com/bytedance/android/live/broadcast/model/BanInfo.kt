package com.bytedance.android.live.broadcast.model

/** Why the anchor is banned from going live, as the preview fetches it; no file reads its fields. */
class BanInfo
