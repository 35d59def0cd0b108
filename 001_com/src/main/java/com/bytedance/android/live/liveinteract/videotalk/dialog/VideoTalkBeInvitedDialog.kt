/*
 * Shows a bottom dialog that tells the guest who is inviting them, pulses the inviter's avatar,
 * and offers refuse and agree buttons while a countdown runs. onCreate registers a reply listener
 * on the link manager and loads three animations. onViewCreated then reads `room` and `message`
 * once to fill the views, starts the animations and the countdown, and reports an event. Refusing,
 * agreeing, the countdown reaching zero, or a reply through the listener each dismiss the dialog.
 * onDestroyView disposes the timer, unregisters the listener and cancels the animations.
 */
package com.bytedance.android.live.liveinteract.videotalk.dialog

import com.bytedance.android.livesdk.R
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkGuestService
import com.bytedance.android.live.liveinteract.plantform.core.LinkInteractManager
import com.bytedance.android.live.liveinteract.plantform.core.LinkMicCallbackAdapter
import com.bytedance.android.live.liveinteract.plantform.effect.ChatroomTracker
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.chatroom.model.linkmic.RtcLinkMicInfo
import com.bytedance.android.livesdk.message.model.InviteAction
import com.bytedance.android.livesdk.message.model.LinkMessage2
import com.bytedance.android.livesdk.utils.RxTimers
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class VideoTalkBeInvitedDialog : LiveDialogFragment() {
    private var enterAnimation: Animation? = null
    private var pulseAnimation: Animation? = null
    private var exitAnimation: Animation? = null
    /**
     * Holds the countdown subscription. A CompositeDisposable cannot be reused after dispose():
     * anything added to it later is disposed at once. So after the first dispose, no timer can run
     * in this instance.
     */
    private var disposables = CompositeDisposable()
    @JvmField
    var room: Room? = null
    @JvmField
    var message: LinkMessage2? = null
    /**
     * Starting value of the countdown, and the number shown on the refuse button before the timer
     * emits. The timer takes countdownSeconds + 1 values.
     */
    private var countdownSeconds = 9

    /**
     * Registered in onCreate and removed in onDestroyView. When the manager reports a reply, it
     * stops the countdown and closes the underlying Dialog through DismissPatch, not through the
     * fragment's dismiss().
     */
    private var inviteListener: LinkMicCallbackAdapter = object : LinkMicCallbackAdapter() {
        override fun onApplyReplied(result: RtcLinkMicInfo, code: Int) {
            // In every method, when PatchProxy reports the call as supported, its result (if any)
            // is used and the body below is skipped.
            if (PatchProxy.proxy(arrayOf(result, code), this, changeQuickRedirect, false, 13766).isSupported) {
                return
            }
            super.onApplyReplied(result, code)
            disposables.dispose()
            dialog?.let { DismissPatch.dismiss(it) }
        }
    }

    /**
     * Returns the located guest service's controller, or null when no service is found. In that
     * case callers silently skip adding or removing the listener.
     */
    private fun getLiveInteractManager(): LinkInteractManager? {
        val patchRes = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13779)
        if (patchRes.isSupported) return patchRes.result as LinkInteractManager?
        return VideoTalkGuestService.locate()?.getController()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 13781).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        // The Dialog exists by this point, so its window can be shaped. The dialog spans the full
        // width, wraps its content height, sits at the bottom, and has a transparent background so
        // only the layout draws.
        val window = dialog!!.window ?: return
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 13776).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Style must be set before onCreateDialog runs, which is why it is done here rather than
        // later.
        setStyle(STYLE_NO_TITLE, R.style.ttlive_dialog_bottomfullscreen)

        getLiveInteractManager()?.addListener(inviteListener)

        enterAnimation = AnimationUtils.loadAnimation(context, R.anim.videotalk_be_invited_enter)
        pulseAnimation = AnimationUtils.loadAnimation(context, R.anim.videotalk_be_invited_pulse)
        exitAnimation = AnimationUtils.loadAnimation(context, R.anim.videotalk_be_invited_exit)

        pulseAnimation?.repeatCount = Animation.INFINITE
        // The enter and pulse animations run at constant speed. The exit animation keeps whatever
        // interpolator its resource defines.
        enterAnimation?.interpolator = LinearInterpolator()
        pulseAnimation?.interpolator = LinearInterpolator()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var patchRes =
                PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 13780)
        if (patchRes.isSupported) return patchRes.result as Dialog
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touching outside cannot cancel (see below), so this mainly runs on a back press. It
        // drops the keyboard if a focused view holds it.
        dialog.setOnCancelListener {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 13767).isSupported) {
                return@setOnCancelListener
            }
            hideSoftInput()
        }
        // With outside taps ignored, the dialog closes only through the buttons, the back key, the
        // countdown or a reply.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Returns quietly when the dialog, context or focused view is missing. Otherwise it hides the
     * keyboard attached to the focused view's window, but only while the input method is active.
     */
    private fun hideSoftInput() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13774).isSupported) {
            return
        }
        val currentDialog = dialog
        val currentContext = context
        currentDialog ?: return
        currentContext ?: return
        val currentFocus = currentDialog.currentFocus ?: return
        val imm =
                InputMethodPatch.getInputMethodManager(currentContext)
        if (imm != null && imm.isActive) imm.hideSoftInputFromWindow(
                currentFocus.windowToken,
                0
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val patchRes = PatchProxy.proxy(
                arrayOf(inflater, container, savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                13784
        )
        // Inflated without attaching to `container`; the DialogFragment puts the view into its
        // dialog itself.
        return if (patchRes.isSupported) patchRes.result as View else inflater.inflate(
                R.layout.layout_be_invited_dialog,
                container,
                false
        )
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13783).isSupported) {
            return
        }
        super.onDestroyView()

        // Disposing here stops any pending tick from reaching requireView() after the view is
        // gone. requireView() would throw in that case.
        disposables.dispose()
        getLiveInteractManager()?.removeListener(inviteListener)

        pulseAnimation?.cancel()
        exitAnimation?.cancel()
        enterAnimation?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 13782).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)

        // When message is null, the tip, avatar and name keep their layout defaults. The buttons
        // and countdown are still set up.
        message?.let { message ->

            if (room != null && room!!.ownerUserId == message.mFromUserId) {
                requireView().findViewById<TextView>(R.id.live_linkmic_be_invited_tips)
                    .setText(R.string.pm_inviting_you_to_appear)
            } else {
                requireView().findViewById<TextView>(R.id.live_linkmic_be_invited_tips)
                    .setText(R.string.pm_inviting_you_to_connect)
            }

            val avatarView =
                    requireView().findViewById<HSImageView>(R.id.host_avatar)
            // The default avatar drawable is passed along with a thumbnail that may be null.
            ImageLoader.loadImage(avatarView, message.userInfo?.avatarThumb, R.drawable.ttlive_default_avatar)

            // A null userInfo sets null text, which leaves the name empty.
            requireView().findViewById<TextView>(R.id.name).text = message.userInfo?.nickName
        }

        // The container plays the enter animation once, while the avatar starts the pulse. The
        // safe calls skip either animation if the layout lacks its view.
        enterAnimation?.let { view.findViewById<View>(R.id.dialog_container)?.startAnimation(it) }
        pulseAnimation?.let { view.findViewById<HSImageView>(R.id.host_avatar)?.startAnimation(it) }

        // The avatar alternates between the pulse and exit animations
        pulseAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 13768).isSupported) {
                    return
                }
                exitAnimation?.let {
                    // Uses the fragment's current view rather than the captured one. After the
                    // view is destroyed this lookup is null and nothing starts.
                    this@VideoTalkBeInvitedDialog.view?.findViewById<HSImageView>(R.id.host_avatar)?.startAnimation(it)
                }
            }
        })

        exitAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 13769).isSupported) {
                    return
                }
                pulseAnimation?.let {
                    this@VideoTalkBeInvitedDialog.view?.findViewById<HSImageView>(R.id.host_avatar)?.startAnimation(it)
                }
            }
        })

        requireView().findViewById<TextView>(R.id.refuse).setOnClickListener {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 13770).isSupported) {
                return@setOnClickListener
            }
            // Without both room and message the tap does nothing. Like agree, refuse dismisses
            // here, and it also stops the countdown.
            if (room != null && message != null) {
                // Sends the room id, the inviter's secFromUserId and the enum's ordinal. The value
                // sent follows the declaration order of InviteAction, so reordering that enum
                // changes the message.
                VideoTalkGuestService.locate()?.sendGuestMessage(
                        room!!.id,
                        message!!.secFromUserId,
                        InviteAction.Reject.ordinal
                )

                // The reason "oneself" marks a manual refusal, as distinct from the timeout's
                // "overtime" below.
                ChatroomTracker.trackReason("oneself")

                disposables.dispose()
                dismiss()
            }
        }

        requireView().findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 13771).isSupported) {
                return@setOnClickListener
            }
            if (room != null && message != null) {
                VideoTalkGuestService.locate()?.sendGuestMessage(
                        room!!.id,
                        message!!.secFromUserId,
                        InviteAction.Agree.ordinal
                )

                // Unlike refuse, agree leaves the countdown running until onDestroyView disposes
                // it when the dismissal removes the view.
                dismiss()
            }
        }

        // Sets the label to the starting count so the button shows a number before the timer's
        // first value arrives.
        val countdownButton = requireView().findViewById<TextView>(R.id.refuse)
        countdownButton.text = ResourceUtils.getAppStringWithArgs(
                R.string.pm_reject,
                countdownSeconds
        )

        // Counts down once per second and rejects the invitation when it reaches zero
        val disposable = RxTimers.interval(
                1,
                TimeUnit.SECONDS
        )
                .take((countdownSeconds + 1).toLong())
                .map(Function<Long, Long> { sec: Long ->
                    var patchRes =
                            PatchProxy.proxy(arrayOf(sec), this, changeQuickRedirect, false, 13772)
                    // Turns the tick into seconds remaining. If ticks are numbered from 0, the ten
                    // taken ticks 0..9 map to 9 down to 0.
                    if (patchRes.isSupported) patchRes.result as Long else countdownSeconds - sec
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        Consumer { sec: Long? ->
                            if (PatchProxy.proxy(arrayOf(sec), this, changeQuickRedirect, false, 13773).isSupported) {
                                return@Consumer
                            }
                            // A null value leaves through the elvis inside the argument list,
                            // before setText is called.
                            requireView().findViewById<TextView>(R.id.refuse).setText(
                                    ResourceUtils.getAppStringWithArgs(
                                            R.string.pm_reject,
                                            sec?.toInt() ?: return@Consumer
                                    )
                            )

                            // At zero the dialog closes first. A reject is sent and tracked only
                            // when both room and message are present; otherwise it just closes.
                            if (sec == 0L) {
                                dismiss()

                                room?.let { room ->
                                    message?.let { message ->
                                        VideoTalkGuestService.locate()
                                                ?.sendGuestMessage(
                                                        room.id,
                                                        message.secFromUserId,
                                                        InviteAction.Reject.ordinal
                                                )

                                        ChatroomTracker.trackReason("overtime")
                                    }
                                }
                            }
                        }
                )
        // If the reply listener or refuse has already disposed the composite, this subscription is
        // disposed immediately and the countdown never ticks.
        disposables.add(disposable)

        // Reported every time the view is created, including recreations, with live_type set to
        // video_live and the Room and ReportBuilder classes passed to the tracker.
        val params = HashMap<String, String>()
        params["live_type"] = "video_live"
        EventTracker.getInstance().sendEvent(
                "guest_connection_invited", params,
                Room::class.java,
                ReportBuilder::class.java
        )
    }
}
