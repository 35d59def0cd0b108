package com.bytedance.android.live.broadcast

/**
 * The broadcast side's config of the effect module, made by `sticker/ConfigProviderFactory` when
 * the sticker service is first asked for it; its users call no member of it.
 */
class BroadcastConfig
