/*
 * Shows an audience-side game invitation dialog whose content follows an integer state observed on
 * AudienceInviteViewModel. onCreate subscribes updateState to viewModel.state. onViewCreated then
 * records the open time, wires the click targets and renders the current state. State 1 shows an
 * accept/decline pair, states 2 to 4 show a single button, and each runs a per-second countdown
 * label that dismisses the dialog when it completes; state 0 closes the dialog at once.
 * reportDuration sends at most one duration event per opening, because it clears openTime, so
 * whichever close path reports first sets the result.
 */
package com.bytedance.android.livesdk.wgamex.gameinvite

import com.bytedance.android.livesdk.R
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.DeviceUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveInteractGameConfig
import com.bytedance.android.livesdk.utils.RxTimers
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.DataCenter
import com.facebook.drawee.backends.pipeline.Fresco
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

@Suppress("unused", "UNUSED_VARIABLE")
class AudienceInviteDialogFragment : LiveDialogFragment(), View.OnClickListener {

    /**
     * Previous state handled by updateState; a second consecutive state 1 dismisses the dialog
     * instead of redrawing it.
     */
    private var lastState = 0
    private val disposables = CompositeDisposable()
    /**
     * The running countdown. It is disposed at the start of every updateState and in onDestroy, so
     * an old timer cannot rewrite labels or dismiss the dialog after a state change.
     */
    private var countdownDisposable: Disposable? = null

    @JvmField
    var startTime: Long = 0

    /**
     * Uptime in milliseconds, set in onViewCreated. Zero means nothing is left to report, which
     * reportDuration checks and then sets.
     */
    private var openTime: Long = 0

    /**
     * Read in onCreate for the style and in onActivityCreated for gravity and the fullscreen flag,
     * so it must be set before the fragment is created.
     */
    @JvmField
    var bottomSheet: Boolean = false

    /**
     * With bottomSheet it selects the full-screen style; in onActivityCreated it sizes the window
     * to screen width by screen height minus status bar, instead of MATCH_PARENT on both axes.
     */
    @JvmField
    var fullHeight: Boolean = false

    /**
     * lateinit and called unconditionally from onDismiss, so it must be assigned before the dialog
     * can be dismissed, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var dismissListener: DialogInterface.OnDismissListener

    /**
     * Must be assigned before onCreate, which observes its state.
     */
    lateinit var viewModel: AudienceInviteViewModel

    /**
     * 倒计时结束后关闭弹窗并执行 endAction；时间为负时直接执行 endAction
     */
    private fun startCountdown(textView: TextView, endNowTime: Int, stringId: Int, endAction: (() -> Unit)? = null): Disposable? {
        // A negative duration runs endAction at once and starts no timer; the dialog stays open
        // and the caller stores null.
        if (endNowTime < 0) {
            endAction?.invoke()
            return null
        }
        // The consumer shows itTime, then decrements it, so labels count down by one per emission:
        // with 15 the button reads 15, then 14, and so on.
        var itTime = endNowTime
        return RxTimers.IntervalTicker
            .tick(0L, endNowTime + 1L, 0L, 1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(Consumer { textView.text = getString(stringId, itTime--) }
                , NoOpErrorConsumer.instance
                , Action {
                    // On completion the dialog is dismissed first, then endAction runs. An error
                    // ends the stream without this action, because errors go to the no-op
                    // consumer.
                    dismissAllowingStateLoss()
                    endAction?.invoke() })
    }

    private fun loadCenterImage(type: Int) {
        val config = LiveConfigSettingKeys.LIVE_INTERACT_GAME_CONFIG.value as LiveInteractGameConfig
        // Invite type 3 gets the lottery background; every other type, including a missing config
        // image, uses the common one.
        val imageModel = if (type == 3) config.gameDialogLotteryBg else config.gameDialogCommonBg
        val view = requireView().findViewById<HSImageView>(R.id.live_game_dialog_top_bar_mask_iv)
        ImageLoader.loadImage(view, imageModel, 0)
    }

    private fun loadBackgroundImage() {
        val config = LiveConfigSettingKeys.LIVE_INTERACT_GAME_CONFIG.value as LiveInteractGameConfig
        val loadAnim = config.wgameInviteLoadAnim
        // No animation URI configured leaves the center image as it was.
        if (TextUtils.isEmpty(loadAnim)) {
            return
        }
        // The background is cleared before the animated controller is attached to the same view.
        requireView().findViewById<HSImageView>(R.id.iv_center_img).background = null
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(loadAnim)
            .setAutoPlayAnimations(true).build()
        requireView().findViewById<HSImageView>(R.id.iv_center_img).controller = controller
    }

    private fun getLeftButton(): TextView {
        return requireView().findViewById(R.id.btn_left)
    }

    private fun getRightButton(): TextView {
        return requireView().findViewById(R.id.btn_right)
    }

    fun reportDuration(result: String) {
        // Zero means the duration was already reported or the view was never created, so repeated
        // close paths send nothing.
        if (openTime == 0L) return
        val openTimeTmp = openTime
        // Cleared before sending, so even if the room lookup below fails, no later call reports
        // for this opening.
        openTime = 0
        val nowTime = SystemClock.uptimeMillis()
        val lds = dataCenter?.get<Room>("data_room", null) ?: return
        EventTracker.getInstance()
            .trackEvent("livesdk_wgame_invitation_page_duration", mutableMapOf(
                "anchor_id" to lds.owner?.idStr.orEmpty(),
                "room_id" to lds.idStr,
                "switch_id" to viewModel.detailInfo?.switchId.toString(),
                "invite_id" to viewModel.inviteInfo?.inviteId.toString(),
                "user_id" to ServiceManager.getService(UserHostService::class.java).user().getId().toString(),
                "result" to result,
                "duration" to (nowTime - openTimeTmp).toString(),
                "process_type" to when (viewModel.inviteInfo?.type) {
                    // Invite type maps to process_type as 1→"1", 3→"2", 2→"3", and anything else,
                    // including null, to an empty string.
                    1 -> "1"
                    3 -> "2"
                    2 -> "3"
                    else -> ""
                }
            ))
    }

    fun updateState(state: Int) {
        // Dispose first so only the countdown for the new state keeps ticking.
        countdownDisposable?.dispose()
        // Without gameConfig nothing is drawn and lastState is not updated, so the next state is
        // compared against the older value.
        val gameConfig = viewModel.gameConfig ?: return

        // Type 3 titles include the anchor name through the lottery format string; all other types
        // use the generic title.
        val getTitle: (type: Int?) -> String = Title@{ type: Int? ->
            if (type != 3) {
                getString(R.string.ttlive_wgame_invite_title)
            } else {
                String.format(getString(R.string.ttlive_wgame_audience_lottery_invite_title), gameConfig.anchorName)
            }
        }

        // Only the state 1 countdown gets this action, so running out of time while waiting
        // reports "outtime".
        val endAction: () -> Unit = EndAction@{ reportDuration("outtime") }
        when (state) {
            0 -> {

                // State 0, including a null LiveData value, reports "autoclose" and closes.
                reportDuration("autoclose")
                dismissAllowingStateLoss()
            }
            1 -> {
                // 等待用户选择接受或拒绝
                if (lastState == 1) {
                    dismissAllowingStateLoss()
                } else {
                    requireView().findViewById<TextView>(R.id.btn_single).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.btn_left).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.btn_right).visibility = View.VISIBLE

                    loadBackgroundImage()
                    requireView().findViewById<TextView>(R.id.tv_title).text = getTitle(viewModel.inviteInfo?.type)
                    requireView().findViewById<TextView>(R.id.tv_bottom_tip).text =
                        String.format(getString(R.string.ttlive_wgame_audience_inviting_tip), gameConfig.anchorName)
                    requireView().findViewById<TextView>(R.id.tv_bottom_tip_2).visibility = View.VISIBLE

                    viewModel.inviteInfo?.let {
                        loadCenterImage(it.type)
                        getLeftButton().setTextColor(Color.parseColor("#E6FFFFFF"))
                        // The end-minus-start difference is truncated to Int and passed as the
                        // count of seconds shown on the decline button; a negative difference
                        // triggers endAction immediately.
                        countdownDisposable = startCountdown(getLeftButton(), (it.endTimeMs - it.startTimeMs).toInt(),
                            R.string.Decline, endAction)
                    }
                }
            }
            2 -> {
                // 已接受邀请
                requireView().findViewById<TextView>(R.id.btn_single).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.btn_left).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.btn_right).visibility = View.GONE

                requireView().findViewById<TextView>(R.id.tv_title).text = getTitle(viewModel.inviteInfo?.type)
                requireView().findViewById<TextView>(R.id.tv_bottom_tip).text = getString(R.string.Anchor_will_move_to_app)
                requireView().findViewById<TextView>(R.id.tv_bottom_tip_2).visibility = View.GONE

                // Accepted: the single button counts down 15 seconds with no endAction, then the
                // dialog dismisses itself.
                countdownDisposable = startCountdown(requireView().findViewById(R.id.btn_single), 15,
                    R.string.Cancel_applet)
                loadBackgroundImage()
                // Reporting "accept" here clears openTime, so a later dismissal does not also
                // report "refuse".
                reportDuration("accept")
            }
            3 -> {

                requireView().findViewById<TextView>(R.id.btn_single).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.btn_left).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.btn_right).visibility = View.GONE

                ImageLoader.loadImage(requireView().findViewById<HSImageView>(R.id.iv_center_img),
                    ImageModel.genBy(gameConfig.imageUrl))

                requireView().findViewById<TextView>(R.id.tv_title).text = getTitle(viewModel.inviteInfo?.type)
                requireView().findViewById<TextView>(R.id.tv_bottom_tip).text = (viewModel.detailInfo?.tip ?: "")
                requireView().findViewById<TextView>(R.id.tv_bottom_tip_2).visibility = View.GONE

                // States 3 and 4 both auto-close after a 5-second countdown and report "autoclose"
                // at once.
                countdownDisposable = startCountdown(requireView().findViewById(R.id.btn_single), 5,
                    R.string.OK)
                reportDuration("autoclose")
            }
            4 -> {

                // loadCenterImage fills the top mask view, while iv_center_img below gets the game
                // image from gameConfig.
                viewModel.inviteInfo?.let {
                    loadCenterImage(it.type)
                }
                requireView().findViewById<TextView>(R.id.btn_single).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.btn_left).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.btn_right).visibility = View.GONE

                requireView().findViewById<TextView>(R.id.tv_bottom_tip).text = (viewModel.detailInfo?.tip ?: "")
                requireView().findViewById<TextView>(R.id.tv_bottom_tip_2).visibility = View.GONE

                ImageLoader.loadImage(requireView().findViewById<HSImageView>(R.id.iv_center_img),
                    ImageModel.genBy(gameConfig.imageUrl))

                requireView().findViewById<TextView>(R.id.tv_title).text = getTitle(viewModel.inviteInfo?.type)

                countdownDisposable = startCountdown(requireView().findViewById(R.id.btn_single), 5,
                    R.string.OK)
                reportDuration("autoclose")
            }
        }
        lastState = state
    }

    override fun onClick(v: View?) {
        // Accept is honoured only in state 1; the "accept" report comes later, when the view model
        // moves to state 2.
        if (v === getRightButton()) {
            val value = viewModel.state.value
            if (value != 1) {
                Logger.d("illigel state:" + viewModel.state.value + ", click single btn")
                return
            }
            viewModel.accept()
            return
        }
        // Decline sends ignore, reports "refuse" and closes, which makes the report in onDismiss a
        // no-op.
        if (v === getLeftButton()) {
            viewModel.ignore()
            reportDuration("refuse")
            dismissAllowingStateLoss()
            return
        }
        if (v === requireView().findViewById<View>(R.id.btn_single)) {
            when (viewModel.state.value) {
                // In state 2 the single button cancels the invite but leaves the dialog open until
                // the state changes or the countdown ends.
                2 -> {

                    viewModel.cancelInvite(false)
                }
                3 -> {

                    dismissAllowingStateLoss()
                }
                4 -> {

                    dismissAllowingStateLoss()
                }
                else -> {

                    Logger.d("illigel state:" + viewModel.state.value + ", click single btn")
                }
            }
            return
        }
        // The close control only dismisses; onDismiss then reports "refuse" unless another result
        // was already sent.
        if (v === requireView().findViewById<View>(R.id.live_game_dialog_close_btn_layout)) {
            dismissAllowingStateLoss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Window features must be requested before the dialog's content is set, which happens in
        // super.onActivityCreated, so this call comes first.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window
        if (window != null) {
            // The fullscreen flag is cleared only for a bottom sheet on a notched device; every
            // other case is fullscreen.
            if (!bottomSheet || !DeviceUtils.hasNotch(context)) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            window.setGravity(if (bottomSheet) Gravity.BOTTOM else Gravity.END)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            if (fullHeight) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val attributes = window.attributes
                attributes.width = ResourceUtils.getScreenWidth()
                attributes.height = ResourceUtils.getScreenHeight() - ResourceUtils.getStatusBarHeight()
                window.attributes = attributes
            } else {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (bottomSheet) {
            setStyle(STYLE_NO_TITLE, if (fullHeight) R.style.LiveCommonFullScreenDialogFragment else R.style.LiveCommonBottomDialogFragment)
        } else {
            setStyle(STYLE_NO_TITLE, R.style.LiveCommonRightDialogFragment)
        }
        // A null state is passed as 0, which closes the dialog.
        viewModel.state.observe(this, Observer { integer: Int? -> updateState(integer ?: 0) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.live_game_dialog_invite, container, false)
    }

    override fun onDestroy() {
        // Removes the observer, then disposes subscriptions and the countdown, so no callback
        // touches the view after destruction.
        viewModel.state.removeObservers(this)
        disposables.dispose()
        countdownDisposable?.dispose()
        super.onDestroy()
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        // Every dismissal path ends here; "refuse" is recorded only if no result was reported
        // earlier in this opening.
        reportDuration("refuse")
        dismissListener.onDismiss(di)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starts the timing that reportDuration measures.
        openTime = SystemClock.uptimeMillis()
        requireView().findViewById<View>(R.id.btn_left).setOnClickListener(this)
        requireView().findViewById<View>(R.id.btn_right).setOnClickListener(this)
        requireView().findViewById<View>(R.id.btn_single).setOnClickListener(this)
        requireView().findViewById<View>(R.id.live_game_dialog_close_btn_layout).setOnClickListener(this)

        getLeftButton().apply {
            setText(R.string.udispatch_update_apk_wait_later_version_v2)
            setBackgroundResource(R.drawable.button_white_dialog_default)
        }

        getRightButton().apply {
            setText(R.string.Accept)
            setBackgroundResource(R.drawable.interact_game_dialog_accept_button_bg_mask)
        }
        // Renders whatever state the view model already holds once the views exist, with lastState
        // still 0 on first display.
        updateState(viewModel.state.value ?: 0)
    }

    /**
     * Swallows countdown errors so a timer failure does not crash; the label simply stops
     * updating.
     */
    private class NoOpErrorConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            // 啥也不做
        }

        companion object {
            val instance = NoOpErrorConsumer()
        }
    }

    companion object

}
