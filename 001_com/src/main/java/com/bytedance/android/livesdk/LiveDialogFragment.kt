package com.bytedance.android.livesdk

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.ComponentDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.core.widget.BaseDialogFragment
import com.bytedance.android.livesdk.widget.LiveBottomSheetDialog
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect

/**
 * Base of the dialogs shown in a live room: it knows the room's orientation and its DataCenter,
 * and tells a dismiss listener when it goes away.
 */
open class LiveDialogFragment : BaseDialogFragment() {
    @JvmField
    var isPortrait = true

    /** The room's orientation as some dialogs name it. */
    var isVertical: Boolean
        get() = isPortrait
        set(value) {
            isPortrait = value
        }

    @JvmField
    var dataCenter: DataCenter? = null

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    open fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    private var sheetDismissCallback: LiveBottomSheetDialog.DismissCallback? = null

    /** Asked before the back key closes the dialog. */
    fun setDismissCallback(callback: LiveBottomSheetDialog.DismissCallback?) {
        sheetDismissCallback = callback
    }

    /**
     * The dialog takes its content view at onActivityCreated, as the dialogs were written for: they
     * ask for window features (no title) in onActivityCreated before super and lay the window out after.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        contentReady = false
        return object : ComponentDialog(requireContext(), theme) {
            override fun setContentView(view: View) {
                if (contentReady) super.setContentView(view) else pendingContent = view
            }
        }
    }

    private var contentReady = false
    private var pendingContent: View? = null

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        contentReady = true
        pendingContent?.let { dialog?.setContentView(it) }
        pendingContent = null
        super.onActivityCreated(savedInstanceState)
    }

    /** A view of the dialog's content by id (subclasses may keep the views they found). */
    open fun findViewById(id: Int): View? = view?.findViewById(id)

    /** Forgets the views findViewById kept, once the content is gone. */
    open fun clearViewCache() {
    }

    /** Loads (or reloads) what the dialog shows. */
    open fun loadData() {
    }

    /** The back key while the dialog shows: true when the dialog handled it (it then stays open). */
    open fun handleBackPressed(): Boolean = false

    override fun onStart() {
        super.onStart()
        dialog?.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
                    && (handleBackPressed() || sheetDismissCallback?.canDismiss() == false)
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /** Shows the dialog in the activity, tagged with its class name unless a tag is given. */
        @JvmStatic
        @JvmOverloads
        fun show(activity: FragmentActivity?, fragment: DialogFragment?, tag: String? = fragment?.javaClass?.canonicalName) {
            if (activity == null || fragment == null) {
                return
            }
            fragment.show(activity.supportFragmentManager, tag)
        }
    }
}
