/*
 * Bottom-anchored invite dialog that shows the inviter's avatar, name and a tip, and reports
 * Reject or Agree through GuestService before closing. onCreate loads three animations.
 * onViewCreated fills the views from room and inviteMessage, starts the entry and loop animations,
 * and crosses their listeners so loop and exit alternate on the avatar. A one-second Rx timer
 * counts down on the refuse button and rejects automatically at zero. onDestroyView disposes that
 * timer, cancels the animations and clears the view cache.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.dialog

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
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.TextView

import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.plantform.base.GuestService
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.message.model.InviteAction
import com.bytedance.android.livesdk.message.model.LinkMessage2
import com.bytedance.android.livesdk.utils.RxTimers
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

/**
 * Callers set room, inviteMessage and optionally countdownSeconds before the view is created,
 * because onViewCreated reads them once.
 */
class InteractAudienceInviteDialog : LiveDialogFragment() {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        @JvmField
        val TAG: String = InteractAudienceInviteDialog::class.java.simpleName
    }

    private var entryAnimation: Animation? = null
    /**
     * Public so both animation listeners can restart it; onCreate makes it repeat infinitely, so
     * it runs on the avatar until cancelled.
     */
    @JvmField
    var loopAnimation: Animation? = null
    /**
     * Started by ExitAnimationListener when the loop ends; when it ends, LoopAnimationListener
     * restarts the loop.
     */
    @JvmField
    var exitAnimation: Animation? = null

    /**
     * Holds the countdown subscription, so disposing it in onDestroyView stops the timer along
     * with the view.
     */
    @JvmField
    var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Its owner id picks the tip text, and its id goes into every Agree or Reject report.
     */
    @JvmField
    var room: Room? = null
    /**
     * The invite being answered: its sender picks the tip, its entry supplies the avatar and name,
     * and its secFromUserId goes into the reports.
     */
    @JvmField
    var inviteMessage: LinkMessage2? = null

    /**
     * Seconds shown on the refuse button before the automatic reject; the timer takes
     * countdownSeconds + 1 ticks so that the value 0 is reached.
     */
    @JvmField
    var countdownSeconds: Int = 9

    /**
     * Created on the first lookup; maps view ids to views until clearViewCache empties it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Returns a stored view when there is one, otherwise searches the fragment's root view and
     * stores the result. A null result is stored too, but it reads as a miss, so that id is
     * searched again next time.
     */
    override fun findViewById(v: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 11082)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = (viewCache as HashMap<Int, View?>)[v]
        if (view != null) {
            return view
        }

        // With no root view, before onCreateView or after the view is destroyed, null is returned
        // and nothing is cached.
        val contentView = this.view ?: return null
        view = contentView.findViewById(v)
        (viewCache as HashMap<Int, View?>)[v] = view
        return view
    }

    /**
     * Called from onDestroyView so a recreated view is not answered with views from the old
     * layout.
     */
    override fun clearViewCache() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 11080).isSupported) {
            return
        }
        viewCache?.clear()
    }

    /**
     * Stretches the window to full width with content height, makes its background transparent and
     * pins it to the bottom; assigning attributes back applies the changed width and height.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, patchRedirect, false,
                11084).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.apply {
            val lp: WindowManager.LayoutParams = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = lp
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, patchRedirect, false,
                11081).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)

        // DialogFragment needs setStyle before its dialog is created, and onCreate runs before
        // onCreateDialog.
        setStyle(STYLE_NO_TITLE, R.style.ttlive_UserProfileDialog)

        entryAnimation = AnimationUtils.loadAnimation(context, R.anim.ttlive_interact_anchor_invite_audience_entry)
        loopAnimation = AnimationUtils.loadAnimation(context, R.anim.ttlive_interact_anchor_invite_audience_loop)
        exitAnimation = AnimationUtils.loadAnimation(context, R.anim.ttlive_interact_anchor_invite_audience_exit)
        loopAnimation?.repeatCount = Animation.INFINITE
        entryAnimation?.interpolator = LinearInterpolator()
        loopAnimation?.interpolator = LinearInterpolator()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val result = PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, patchRedirect, false,
                11083)
        if (result.isSupported) {
            return result.result as Dialog
        }
        // Cancelling, for example with the back key, hides the soft keyboard; touches outside the
        // dialog do not close it.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnCancelListener(object : DialogInterface.OnCancelListener {
            override fun onCancel(di: DialogInterface) {
                if (PatchProxy.proxy(arrayOf<Any?>(di), this, patchRedirect, false,
                        11071).isSupported) {
                    return
                }
                this@InteractAudienceInviteDialog.hideSoftInput()
            }
        })
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, patchRedirect, false,
                11087)
        return if (result.isSupported) {
            result.result as View?
        } else inflater.inflate(R.layout.ttlive_dialog_interact_audience_invite, container, false)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 11086).isSupported) {
            return
        }
        super.onDestroyView()
        // Disposing stops the countdown, so no later tick edits the refuse button or calls dismiss
        // after the view is gone.
        disposables.dispose()
        loopAnimation?.cancel()
        exitAnimation?.cancel()
        entryAnimation?.cancel()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, patchRedirect, false,
                11085).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // If the inviter is the room owner the sub tip is shown, otherwise the general tip, which
        // is also used when room is null; without an invite the texts keep their layout values.
        if (inviteMessage != null) {
            if (room != null && room!!.ownerUserId == (inviteMessage as LinkMessage2).mFromUserId) {
                (findViewById(R.id.invite_text) as TextView?)!!.setText(R.string.ttlive_anchor_invite_audience_sub_tip)
            } else {
                (findViewById(R.id.invite_text) as TextView?)!!.setText(R.string.ttlive_anchor_invite_audience_tip)
            }
            val heading = findViewById(R.id.avatar_heading) as HSImageView?
            val user = (inviteMessage as LinkMessage2).entry
            // A null entry gives a null image and name, which leaves the placeholder drawable on
            // the avatar.
            ImageLoader.load(heading, if (user == null) null else user!!.image,
                    R.drawable.ttlive_avatar_placeholder)
            (findViewById(R.id.name) as TextView?)!!.setText(if (user == null) null else user!!.name)
        }
        // The animation setup has its own PatchProxy hook; when another handler takes the call, no
        // animation starts here.
        if (!PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 11078).isSupported) {
            // The listeners are crossed: the loop's end starts the exit animation and the exit's
            // end restarts the loop.
            loopAnimation?.setAnimationListener(ExitAnimationListener(this))
            exitAnimation?.setAnimationListener(LoopAnimationListener(this))
            entryAnimation?.let {
                findViewById(R.id.container)?.startAnimation(it)
            }
            loopAnimation?.let {
                (findViewById(R.id.avatar_heading) as HSImageView?)?.startAnimation(it)
            }
        }

        // Reject is reported only when both room and inviteMessage are set, but the dialog is
        // dismissed either way.
        findViewById(R.id.refuse)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false,
                        11072).isSupported) {
                    return
                }
                if (room != null && inviteMessage != null) {
                    GuestService.LOCATOR.get()?.notifyGuestEvent(((this@InteractAudienceInviteDialog.room as Room).getId()), (this@InteractAudienceInviteDialog.inviteMessage as LinkMessage2).secFromUserId, (InviteAction.Reject.ordinal))
                }
                dismiss()
            }
        })
        findViewById(R.id.btn_invite_linking)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false,
                        11073).isSupported) {
                    return
                }
                if (room != null && inviteMessage != null) {
                    GuestService.LOCATOR.get()?.notifyGuestEvent(((this@InteractAudienceInviteDialog.room as Room).getId()), (this@InteractAudienceInviteDialog.inviteMessage as LinkMessage2).secFromUserId, (InviteAction.Agree.ordinal))
                }
                dismiss()
            }
        })

        // Count down on the refuse button and reject automatically when it reaches zero
        val refuseButton = findViewById(R.id.refuse) as TextView?
        refuseButton?.text = ResourceUtils.getAppStringWithArgs(R.string.xt_crossroom_link_reject, countdownSeconds)
        // With the default 9, take lets ten ticks through and each tick value sec becomes 9 - sec;
        // if ticks count from 0, ticks 0 to 9 show 9 down to 0, and the tenth tick triggers the
        // reject.
        val disposable = RxTimers.interval(1, TimeUnit.SECONDS)
                .take((countdownSeconds + 1).toLong())
                .map(object : Function<Long, Long> {
                    override fun apply(sec: Long): Long {
                        val result = PatchProxy.proxy(arrayOf<Any?>(sec), this, patchRedirect, false,
                                11074)
                        if (result.isSupported) {
                            return result.result as Long
                        }
                        return (countdownSeconds - sec).toLong()
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    // Runs on the main thread because of observeOn, so it can set the button text
                    // here; at 0 it reports Reject as the refuse button does and closes the
                    // dialog.
                    override fun accept(left: Long?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(left), this, patchRedirect, false,
                                11075).isSupported) {
                            return
                        }
                        val refuseButton = findViewById(R.id.refuse) as TextView?
                        refuseButton?.text = ResourceUtils.getAppStringWithArgs(R.string.xt_crossroom_link_reject, left!!.toInt())
                        if (left == 0L) {
                            if (room != null && inviteMessage != null) {
                                GuestService.LOCATOR.get()?.notifyGuestEvent(((this@InteractAudienceInviteDialog.room as Room).getId()), (this@InteractAudienceInviteDialog.inviteMessage as LinkMessage2).secFromUserId, (InviteAction.Reject.ordinal))
                            }
                            dismiss()
                        }
                    }
                })
        // Adding the timer to disposables ties its lifetime to the view through onDestroyView.
        disposables.add((disposable as Disposable))
    }
}
