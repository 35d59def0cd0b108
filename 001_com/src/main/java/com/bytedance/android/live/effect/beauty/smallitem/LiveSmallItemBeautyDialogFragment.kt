/*
 * Shows a full-width dialog anchored to the bottom of the screen that hosts a child beauty
 * fragment and moves that fragment's panel and title views into its own containers. Both the
 * height and the layout depend on isCompact, so isCompact must be set before the dialog is
 * created. On each resume it reads a shared state count and uses it to dim the panels and toggle a
 * toast view. Tapping that toast view passes a string resource to the effect service. Dismiss
 * events go to a single stored listener before the base handling runs.
 */
package com.bytedance.android.live.effect.beauty.smallitem

import com.bytedance.android.livesdk.R
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.effect.api.EffectConstants
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.livesdk.LiveDialogFragment

class LiveSmallItemBeautyDialogFragment : LiveDialogFragment() {
  var isCompact = false
  private var dismissListener: DialogInterface.OnDismissListener? = null
  /**
   * Computed once, on first access, so a later change to isCompact has no effect: if it is first
   * read while isCompact is false, the height stays 238dp even if compact mode is set afterwards.
   */
  private val heightPx: Int by lazy {
    if (isCompact) {
      ResourceUtils.dp2px(220f)
    } else {
      ResourceUtils.dp2px(238f)
    }
  }

  private fun dialogHeight(): Int {
    return this.heightPx
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(1, R.style.ie)
    setCancelable(true)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.setCanceledOnTouchOutside(true)
    dialog.requestWindowFeature(1)
    val win = dialog.window
    if (win != null) {
      win.setGravity(Gravity.BOTTOM)
      // This is the first read of heightPx, so the lazy height is fixed here.
      win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight())
      win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      win.setSoftInputMode(3)
    }
    return dialog
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Applies the same width and height again once the activity exists; both calls read the same
    // cached height.
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight())
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Reads isCompact at inflation time, so the layout and the cached height match only if the
    // flag did not change between onCreateDialog and here.
    val layoutId = if (isCompact) R.layout.bk0 else R.layout.bjy
    return inflater.inflate(layoutId, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setBeautyFragment()
  }

  private fun setBeautyFragment() {
    val fragment = LiveSmallItemBeautyFragment.factory.create()
    // commitNowAllowingStateLoss runs the add immediately instead of queuing it, before panelView
    // and titleView are read below.
    childFragmentManager.beginTransaction().add(R.id.l6k, fragment).commitNowAllowingStateLoss()
    // If the chosen layout lacks a container id, the null-aware call skips attaching that view
    // without an error.
    view?.findViewById<ViewGroup>(R.id.l6l)?.addView(fragment.panelView)
    view?.findViewById<ViewGroup>(R.id.l6m)?.addView(fragment.titleView)

    view?.findViewById<View>(R.id.tv_toast)?.setOnClickListener(ToastClickListener(this))
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDismiss(dialog: DialogInterface) {
    // Only one listener is kept, because each setOnDismissListener call replaces the previous one.
    dismissListener?.onDismiss(dialog)
    super.onDismiss(dialog)
  }

  override fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
    // Stored here rather than passed to super, so that onDismiss can invoke it.
    this.dismissListener = onDismissListener
  }

  class ToastClickListener(private val fragment: LiveSmallItemBeautyDialogFragment) : android.view.View.OnClickListener {
    override fun onClick(view: View?) {
      // Looks up the effect service on every tap.
      LiveEffectManager.provider.serviceHolder().effectService().setEffectDir(fragment.getString(R.string.ap5))
    }
  }

  override fun onResume() {
    super.onResume()
    // While the count is positive the beauty panels are dimmed and the toast overlay is shown
    if (LiveEffectManager.provider.stateManager().getCount(EffectConstants.BEAUTY_PANEL_TITLE) > 0) {
      view?.findViewById<View>(R.id.tv_toast)?.visibility = View.VISIBLE
      view?.findViewById<View>(R.id.l6k)?.alpha = 0.5f
      view?.findViewById<View>(R.id.l6l)?.alpha = 0.5f
    } else {
      // Restores full opacity when the count drops back to zero, so each resume reflects the
      // current count.
      view?.findViewById<View>(R.id.tv_toast)?.visibility = View.GONE
      view?.findViewById<View>(R.id.l6k)?.alpha = 1f
      view?.findViewById<View>(R.id.l6l)?.alpha = 1f
    }
  }

  companion object
}
