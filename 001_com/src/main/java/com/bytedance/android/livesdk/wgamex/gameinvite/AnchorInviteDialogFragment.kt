/*
 * Shows the anchor's game invite dialog and keeps its invite button in step with the invite state
 * of an AnchorInviteViewModel. onCreate subscribes to the view model's state changes on the main
 * thread, and each change either restyles the button or dismisses the dialog. Button taps call
 * requestInvite or cancelInvite depending on the current state, and disable the button until the
 * next state arrives. Views are looked up through a per-view cache that is cleared in
 * onDestroyView, and dismissal is passed on to an external dismissListener.
 */
package com.bytedance.android.livesdk.wgamex.gameinvite

import com.bytedance.android.livesdk.R
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bytedance.android.live.core.rxutils.StateChangeUtils
import com.bytedance.android.live.core.utils.DeviceUtils
import com.bytedance.android.live.core.utils.ImageBinder
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.uikit.util.UiUtils
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import android.content.DialogInterface
import android.view.WindowManager
import java.util.HashMap

class AnchorInviteDialogFragment : LiveDialogFragment(), View.OnClickListener {

    companion object {

        /**
         * Every method first passes its arguments and this hook to PatchProxy.proxy; when the
         * result reports isSupported, the method returns that result and skips its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Must be assigned before onCreate runs, because onCreate subscribes to this view model's
     * state stream straight away.
     */
    lateinit var viewModel: AnchorInviteViewModel
    /**
     * Must be set before the dialog is dismissed, since onDismiss calls it without a check.
     */
    lateinit var dismissListener: DialogInterface.OnDismissListener
    var inviteTime = 0L
    var disposable: Disposable? = null
    /**
     * isBottomSheet and fullHeight are read only in onActivityCreated, so they must be set before
     * the window is configured.
     */
    var isBottomSheet = true
    var fullHeight = false

    /**
     * Holds the state subscription made in onCreate, and is cleared in onDestroy so no callback
     * touches views after destruction.
     */
    private val disposables = CompositeDisposable()

    private var viewCache: HashMap<Int, View>? = null

    /**
     * Returns the view with this id under the fragment's root, reading the cache first and filling
     * it on a miss. With no root view it returns null, and the callers' "as TextView" casts then
     * throw, so it is only usable between onCreateView and onDestroyView.
     */
    fun  findView(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 39328)
        if (result.isSupported) {
            return result.result as View?
        }
        var cache = viewCache
        if (cache == null) {
            cache = hashMapOf()
            viewCache = cache
        }

        val cached = cache[id]

        if (cached != null) {
            return cached
        }

        view?.let {
            val v = it.findViewById<View>(id)
            cache[id] = v
            return v
        }

        return null
    }

    /**
     * Fills the title and the two tip labels from string resources; it is rerun on each state
     * change that keeps the dialog open.
     */
    fun bindText() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 39324).isSupported) {
            return
        }
        (findView(R.id.tv_title) as TextView).text = getString(2131572619)

        (findView(R.id.tv_top_tip) as TextView).text = getString(2131572607)

        (findView(R.id.tv_bottom_tip) as TextView).text = getString(2131572602)
    }

    /**
     * Empties the cache so a recreated root view is searched again instead of serving views from
     * the destroyed one.
     */
    override fun clearViewCache() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 39317).isSupported) {
            return
        }
        viewCache?.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 39331).isSupported) {
            return
        }
        // Window features have to be requested before the dialog's content is set, which happens
        // inside super.onActivityCreated, so this call must come first.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)
        dialog!!.window?.let {
            // Fullscreen is cleared only for a bottom sheet on devices where DeviceUtils asks for
            // it; a side panel always keeps the fullscreen flag.
            if (isBottomSheet && DeviceUtils.shouldClearFullscreen(context)) {
                it.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } else {
                it.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            val gravity = if (isBottomSheet) {
                Gravity.BOTTOM
            } else {
                Gravity.END
            }
            it.setGravity(gravity)
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            // With fullHeight, the window takes the full screen width and the screen height minus
            // the status bar, e.g. 2340 - 80 = 2260 px tall. Otherwise it matches the parent's
            // width and wraps its content's height.
            if (fullHeight) {
                it.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                val attr = it.attributes
                attr.width = ResourceUtils.getScreenWidth()
                attr.height = ResourceUtils.getScreenHeight() - ResourceUtils.getStatusBarHeight()
                it.attributes = attr
            } else {
                it.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 39321).isSupported) {
            return
        }
        // Clicks on tv_invite and close are the only ones handled, and any other id is ignored.
        when (view?.id) {
            R.id.tv_invite -> {
                // Without a network the tap only shows a toast, and the state and button are left
                // unchanged.
                if (NetworkUtils.isNetworkAvailable(context).not()) {
                    UiUtils.showToast(context, R.string.ttlive_network_exception_no_toast_retry)
                    return
                }

                // An invite in progress is cancelled, and a switch or creating state starts a new
                // request; in either case the button stays disabled until the state observer
                // re-enables it. In any other state the tap does nothing.
                if (viewModel.state is InviteState.InvitingState) {
                    viewModel.cancelInvite()
                    (findView(R.id.tv_invite) as TextView).isEnabled = false
                } else if (viewModel.state is InviteState.SwitchState || viewModel.state is InviteState.CreatingState) {
                    viewModel.requestInvite()
                    (findView(R.id.tv_invite) as TextView).isEnabled = false
                }
            }

            R.id.close -> {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 39318).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            2131494109
        )
        // The state stream passes through StateChangeUtils.distinctStates and emits (from, state)
        // pairs, which are handled on the main thread because the handler edits views.
        val d = StateChangeUtils.distinctStates(viewModel.stateChanged())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pair ->
                if (PatchProxy.proxy(arrayOf(pair), this, changeQuickRedirect, false, 39316).isSupported) {
                    return@subscribe
                }
                val (from, state) = pair
                if (PatchProxy.proxy(arrayOf(from, state), this, changeQuickRedirect, false, 39330).isSupported) {
                    return@subscribe
                }
                // Drops any pending work held in disposable before reacting to the new state.
                disposable?.dispose()
                when (state) {
                    is InviteState.IdleState -> {
                        dismissAllowingStateLoss()
                    }
                    is InviteState.CreatingState,
                    is InviteState.SwitchState -> {
                        // With a null config the button text, colour, background and icon are left
                        // as they were, but the labels are still bound and the button is still
                        // enabled.
                        viewModel.config?.let {
                            (findView(R.id.tv_invite) as TextView).text =
                                getString(2131572604)
                            (findView(R.id.tv_invite) as TextView).setTextColor(
                                Color.parseColor(
                                    "#" + "FFFFFF"
                                )
                            )
                            (findView(R.id.tv_invite) as TextView).background =
                                context?.resources?.getDrawable(2130845670)

                            // Loads the config's normal icon into the icon view.
                            ImageBinder.load(it.normalIcon)
                                .into(findView(R.id.invite_icon) as HSImageView)
                        }
                        bindText()
                        (findView(R.id.tv_invite) as TextView).isEnabled = true
                    }
                    is InviteState.InvitingState -> {
                        // Only an invite item with status 1 keeps the dialog open, styled with a
                        // 90%-opaque white text; any other status closes it.
                        if (state.inviteItem.status == 1) {
                            viewModel.config?.let {
                                (findView(R.id.tv_invite) as TextView).text =
                                    getString(2131572603)
                                (findView(R.id.tv_invite) as TextView).setTextColor(
                                    Color.parseColor(
                                        "#E6FFFFFF"
                                    )
                                )
                                (findView(R.id.tv_invite) as TextView).background =
                                    context?.resources?.getDrawable(2130845697)

                                ImageBinder.load(it.normalIcon)
                                    .into(findView(R.id.invite_icon) as HSImageView)
                            }
                            bindText()
                            (findView(R.id.tv_invite) as TextView).isEnabled = true
                        } else {
                            dismissAllowingStateLoss()
                        }
                    }
                    else -> {
                        // Every state not matched above, and IdleState, ends the dialog.
                        dismissAllowingStateLoss()
                    }
                }
            }
        if (PatchProxy.proxy(arrayOf(d), this, changeQuickRedirect, false, 39327).isSupported) {
            return
        }
        // Keeps the subscription so onDestroy can dispose it.
        disposables.add(d)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the dialog layout without attaching it, since the dialog adds the returned view
        // itself.
        PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 39325).also { if (it.isSupported) return it.result as View? }
        return inflater.inflate(2131693822, container, false)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 39329).isSupported) {
            return
        }
        // Disposes the state subscription and any pending work, so later emissions cannot reach a
        // destroyed fragment.
        disposables.clear()
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 39333).isSupported) {
            return
        }
        super.onDestroyView()
        // Cleared after super so the next onCreateView starts with an empty cache.
        clearViewCache()
    }

    override fun onDismiss(di: DialogInterface) {
        if (PatchProxy.proxy(arrayOf(di), this, changeQuickRedirect, false, 39332).isSupported) {
            return
        }
        super.onDismiss(di)
        // Forwards the dismissal after the fragment's own handling, so the owner can reset its
        // invite state.
        dismissListener.onDismiss(di)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 39323).isSupported) {
            return
        }
        // Sets the background image from the live interact game config, then routes both the
        // invite button and the close frame to onClick.
        ImageLoader.loadImage(
            findView(R.id.multi_guest_invite_background) as HSImageView,
            LiveConfigSettingKeys.LIVE_INTERACT_GAME_CONFIG.value.gameDialogCommonBg,
            0
        )
        (findView(R.id.tv_invite) as TextView).setOnClickListener(
            this
        )
        (findView(R.id.close) as FrameLayout).setOnClickListener(this)
    }
}
