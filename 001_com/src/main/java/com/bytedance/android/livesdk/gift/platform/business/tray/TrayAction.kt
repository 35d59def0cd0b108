package com.bytedance.android.livesdk.gift.platform.business.tray

/** The tray store's actions: the tray has none beyond its events and states. */
sealed class TrayAction
