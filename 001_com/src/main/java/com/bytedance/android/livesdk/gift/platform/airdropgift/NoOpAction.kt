/*
 * A do-nothing function object for places that require a () -> Unit but have no follow-up action.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
