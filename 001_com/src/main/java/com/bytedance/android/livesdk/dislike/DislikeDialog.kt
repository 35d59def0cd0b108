/*
 * Shows a full-screen dimmed dialog listing the options that DislikeOptionManager builds for a
 * room. onCreate sizes the window, inflates the layout and calls initOptions. That method either
 * renders the options at once or first asks the host IM for recent contacts, and
 * ContactsLoadCallback appends up to two contact rows before rendering. showOptions turns each
 * option into an OptionItemLayout or IMContactItemLayout row, and the manager closes the dialog
 * through the Dismissable interface. Tapping the root view also dismisses it.
 */
package com.bytedance.android.livesdk.dislike

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import com.bytedance.android.live.base.model.user.RecentContactCallback
import com.bytedance.android.live.base.model.user.UserModel
import com.bytedance.android.livehostapi.HostServiceProvider
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.TTLiveSDKContext
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.dislike.layout.IMContactItemLayout
import com.bytedance.android.livesdk.dislike.layout.OptionItemLayout
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DislikeDialog(context: Context, val room: Room?, val enterFrom: String?) : Dialog(context, R.style.DimDialogTheme),
    Dismissable {


    private lateinit var mOptionsView: LinearLayout
    private lateinit var mRootView: View
    /**
     * Created with this dialog as its Dismissable so that option actions can close it; a null
     * enterFrom becomes an empty string.
     */
    var presenter: DislikeOptionManager = DislikeOptionManager(this, room, enterFrom ?: "")
    private var openTimeMillis: Long = 0

    /**
     * Needs onCreate to have set mOptionsView. Removing all views first lets a later call, such as
     * the one from ContactsLoadCallback, replace the rows instead of appending to them. Options of
     * any other DislikeOption subclass are skipped.
     */
    fun showOptions(options: List<DislikeOption>) {
        if (PatchProxy.proxy(arrayOf(options), this, patchRedirect, false, 27115).isSupported) {
            return
        }
        mOptionsView.removeAllViews()
        options.forEach { option ->
            when (option) {
                is DislikeOptionItem -> {
                    val layout = OptionItemLayout(context)
                    layout.bindItem(option)
                    mOptionsView.addView(layout)
                }
                is ContactDislikeOption -> {
                    val layout = IMContactItemLayout(context)
                    layout.bindItem(option)
                    mOptionsView.addView(layout)
                }
            }
        }

        mOptionsView.requestLayout()

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, patchRedirect, false, 27114).isSupported) {
            return
        }
        // Window setup runs before super.onCreate, and any exception it throws is swallowed, so a
        // failure here does not stop the dialog from being created.
        try {
            window?.setGravity(Gravity.CENTER)
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.decorView?.setPadding(0, 0, 0, 0)
            window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Reassigning attributes pushes the changed width and height to the window; editing
            // the returned object alone does not apply them.
            window?.attributes = window?.attributes
        } catch (e: Exception) {
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ttlive_layout_dislike_dialog)
        mRootView = findViewById(R.id.root)
        mOptionsView = findViewById(R.id.options)
        openTimeMillis = System.currentTimeMillis()
        // Runs after the views are found because showOptions writes into mOptionsView.
        initOptions()
        report()
        mRootView.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Contacts are fetched only for a logged-in user whose show list is absent or contains
     * "message", and only when the room is not a media room with share status 2. In every other
     * case the manager's options are rendered directly.
     */
    private fun initOptions() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 27116).isSupported) {
            return
        }
        val options = presenter.createOptions()
        val reportConfig = LiveSettingKeys.REPORT_CONFIG.value
        val showList = reportConfig?.longPressShowList
        val userInstance = TTLiveSDKContext.getHostService().user()
        if (!userInstance.isLogin()) {
            showOptions(options)
        } else if (showList?.contains("message") == false) {
            showOptions(options)
        } else if (room?.roomAuthStatus?.showShare ?: 0 == 2 && room?.isMediaRoom == true) {
            showOptions(options)
        } else {
            // Asks for two recent contacts and leaves rendering to the callback, so the options
            // area stays empty until it answers.
            HostServiceProvider.getInstance().hostIM().loadRecentContact(2, ContactsLoadCallback(this, options))
        }
    }

    private fun report() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 27113).isSupported) {
            return
        }
        val params = HashMap<String, String>()
        // Both page fields of the layer-open event are set to live_detail.
        params["layer_show_page"] = "live_detail"
        params["event_page"] = "live_detail"
        EventTracker.getInstance().sendLog("livesdk_click_trans_layer",
                params, ReportBuilder::class.java, Room::class.java)
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 27117).isSupported) {
            return
        }
        (context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(15)
        super.show()
    }

    /**
     * Receives the mutable list from initOptions and appends to it in place, then passes it back
     * to showOptions on both success and error.
     */
    class ContactsLoadCallback(private val dialog: DislikeDialog,
                               private val options: MutableList<DislikeOption>) : RecentContactCallback {

        override fun onSuccess(contacts: MutableList<UserModel>?) {
            if (PatchProxy.proxy(arrayOf(contacts), this, patchRedirect, false, 27110).isSupported) {
                return
            }
            val contactsOption = ArrayList<DislikeOption>()
            contacts?.forEach {
                contactsOption.add(dialog.presenter.createContactDislikeOption(it))
            }
            // at most two recent contacts are offered
            val sub: List<DislikeOption> = if (contactsOption.size > 2) contactsOption.subList(0, 2) else contactsOption
            // With five contacts, five contact options are built and only the first two are
            // appended after the base options; a null or empty result adds nothing.
            if (!contacts.isNullOrEmpty()) options.addAll(sub)
            dialog.showOptions(options)
        }

        override fun onError(th: Throwable?) {
            if (PatchProxy.proxy(arrayOf(th), this, patchRedirect, false, 27111).isSupported) {
                return
            }
            // A failed load still shows the base options.
            dialog.showOptions(options)
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
