/*
 * Bottom sheet that reads the shared LinkPlayerState link state in onCreate and shows either the
 * open-video and open-audio rows or a disconnect row. The video and audio rows first check
 * IInteractService for an ongoing match, then report 1 or 2 to GuestService and close. The
 * disconnect row builds a ConfirmDialog. That dialog's confirm button posts
 * InteractStateChangeEvent(5) into the DataCenter given to the constructor, and its cancel button,
 * GuestDismissListener, only closes it. Each method and click handler first gives its PatchProxy
 * hook a chance to take over.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui

import com.bytedance.android.livesdk.R
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.core.utils.ResUtil
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.liveinteract.api.IInteractService
import com.bytedance.android.live.liveinteract.api.link.state.LinkPlayerState
import com.bytedance.android.live.liveinteract.plantform.base.GuestService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.chatroom.event.InteractStateChangeEvent
import com.bytedance.android.livesdk.utils.WindowUtils
import com.bytedance.android.livesdk.widget.CommonBottomDialog
import com.bytedance.android.livesdk.widget.ConfirmDialog
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Holds the DataCenter that the disconnect path reads the room from and writes its event to; both
 * uses go through safe calls, so a null one is tolerated.
 */
class LinkInRoomVideoGuestDialog(context: Context, dataCenter: DataCenter?) :
    CommonBottomDialog(context) {
    @JvmField
    var dataCenter: DataCenter? = null

    init {
        this.dataCenter = dataCenter
    }

    override fun getLayoutId(): Int {
        return R.layout.live_ready_link_in_room_video_guest_dialog
    }

    /**
     * Only forwards to the base class, behind the same PatchProxy hook as the other methods.
     */
    override fun onAttachedToWindow() {
        val patchRedirect = Companion.patchRedirect
        val redirect1 = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 12807)
        if (redirect1.isSupported) {
            return
        }
        super.onAttachedToWindow()
    }

    /**
     * Wires every row after super.onCreate. The link state is read only here, so rows chosen for
     * an open sheet stay as they are if the state changes later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val patchRedirect = Companion.patchRedirect
        val redirect1 = PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 12808)
        if (redirect1.isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        val status: Int? = LinkPlayerState.inst().linkState
        // The video/audio options are only offered while the link state is 0
        if (null == status || status != 0) {
            // Example: linkState null or 1 lands here, hiding both option rows and their divider
            // and leaving only the disconnect row.
            val openVideoLayout: LinearLayout =
                this.findViewById<LinearLayout>(R.id.open_video)
            openVideoLayout.visibility = View.GONE
            val openAudioLayout: LinearLayout =
                this.findViewById<LinearLayout>(R.id.open_audio)
            openAudioLayout.visibility = View.GONE
            val spaceLineView: View = this.findViewById<View>(R.id.divider)
            spaceLineView.visibility = View.GONE
            val disconnectView: TextView = this.findViewById<TextView>(R.id.disconnect)
            disconnectView.visibility = View.VISIBLE
        } else {
            // Example: linkState 0 shows the two option rows and the divider and hides disconnect,
            // so the disconnect text set below is on a hidden view.
            val openVideoLayout: LinearLayout =
                this.findViewById<LinearLayout>(R.id.open_video)
            openVideoLayout.visibility = View.VISIBLE
            val openAudioLayout: LinearLayout =
                this.findViewById<LinearLayout>(R.id.open_audio)
            openAudioLayout.visibility = View.VISIBLE
            val spaceLineView: View = this.findViewById<View>(R.id.divider)
            spaceLineView.visibility = View.VISIBLE
            val disconnectView: TextView = this.findViewById<TextView>(R.id.disconnect)
            disconnectView.visibility = View.GONE
        }
        // Read again for the label: only state 1 picks the team title, while 0, null or any other
        // value picks the personal one.
        val status2: Int? = LinkPlayerState.inst().linkState
        val disconnectText =
            if (null == status2 || status2 != 1) ResUtil.getString(
                R.string.ttlive_ready_to_offline_personal_title
            ) else ResUtil.getString(R.string.ttlive_ready_to_offline_team_title)
        val disconnect: TextView = this.findViewById<TextView>(R.id.disconnect)
        disconnect.text = disconnectText
        val openVideoLayout: LinearLayout =
            this.findViewById<LinearLayout>(R.id.open_video)
        // Opening video: while IInteractService reports matching, a hint toast appears and the
        // sheet stays open. Otherwise GuestService, if located, receives 1, and the sheet closes
        // whether or not a service was found.
        openVideoLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val patchRedirect = Companion.openVideoRedirect
                val redirect1 = PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 12801)
                if (redirect1.isSupported) {
                    return
                }
                val interactService =
                    ServiceManager.getService(IInteractService::class.java)
                if (null == interactService) {
                    throw NullPointerException()
                } else if (interactService.isMatching()) {
                    ToastUtils.showToast(R.string.ttlive_interact_matching_hint)
                    return
                } else {
                    val guestService = GuestService.LOCATOR.get()
                    if (guestService != null) {
                        guestService.onGuestChanged(1)
                    }
                    dismiss()
                }
            }
        })
        val openAudioLayout: LinearLayout =
            this.findViewById<LinearLayout>(R.id.open_audio)
        // Same flow as the video row, except that GuestService receives 2.
        openAudioLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val patchRedirect = Companion.openAudioRedirect
                val redirect1 = PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 12802)
                if (redirect1.isSupported) {
                    return
                }
                val interactService =
                    ServiceManager.getService(IInteractService::class.java)
                if (null == interactService) {
                    throw NullPointerException()
                } else if (interactService.isMatching()) {
                    ToastUtils.showToast(R.string.ttlive_interact_matching_hint)
                    return
                } else {
                    val guestService = GuestService.LOCATOR.get()
                    if (guestService != null) {
                        guestService.onGuestChanged(2)
                    }
                    dismiss()
                }
            }
        })
        // Disconnect: builds a ConfirmDialog whose title depends on the link state, then closes
        // this sheet without waiting for an answer.
        this.findViewById<TextView>(R.id.disconnect)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val patchRedirect = Companion.disconnectRedirect
                    val redirect1 = PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 12805)
                    if (redirect1.isSupported) {
                        return
                    }
                    // Confirm button: closes the confirmation, then puts
                    // InteractStateChangeEvent(5) under cmd_interact_state_change, and with a null
                    // dataCenter only the close happens. It keeps a reference to this sheet's
                    // dataCenter, so it still works after the sheet has been dismissed.
                    val listener: DialogInterface.OnClickListener = object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            val patchRedirect = Companion.disconnectConfirmRedirect
                            val redirect1 = PatchProxy.proxy(
                                arrayOf<Any>(
                                    dialog,
                                    which
                                ), this, patchRedirect, false, 12804
                            )
                            if (redirect1.isSupported) {
                                return
                            }
                            dialog.dismiss()
                            dataCenter?.put(
                                "cmd_interact_state_change",
                                InteractStateChangeEvent(5)
                            )
                        }
                    }
                    // The cancel button only closes the confirmation, and no event is posted.
                    val mGuestDismissListener: DialogInterface.OnClickListener = GuestDismissListener
                    // Room, owner and nickname are all read through safe calls, so anchorName ends
                    // up null when dataCenter, the room or its owner is null.
                    val room: Room? = dataCenter?.get("data_room")
                    val user = room?.getOwner()
                    val status: Int? = LinkPlayerState.inst().linkState
                    var title: String?
                    val anchorName = user?.getNickName()
                    // Example: state 1 gives the plain offline title, while state 0 or null
                    // formats the order string with the anchor name, which may be null here.
                    title =
                        if (status == null || status != 1) ResUtil.getString(
                            R.string.ttlive_ready_to_offline_order,
                            anchorName
                        ) else ResUtil.getString(R.string.ttlive_ready_to_offline_title)
                    ConfirmDialog.Builder(context)
                        .setTitle(title)
                        .setRightButton(
                            ResUtil.getString(R.string.ttlive_disconnect),
                            listener
                        )
                        .setLeftButton(
                            ResUtil.getString(R.string.ttlive_cancel),
                            mGuestDismissListener
                        )
                        .create()
                    // This sheet closes here, whatever the confirmation later returns.
                    dismiss()
                }
            })
        this.findViewById<TextView>(R.id.cancel)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val patchRedirect = Companion.cancelRedirect
                    val redirect1 = PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 12806)
                    if (redirect1.isSupported) {
                        return
                    }
                    dismiss()
                }
            })
        // Window dimming: with the optimized panel mask, WindowUtils.applyDim is called and
        // onCreate returns. Otherwise flag 2 and a dim amount of 0.6 are set on the window
        // directly. Nothing happens when the window is null.
        val alphaWindow: Window? = window
        if (alphaWindow != null) {
            if (WindowUtils.isPanelMaskOptimized()) {
                WindowUtils.applyDim(getWindow())
                return
            }
            alphaWindow.addFlags(2)
            alphaWindow.setDimAmount(0.6f)
        }
    }

    /**
     * Static PatchProxy hooks, one for the dialog's own methods and one for each click listener. A
     * value set here applies to every instance.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        @JvmField
        var openVideoRedirect: ChangeQuickRedirect? = null
        @JvmField
        var openAudioRedirect: ChangeQuickRedirect? = null
        @JvmField
        var disconnectRedirect: ChangeQuickRedirect? = null
        @JvmField
        var disconnectConfirmRedirect: ChangeQuickRedirect? = null
        @JvmField
        var cancelRedirect: ChangeQuickRedirect? = null
    }
}
