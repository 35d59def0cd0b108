/*
 * Shows the KTV song panel as a bottom dialog whose height is 1.2 times the screen width. The
 * panel hosts a KtvSongsPanelBaseWidget bound to the view model's data center. The view model must
 * be set before show, because show, onViewCreated, onDestroyView and dismissAllowingStateLoss all
 * read it. onDestroyView records lastPanelCloseTime, and the next show adds the time elapsed since
 * then to panelClosedDuration. Dismissing in KTV mode resets the view model to state 0, and
 * switching to the selected tab hides the soft keyboard.
 */
package com.bytedance.android.live.broadcast.dialog.ktv

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.bytedance.android.live.broadcast.LiveBroadcastContext
import com.bytedance.android.live.broadcast.channel.BroadcastLogger
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel
import com.bytedance.android.live.broadcast.widget.KtvSongsPanelBaseWidget
import com.bytedance.android.live.broadcast.widget.KtvTab
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdk.utils.DensityUtils
import com.bytedance.ies.sdk.widgets.Widget
import com.bytedance.ies.sdk.widgets.WidgetManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class SongsDialogFragment : LiveDialogFragment() {

	lateinit var viewModel: KtvAnchorViewModel

	override fun onCreate(savedInstanceState: Bundle?) {
		if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 1708).isSupported)
			return

		super.onCreate(savedInstanceState)
		// Style 1 is DialogFragment's no-title style, paired with a theme resource.
		setStyle(1, 2131494113)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 1713)
		return if (result.isSupported) {
			result.result as View?
		} else inflater.inflate(2131692995, container, false)
	}

	override fun onDestroyView() {
		if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1717).isSupported)
			return

		viewModel.onSongsPanelClosed()

		// Stamped after onSongsPanelClosed; the next show subtracts it to measure how long the
		// panel stayed closed.
		viewModel.lastPanelCloseTime = System.currentTimeMillis()

		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 1712).isSupported)
			return

		super.onViewCreated(view, savedInstanceState)
		// The close view dismisses through the override below, so the KTV state reset applies to
		// it too.
		requireView().findViewById<View>(2131166073).setOnClickListener {
			if (!PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 1704).isSupported)
				dismissAllowingStateLoss()
		}

		val context = this.context
		// With any other context, no widget is loaded and tab changes never hide the keyboard.
		if (context is FragmentActivity) {
			load(KtvSongsPanelBaseWidget(viewModel))
			// The fragment is the lifecycle owner, so LiveData stops delivering tab changes once
			// the fragment is destroyed.
			viewModel.tabState.observe(this, Observer<KtvTab> {
				if (!PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 1705).isSupported) {
					if (it == KtvTab.TAB_SELECTED) {
						closeInputMethod()
					}
				}
			})
		}
	}

	private fun load(widget: Widget) {
		if (PatchProxy.proxy(arrayOf<Any>(widget), this, changeQuickRedirect, false, 1711).isSupported)
			return

		// The manager gets the view model's data center, so the loaded widget reads the same data
		// the view model holds.
		val widgetManager: WidgetManager = WidgetManager.of(this, view)
		widgetManager.setDataCenter(viewModel.dataCenter)
		widgetManager.load(2131172288, widget)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 1716).isSupported)
			return

		// The no-title feature is requested before super.onActivityCreated, since a window feature
		// must be requested before the dialog's content is set.
		this.dialog?.requestWindowFeature(1)
		this.dialog?.setCanceledOnTouchOutside(true)
		super.onActivityCreated(savedInstanceState)
		// Without a window, sizing and placement are skipped.
		val dialogWindow = this.dialog?.window ?: return
		val params = dialogWindow.attributes
		val width = WindowManager.LayoutParams.MATCH_PARENT
		// A screen width of 1080 gives a height of 1296; the width fills the parent and the window
		// sits at the bottom.
		val height = (DensityUtils.getScreenWidth(dialogWindow.context) * 1.2f).toInt()
		dialogWindow.setLayout(width, height)
		dialogWindow.setGravity(Gravity.BOTTOM)
		dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
		dialogWindow.attributes = params
	}

	override fun dismissAllowingStateLoss() {
		if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1718).isSupported)
			return

		// Only in KTV mode does dismissing move the view model to state 0; otherwise it only
		// closes.
		if (LiveBroadcastContext.inst().isKtvMode) {
			viewModel.changeState(0)
		}
		super.dismissAllowingStateLoss()
	}

	private fun closeInputMethod() {
		if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 1706).isSupported) return

		val dialog = dialog
		val context = context
		if (dialog != null && context != null) {
			// No focused view means there is no window token to hide the keyboard from.
			val focusView = dialog.currentFocus ?: return
			// The service lookup goes through its own static hook in SongsDialogFragmentPatch with
			// a null target; a supported answer replaces getSystemService.
			val serviceResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, Context.INPUT_METHOD_SERVICE), null, SongsDialogFragmentPatch.changeQuickRedirect, true, 1703)
			val inputMethodManager = (if (serviceResult.isSupported) serviceResult.result else context.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
			if (inputMethodManager.isActive) {
				inputMethodManager.hideSoftInputFromWindow(
						focusView.windowToken,
						0
				)
			}
		}
	}

	override fun show(manager: FragmentManager, tag: String?) {
		if (PatchProxy.proxy(arrayOf<Any?>(manager, tag), this, changeQuickRedirect, false, 1715).isSupported) return

		super.show(manager, tag)
		// The show log is skipped when skipPanelShowLog is set, but the closed time is always
		// added. For example, a close at 10,000 ms and a show at 13,500 ms add 3,500 ms.
		viewModel.let {
			if (!it.skipPanelShowLog)
				BroadcastLogger.logSongsPanelShow(it.liveType(), it.roomType())
			// Add the time the panel stayed closed since it was last destroyed
			it.panelClosedDuration += System.currentTimeMillis() - it.lastPanelCloseTime
		}
	}

	/**
	 * Static hook shared by every PatchProxy call in this class except the service lookup.
	 */
	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

}
