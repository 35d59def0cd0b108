/*
 * Dialog contract for sticker panels: show by fragment manager and tag, dismiss, listen for
 * dismissal, query visibility.
 */
package com.bytedance.android.live.effect.sticker.ui

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager

interface StickerDialog {
  fun show(fragmentManager: FragmentManager, tag: String?)
  fun dismissAllowingStateLoss()
  fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener)
  fun isShowing(): Boolean
}
