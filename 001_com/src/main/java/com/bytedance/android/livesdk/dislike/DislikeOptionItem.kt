/*
 * Pairs an option's display description with the action that runs when the option is chosen.
 */
package com.bytedance.android.livesdk.dislike

import com.bytedance.android.livesdk.dislike.actions.BaseAction
import com.bytedance.android.livesdk.dislike.layout.OptionDescVO

class DislikeOptionItem(
        @JvmField val vo: OptionDescVO,
        @JvmField val optionAction: BaseAction) : DislikeOption()
