package com.bytedance.android.live.broadcast.filter.message.dialog

import android.view.View

/**
 * The gift-total input's focus: once the view has settled, gaining focus opens the soft keyboard
 * (SumGiftFocusRunnable).
 */
class SumGiftFocusListener(val dialog: SumGiftFilterDialog) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        view.post(SumGiftFocusRunnable(this, hasFocus))
    }
}
