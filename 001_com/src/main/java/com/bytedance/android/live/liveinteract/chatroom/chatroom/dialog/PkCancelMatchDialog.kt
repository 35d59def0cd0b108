/*
 * Bottom-anchored dialog that lets the user abandon a PK match search that is in progress. On
 * construction it takes the current room from IRoomService. onViewCreated then picks the title
 * from the matchType of LinkCrossRoomDataHolder and wires three buttons, two of which only
 * dismiss. The cancel button reports the cancel event. For match type 0 it sends a LinkApi cancel
 * request whose consumers close the dialog and may reset the shared holder; for any other type it
 * stops AutoMatchManager locally and dismisses at once. Each method first offers its call to
 * PatchProxy and skips its own body when a redirect reports the call as supported.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.core.rxutils.RxTransformers
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch.AutoMatchManager
import com.bytedance.android.live.liveinteract.pk.log.PkEventReporter
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * Holds no match state of its own; everything it acts on comes from the LinkCrossRoomDataHolder
 * singleton read at click time, plus the room captured below.
 */
class PkCancelMatchDialog : LiveDialogFragment() {

    /**
     * Stays null if the room service had no current room when the dialog was built; the cancel
     * button then does nothing at all, not even dismiss.
     */
    @JvmField
    var currentRoom: Room? = null

    /**
     * Runs once per instance, so a room change after construction is not seen by this dialog.
     */
    init {
        currentRoom = (ServiceManager.getService(IRoomService::class.java) as IRoomService).currentRoom
    }

    /**
     * Redirect slot used only by the anonymous cancel listener, which is not a class here and so
     * cannot carry its own companion.
     */
    private object CancelListenerPatch {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Redirect slot for the static lookup of the input method service inside hideKeyboard.
     */
    private object InputMethodPatch {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Window settings are applied here because the dialog and its window exist only after
     * onCreateDialog has run.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf(bundle), this, quickRedirect, false, 11104).isSupported) {
            return
        }
        super.onActivityCreated(bundle)
        val window = dialog?.window
        if (window != null) {
            val attributes = window.attributes
            // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout constants, so the sheet spans
            // the full width and is as tall as its content.
            attributes.width = -1
            attributes.height = -2
            window.attributes = attributes
            // Colour 0 is fully transparent, so only the inflated layout's own background shows.
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Style 1 is DialogFragment.STYLE_NO_TITLE, combined with the given theme resource.
     */
    override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf(bundle), this, quickRedirect, false, 11101).isSupported) {
            return
        }
        super.onCreate(bundle)
        this.setStyle(1, 2131494122)
    }

    /**
     * Builds the platform dialog and adds keyboard handling on cancel; returns the patched dialog
     * instead when a redirect supplies one.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = PatchProxy.proxy(arrayOf(savedInstanceState), this, quickRedirect, false, 11103)
        if (dialog.isSupported) {
            return dialog.result as Dialog
        }

        val dialog1 = super.onCreateDialog(savedInstanceState)
        // OnCancelListener fires for back-press or outside touch, not for the dismiss() calls made
        // by the buttons, so only those paths hide the keyboard.
        dialog1.setOnCancelListener(object : DialogInterface.OnCancelListener {
            override fun onCancel(dialogInterface: DialogInterface) {
                if (PatchProxy.proxy(arrayOf(dialogInterface), this, CancelListenerPatch.quickRedirect, false, 11097).isSupported) {
                    return
                }
                this@PkCancelMatchDialog.hideKeyboard()
            }
        })
        // Makes a tap outside the sheet count as a cancel, which then goes through the listener
        // above.
        dialog1.setCanceledOnTouchOutside(true)
        return dialog1
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {

        val view = PatchProxy.proxy(arrayOf(layoutInflater, viewGroup, bundle), this, quickRedirect, false, 11107)
        if (view.isSupported) {
            return view.result as View
        }
        // attachToRoot is false because the dialog attaches the returned view itself.
        return layoutInflater.inflate(2131693031, viewGroup, false)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 11106).isSupported) {
            return
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, bundle), this, quickRedirect, false, 11105).isSupported) {
            return
        }
        super.onViewCreated(view, bundle)
        // A second redirect check lets the binding below be replaced separately from the lifecycle
        // call above it.
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 11098).isSupported) {
            return
        }
        // Title text depends on the current match type
        if (LinkCrossRoomDataHolder.getInstance().matchType == 0) {
            requireView().findViewById<TextView>(2131171295).setText(2131572050)
        } else {
            requireView().findViewById<TextView>(2131171295).setText(2131572051)
        }
        // Each listener keeps a strong reference to this fragment, so it lives as long as the
        // views it is set on.
        requireView().findViewById<ImageView>(2131175743).setOnClickListener(DismissClickListener(this))
        requireView().findViewById<Button>(2131175769).setOnClickListener(CancelMatchClickListener(this))
        requireView().findViewById<Button>(2131175742).setOnClickListener(CloseClickListener(this))
    }

    /**
     * Hides the soft keyboard only when the dialog and its context still exist and a view in the
     * dialog holds focus; otherwise it returns quietly.
     */
    private fun hideKeyboard() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 11099).isSupported) {
            return
        }
        val dialog = dialog
        val context = context
        if (dialog != null && context != null) {
            val currentFocus = dialog.currentFocus
            if (currentFocus != null) {
                // "input_method" is Context.INPUT_METHOD_SERVICE; the lookup may itself be
                // redirected, and a null manager is tolerated.
                val proxyResult = PatchProxy.proxy(arrayOf(context, "input_method"), null, InputMethodPatch.quickRedirect, true, 11089)
                val inputMethodManager =
                        (if (proxyResult.isSupported) proxyResult.result else context.getSystemService("input_method")) as InputMethodManager?
                if (inputMethodManager != null && inputMethodManager.isActive) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                }
            }
        }
    }
    /**
     * Closes the dialog without touching match state.
     */
    private class DismissClickListener(fragment: PkCancelMatchDialog) : View.OnClickListener {

        private val fragment: PkCancelMatchDialog = fragment

        override fun onClick(view: View) {
            if (PatchProxy.proxy(arrayOf(view), this, quickRedirect, false, 11090).isSupported) {
                return
            }
            fragment.dismiss()
        }

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Cancels the current match search, taking the path that depends on matchType.
     */
    private class CancelMatchClickListener(fragment: PkCancelMatchDialog) : View.OnClickListener {

        private val fragment: PkCancelMatchDialog =  fragment

        override fun onClick(view: View) {
            if (PatchProxy.proxy(arrayOf(view), this, quickRedirect, false, 11095).isSupported) {
                return
            }
            // Without a room there is nothing to report or cancel, so the click is ignored and the
            // dialog stays open.
            if (fragment.currentRoom == null) {
                return
            }
            // The cancel event is reported before either branch, so it is logged even when no
            // request is sent afterwards.
            PkEventReporter(true, fragment.currentRoom, LinkCrossRoomDataHolder.getInstance()).reportMatchCancel("pop_window")
            // Match type 0 goes through the server; any other value is handled locally by
            // AutoMatchManager below.
            if (LinkCrossRoomDataHolder.getInstance().matchType == 0) {
                val linkCrossRoomDataHolder = Ref.ObjectRef<LinkCrossRoomDataHolder>()
                linkCrossRoomDataHolder.element = LinkCrossRoomDataHolder.getInstance()
                // Snapshots the channel id at click time; the success consumer compares it with
                // the holder later to detect a newer match.
                val roomId = Ref.LongRef()
                roomId.element = linkCrossRoomDataHolder!!.element.channelId
                val objectRef = linkCrossRoomDataHolder!!.element.targetRoom
                // With no target room no request is made and the dialog remains open, because the
                // method returns just below either way.
                if (objectRef != null) {
                    ApiServiceProvider.getInstance().getService(LinkApi::class.java)
                            .cancel(linkCrossRoomDataHolder!!.element.channelId, fragment.currentRoom?.getId() ?: throw NullPointerException(), objectRef.id, objectRef.ownerUserId, objectRef.owner.secUid)
                            .compose(RxTransformers.observableTransformer()).subscribe(
                                    CancelMatchSuccessConsumer(fragment, linkCrossRoomDataHolder, roomId), CancelMatchErrorConsumer(fragment, linkCrossRoomDataHolder, roomId)
                            )
                }
                return
            }
            // The local path gives no failure signal, so the dialog is dismissed straight away.
            AutoMatchManager.getInstance().stopMatching()
            fragment.dismiss()
        }

        /**
         * Handles a successful cancel response: it closes the dialog and clears the holder only
         * when the channel has not moved on.
         */
        private class CancelMatchSuccessConsumer(fragment: PkCancelMatchDialog, objectRef: Ref.ObjectRef<LinkCrossRoomDataHolder>, longRef: Ref.LongRef) : Consumer<ApiResponse2<Void>> {
            private val fragment: PkCancelMatchDialog = fragment
            private val objectRef: Ref.ObjectRef<LinkCrossRoomDataHolder> = objectRef
            private val longRef: Ref.LongRef = longRef

            override fun accept(response: ApiResponse2<Void>) {
                if (PatchProxy.proxy(arrayOf(response), this, quickRedirect, false, 11092).isSupported) {
                    return
                }
                // The dialog dismissal goes through its own redirect, independent of the one
                // guarding accept.
                if (!PatchProxy.proxy(arrayOf(fragment.dialog), null, SuccessDialogPatch.quickRedirect, true, 11091).isSupported) {
                    fragment.dialog?.dismiss()

                }
                // Only reset when the match has not changed since the request was sent
                if (longRef.element == objectRef.element!!.channelId) {
                    // Example: the click snapshots channel 42 and the server answers later; if the
                    // holder still shows 42 it is reset and the match state key is set to 0, but
                    // if a new match has set it to 57 meanwhile, both are left alone.
                    objectRef.element!!.reset()
                    fragment.dataCenter?.put("data_pk_match_state", 0)
                }
            }

            companion object {
                @JvmField
                var quickRedirect: ChangeQuickRedirect? = null
            }
        }

        /**
         * On failure the dialog is closed but the holder and data center are not changed, so the
         * match state stays as it was.
         */
        private class CancelMatchErrorConsumer(fragment: PkCancelMatchDialog, objectRef: Ref.ObjectRef<LinkCrossRoomDataHolder>, longRef: Ref.LongRef) : Consumer<Throwable> {
            private val fragment: PkCancelMatchDialog = fragment
            private val objectRef: Ref.ObjectRef<LinkCrossRoomDataHolder> = objectRef
            private val longRef: Ref.LongRef = longRef

            override fun accept(throwable: Throwable) {
                if (PatchProxy.proxy(arrayOf(throwable), this, quickRedirect, false, 11094).isSupported) {
                    return
                }
                if (!PatchProxy.proxy(arrayOf(fragment.dialog), null, ErrorDialogPatch.quickRedirect, true, 11093).isSupported) {
                    fragment.dialog?.dismiss()
                }
            }

            companion object {
                @JvmField
                var quickRedirect: ChangeQuickRedirect? = null

                private object ErrorDialogPatch {
                    @JvmField
                    var quickRedirect: ChangeQuickRedirect? = null
                }
            }
        }

        /**
         * Redirect slot for the dialog dismissal in the success consumer.
         */
        private object SuccessDialogPatch {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Second dismiss-only button; it behaves the same as the image button.
     */
    private class CloseClickListener(fragment: PkCancelMatchDialog) : View.OnClickListener {

        private val fragment: PkCancelMatchDialog = fragment

        override fun onClick(view: View) {
            if (PatchProxy.proxy(arrayOf(view), this, quickRedirect, false, 11096).isSupported) {
                return
            }

            fragment.dismiss()
        }

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Redirect slot checked by every method of the fragment itself.
     */
    companion object {

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
