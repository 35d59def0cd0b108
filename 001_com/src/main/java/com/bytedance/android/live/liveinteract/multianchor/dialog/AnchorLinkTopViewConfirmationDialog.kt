/*
 * Shows a bottom sheet that asks an anchor to confirm one of three link actions, picked by
 * dialogType, and runs that action when the confirm text is tapped. onCreate sets the confirm
 * label, wires the confirm, cancel and background taps, and plays a slide-in and fade-in. Every
 * way out except confirm goes through playExitAnimation, which dismisses only once the slide-out
 * ends. While attached to a window, the dialog listens for LINK_MIC messages from the DataCenter's
 * message manager, and some link messages close it the same animated way.
 */
package com.bytedance.android.live.liveinteract.multianchor.dialog

import com.bytedance.android.livesdk.R
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.live.liveinteract.plantform.base.MultiAnchorService
import com.bytedance.android.live.room.RoomService2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.message.model.LinkMessage2
import com.bytedance.android.livesdk.widget.CommonBottomDialog
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.CompositeDisposable

/**
 * dialogType picks both the label and the confirm action. Only 1, 2 and 3 are handled; any other
 * value keeps the layout's label, and confirm then does nothing, not even dismiss. A non-null
 * invitee narrows type 1 to invites whose secUid matches it.
 */
class AnchorLinkTopViewConfirmationDialog(
    var dialogType: Int,
    dataCenter: DataCenter,
    context: Context,
    val invitee: User?,
) : CommonBottomDialog(context), OnMessageListener {
    /**
     * Looked up once at construction, and used for all confirm actions; the event-tracking status
     * in onClick uses a fresh locate() instead.
     */
    val interactPlatform: MultiAnchorService? = MultiAnchorService.locate()
    var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Read once at construction, and the !! throws if RoomService2 is not registered. Later it
     * serves only as a non-null gate before cancelInvite in type 2 and in type 1 without an
     * invitee.
     */
    val room = ServiceManager.getService(RoomService2::class.java)!!.currentRoom
    val bgInAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.ttlive_anim_fade_in_300)
    val bgOutAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.ttlive_anim_fade_out_300)
    val animationIn: Animation = AnimationUtils.loadAnimation(context, R.anim.ttlive_anim_slide_in_bottom_300)
    val animationOut: Animation = AnimationUtils.loadAnimation(context, R.anim.ttlive_anim_slide_out_bottom_300)
    /**
     * Null when the DataCenter has no manager under this key; the dialog then never receives link
     * messages.
     */
    private var messageManager: IMessageManager? = dataCenter.get<IMessageManager>("data_message_manager")

    override fun getLayoutId(): Int {
        return R.layout.ttlive_dialog_multi_anchor_top_view_confirmation
    }

    /**
     * Starts the slide-out and fade-out together; the actual dismiss waits for the slide-out's end
     * callback.
     */
    fun playExitAnimation() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13047).isSupported) {
            return
        }
        // 250 ms overrides whatever duration the animation resource declares, matching the
        // entrance in onCreate.
        animationOut.duration = 250
        animationOut.let {
            val contentView = findViewById<LinearLayout>(R.id.live_me_contento_layout)
            contentView.startAnimation(it)
        }
        animationOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            // Dismissing here rather than at once keeps the content on screen until the slide-out
            // has finished.
            override fun onAnimationEnd(animation: Animation) {
                if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 13038).isSupported) {
                    return
                }
                dismiss()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        bgOutAnimation?.let { findViewById<View>(R.id.ttlive_background_layout).startAnimation(it) }
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13042).isSupported) {
            return
        }
        super.onAttachedToWindow()
        // Paired with removeMessageListener in onDetachedFromWindow, so the dialog only hears
        // messages while it is attached.
        if (messageManager != null) {
            messageManager!!.addMessageListener(MessageType.LINK_MIC.intType, this)
        }
    }

    /**
     * Back press animates out like the cancel button, instead of the base class's immediate
     * dismissal.
     */
    override fun onBackPressed() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13044).isSupported) {
            return
        }
        playExitAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 13043).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // All three cases write to the same confirm view.
        when (dialogType) {
            1 -> {
                val textView = findViewById<TextView>(R.id.tv_confirm)
                textView.setText(R.string.ttlive_text_match_anchor_cancel_matching)
            }
            2 -> {
                val textView = findViewById<TextView>(R.id.tv_confirm)
                textView.setText(R.string.ttlive_cancel_invite)
            }
            3 -> {
                val textView = findViewById<TextView>(R.id.tv_confirm)
                textView.setText(R.string.ttlive_leave_co_live)
            }
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 13039).isSupported) {
                    return
                }
                // The confirm action follows dialogType as it is at click time, not at creation,
                // because the field is a var.
                when (dialogType) {
                    2 -> {
                        val map: MutableMap<String, String> = HashMap()
                        val service: MultiAnchorService? = MultiAnchorService.locate()
                        if (service != null) {
                            // The !! throws if the service has no anchor info; the status is
                            // recorded as its string form.
                            val status = service.getAnchorInfo()!!.getConnectStatus()
                            map["anchor_connect_status"] = status.toString()
                        }
                        map["connection_type"] = "anchor"
                        map["channel_id"] = (LinkCrossRoomDataHolder.getInstance().channelId).toString()
                        val linkCrossRoomDataHolder = LinkCrossRoomDataHolder.getInstance()
                        EventTracker.getInstance().track("livesdk_match_cancel_click",
                            map,
                            linkCrossRoomDataHolder.getRoom(),
                            Room::class.java)
                        // Type 2 cancels only the first applicant, passing 1 as the last argument,
                        // and only when room was non-null at construction.
                        if (interactPlatform != null && interactPlatform.getAnchorInfo()!!.getApplicants().isNotEmpty()) {
                            val applicant = interactPlatform.getAnchorInfo()!!.getApplicants()[0]
                            if (room != null) {
                                interactPlatform.controller?.cancelInvite(LinkCrossRoomDataHolder.getInstance().channelId,
                                    applicant.getLiveRoomId(),
                                    applicant.getSecUid(),
                                    1)
                            }
                        }
                        dismiss()
                    }
                    1 -> {
                        val map = HashMap<String, String>()
                        val service = MultiAnchorService.locate()
                        if (service != null) {
                            val status = service.getAnchorInfo()!!.getConnectStatus()
                            map["anchor_connect_status"] = status.toString()
                        }
                        map["connection_type"] = "anchor"
                        map["channel_id"] = (LinkCrossRoomDataHolder.getInstance().channelId).toString()
                        val linkCrossRoomDataHolder = LinkCrossRoomDataHolder.getInstance()
                        EventTracker.getInstance().track("livesdk_match_cancel_click",
                            map,
                            linkCrossRoomDataHolder.getRoom(),
                            Room::class.java)
                        // Type 1 cancels pending invites from getInviteUsers, passing 0 as the
                        // last argument; nothing is cancelled when the list is empty.
                        if (interactPlatform != null && interactPlatform.getAnchorInfo()!!.getInviteUsers()
                                .isNotEmpty()
                        ) {
                            if (invitee != null) {
                                // The loop variable shadows the property, so the qualified this@
                                // reference is the dialog's own invitee. For example, with invite
                                // users A, B and B and an invitee B, two cancelInvite calls go
                                // out, both for B.
                                for (invitee in interactPlatform.getAnchorInfo()!!.getInviteUsers()) {
                                    if (TextUtils.equals(
                                            this@AnchorLinkTopViewConfirmationDialog.invitee?.getSecUid(),
                                            invitee.getSecUid())
                                    ) {
                                        interactPlatform.controller?.cancelInvite(
                                            LinkCrossRoomDataHolder.getInstance().channelId,
                                            invitee.getLiveRoomId(),
                                            invitee.getSecUid(),
                                            0)
                                    }
                                }
                            } else {
                                // With no invitee, every invite user gets a cancelInvite, provided
                                // room was non-null at construction.
                                for (invitee in interactPlatform.getAnchorInfo()!!.getInviteUsers()) {
                                    if (room != null) {
                                        interactPlatform.controller?.cancelInvite(
                                            LinkCrossRoomDataHolder.getInstance().channelId,
                                            invitee.getLiveRoomId(),
                                            invitee.getSecUid(),
                                            0)
                                    }
                                }
                            }
                        }
                        // Confirm dismisses immediately, with no exit animation, whatever the
                        // cancel calls did.
                        dismiss()
                    }
                    3 -> {
                        if (interactPlatform != null) {
                            // Type 3 hands a null task to the service and closes.
                            interactPlatform.postTask(null)
                        }
                        dismiss()
                    }
                }
            }
        })

        // The entrance animation runs unless PatchProxy takes over this step.
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13046).isSupported) {
            animationIn.duration = 250
            animationIn.let {
                val contentView = findViewById<LinearLayout>(R.id.live_me_contento_layout)
                contentView.startAnimation(it)
            }
            bgInAnimation.let { findViewById<View>(R.id.ttlive_background_layout).startAnimation(it) }
            // fillAfter keeps the background in its faded-in state after the animation ends.
            bgInAnimation.fillAfter = true
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 13040).isSupported) {
                    return
                }
                playExitAnimation()
            }
        })
        // Tapping the dimmed background behaves like the cancel button.
        findViewById<View>(R.id.ttlive_background_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 13041).isSupported) {
                    return
                }
                playExitAnimation()
            }
        })
    }

    /**
     * Undoes onAttachedToWindow's registration and disposes the composite. A disposed
     * CompositeDisposable disposes anything added to it later.
     */
    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13048).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        if (messageManager != null) {
            messageManager!!.removeMessageListener(this as OnMessageListener)
        }
        disposables.dispose()
    }

    /**
     * Only link messages reach this dialog, because it registers for MessageType.LINK_MIC alone;
     * the cast to LinkMessage2 relies on that.
     */
    override fun onMessage(message: IMessage?) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 13045).isSupported
            || message == null
        ) {
            return
        }
        val linkMessage = message as LinkMessage2
        // For example, messageType 7 with action 110 closes the dialog, while messageType 2 with
        // action 101 is ignored.
        if (linkMessage.messageType != 7 && linkMessage.messageType != 2) {
            return
        }
        val actionCode = linkMessage.action
        if (actionCode == 102 || actionCode == 110) {
            // The isShowing check keeps a hidden dialog from starting an exit animation.
            if (isShowing) {
                playExitAnimation()
            }
        }
    }

    companion object {
        /**
         * Every PatchProxy.proxy call in this class checks this field before the method body runs.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
