package com.bytedance.android.livesdk.gift.platform.airdropgift

import android.view.View

/**
 * Draws the airdrop button for the status [ToolbarAirdropGiftBehavior] took: hidden at 1 (no
 * airdrop now), dimmed at 2 (closed: a tap tells why), shown at 3 (open: a tap opens the airdrop
 * panel). The button's words say which.
 */
class ApplyStatusRunnable internal constructor(
    private val behavior: ToolbarAirdropGiftBehavior,
    private val config: AirDropGiftConfig
) : Runnable {

    override fun run() {
        val view = behavior.toolbarView ?: return
        when (behavior.status) {
            1 -> view.visibility = View.GONE
            2, 3 -> {
                view.visibility = View.VISIBLE
                view.isEnabled = true
                view.alpha = if (behavior.status == 3) 1f else 0.5f
                view.contentDescription = config.playKindName
            }
        }
    }
}
