/*
 * Shows an incoming audio chat-room invitation in a bottom-anchored dialog, with the inviter's
 * avatar and name, and lets the user accept or reject it, or rejects it for them when a per-second
 * countdown reaches zero. The caller sets room and invitation before the view is created, because
 * onViewCreated reads them once to fill the views and start the timer. The avatar animations are
 * wired so that each one's end listener starts the other. The timer subscription lives in
 * disposables, which onDestroyView disposes along with cancelling all three animations.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.audio.dialog

import com.bytedance.android.livesdk.R
import android.app.Dialog
import android.content.Context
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
import android.view.inputmethod.InputMethodManager

import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.liveinteract.chatroom.chatroom.audio.AudioRoomConfig
import com.bytedance.android.live.liveinteract.chatroom.chatroom.audio.AudioTalkService
import com.bytedance.android.live.liveinteract.plantform.effect.ChatroomTracker
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.message.model.InviteAction
import com.bytedance.android.livesdk.message.model.LinkMessage2
import com.bytedance.android.livesdk.utils.RxTimers
import com.bytedance.android.livesdkapi.depend.model.live.Room

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.ttlive_chat_room_audio_layout_be_invited_dialog.*

class AudioTalkBeInvitedDialog : LiveDialogFragment() {

    private var introAnimation: Animation? = null
    // Set to repeat indefinitely in onCreate; its end listener starts chainAnimation on the
    // avatar.
    var repeatAnimation: Animation? = null
    var chainAnimation: Animation? = null
    // Holds the countdown subscription so that tearing down the view stops further ticks.
    var disposables = CompositeDisposable()

    var room: Room? = null

    var invitation: LinkMessage2? = null

    // Seconds before an automatic reject, read once in onViewCreated, so it must be set before the
    // view is created.
    var countdown = 9

    // Set by the accept button so that a countdown tick of zero does not also send a reject for an
    // accepted invitation.
    var agreed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the title and applies a transparent style; the window layout itself is adjusted
        // later in onActivityCreated.
        setStyle(STYLE_NO_TITLE, R.style.TransparentHSDialog)
        introAnimation = AnimationUtils.loadAnimation(context, R.anim.ttlive_alpha_out_0s_to_1s)
        repeatAnimation = AnimationUtils.loadAnimation(context, R.anim.ttlive_scale_out_1s)
        chainAnimation = AnimationUtils.loadAnimation(context, R.anim.ttlive_scale_in_1s)
        repeatAnimation?.repeatCount = Animation.INFINITE
        introAnimation?.interpolator = LinearInterpolator()
        repeatAnimation?.interpolator = LinearInterpolator()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes the window full width and as tall as its content, pinned to the bottom with a
        // transparent background.
        dialog?.window?.run {
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = lp
            setBackgroundDrawable(ColorDrawable(0))
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnCancelListener { hideSoftKeyboard() }
            // Outside touches do not dismiss the dialog, so it closes only through a button, a
            // cancel, or the timeout.
            setCanceledOnTouchOutside(false)
        }
    }

    // Does nothing unless some view in the dialog has focus, a context is attached, and the input
    // method manager reports itself active.
    private fun hideSoftKeyboard() {
        val focusView = dialog?.currentFocus
        val ctx = context
        if (focusView != null) {
            if (ctx == null) {
                return
            }
            val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (imm != null && imm.isActive) {
                imm.hideSoftInputFromWindow(focusView.windowToken, 0)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ttlive_chat_room_audio_layout_be_invited_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops a late tick from calling dismiss or replyInvite after the view is
        // gone.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        repeatAnimation?.cancel()
        chainAnimation?.cancel()
        introAnimation?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        invitation?.let {
            // The title text depends on whether the inviter is the room owner.
            if (room?.ownerUserId == it.fromUserId) {
                titleTxt.setText(R.string.ttlive_audio_room_inviting_host)
            } else {
                titleTxt.setText(R.string.ttlive_audio_room_inviting_guest)
            }
            ImageLoader.loadNoCacheDataImage(avatarImg, it.userInfo?.avatarThumb, R.drawable.ttlive_invite_dialog_default_avatar)
            anchor_name_tv.text = it.userInfo?.nickName
        }
        introAnimation?.let {
            containerView?.startAnimation(it)
        }
        repeatAnimation?.let {
            avatarImg?.startAnimation(it)
        }
        repeatAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                chainAnimation?.let {
                    avatarImg?.startAnimation(it)
                }
            }
        })
        chainAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                repeatAnimation?.let {
                    avatarImg?.startAnimation(it)
                }
            }
        })
        // Both room and invitation are required; if either is null the click is ignored and the
        // dialog stays open.
        refuse.setOnClickListener {
            val targetRoom = room ?: return@setOnClickListener
            val invite = invitation ?: return@setOnClickListener
            // The action is sent as the enum's ordinal, so reordering InviteAction would change
            // the value that is sent.
            AudioTalkService.service?.replyInvite(targetRoom.id, invite.secFromUserId, InviteAction.Reject.ordinal)
            ChatroomTracker.logReject("oneself")
            dismiss()
        }
        agreeBtn.setOnClickListener {
            val targetRoom = room ?: return@setOnClickListener
            val invite = invitation ?: return@setOnClickListener
            // Set before dismiss so that the timeout branch sees it and skips its reject.
            agreed = true
            AudioTalkService.service?.replyInvite(targetRoom.id, invite.secFromUserId, InviteAction.Agree.ordinal)
            dismiss()
        }
        // Shows the full countdown right away, because the first timer value only arrives after
        // one second.
        refuse.text = ResourceUtils.getString(R.string.ttlive_intermediate_connect_instructions, countdown)
        // take limits the stream to countdown + 1 values, and map subtracts each tick from
        // countdown. With countdown 9 and ticks 0 through 9, the label counts from 9 down to 0
        // over about ten seconds.
        val countDownDisp = RxTimers.interval(1, TimeUnit.SECONDS)
            .take(countdown + 1L)
            .map {
                countdown - it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                refuse.text =
                    ResourceUtils.getString(R.string.ttlive_intermediate_connect_instructions, it.toInt())
                // At zero the dialog is dismissed. A reject tagged overtime is sent only if the
                // user never agreed and both room and invitation are present.
                when (it) {
                    null -> return@subscribe
                    0L -> {
                        dismiss()
                        if (!agreed) {
                            room?.let { targetRoom ->
                                invitation?.let { invite ->
                                    AudioTalkService.service?.replyInvite(targetRoom.id, invite.secFromUserId, InviteAction.Reject.ordinal)
                                    ChatroomTracker.logReject("overtime")
                                }
                            }
                        }
                    }
                }
            }
        // Registered so that onDestroyView can dispose of it.
        disposables.add(countDownDisp)
        // Records that the guest was shown a connection invitation.
        AudioRoomConfig.logGuestConnectionInvited()
    }

    companion object
}
