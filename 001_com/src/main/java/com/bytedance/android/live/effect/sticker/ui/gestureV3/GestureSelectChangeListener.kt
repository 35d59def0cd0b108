package com.bytedance.android.live.effect.sticker.ui.gestureV3

import com.bytedance.android.live.effect.api.EffectConstants
import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.android.live.effect.sticker.ui.LiveGestureMagicPageAdapter

/**
 * The gesture panel's choice: a chosen effect goes on the picture (the guest panel's effect in the
 * panel's effect store) and its category's guide shows once; one let go comes off.
 */
class GestureSelectChangeListener(
    private val fragment: LiveGestureMagicDialogFragmentVCD,
) : LiveGestureMagicPageAdapter.OnItemSelectedListener {
    override fun onItemSelected(isSelected: Boolean, sticker: StickerModel?) {
        val effect = sticker ?: return
        if (isSelected) {
            fragment.getEffectController().addEffect(EffectConstants.GUEST_PANEL_TITLE, effect)
            fragment.showGestureGuide(effect)
        } else {
            fragment.getEffectController().removeEffect(EffectConstants.GUEST_PANEL_TITLE, effect)
        }
    }
}
