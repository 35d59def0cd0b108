/*
 * Shows a bottom-anchored dialog of pre-broadcast permission switches and a forenotice entry
 * panel. StartLiveViewModel is shared with the hosting activity, while ForenoticeEntryViewModel
 * belongs to the dialog alone. onViewCreated finds the permission view and, when the activity's
 * permission result carries a broadcast config, passes it to the forenotice view model, copies
 * edits back, closes on close events and loads the forenotice widget. onResume then refreshes
 * every switch's visibility, checked state and action each time the dialog returns to the
 * foreground.
 */
package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.live.broadcast.R

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.live.broadcast.viewmodel.ForenoticeEntryViewModel
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.chatroom.ui.LiveSettingPermissionView
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.utils.LiveUtils
import com.bytedance.android.livesdk.utils.WindowUtils
import com.bytedance.android.livesdkapi.lazy.LazyUtils
import com.bytedance.ies.sdk.widgets.WidgetManager

class PreLiveSettingDialog : LiveDialogFragment() {
    /**
     * The cast requires the context to be a FragmentActivity, and reading the value before
     * attachment throws. The activity scope lets this dialog read the same permission result the
     * start-live screen holds.
     */
    private val startLiveViewModel = LazyUtils.lazy {
        ViewModelProviders.of(context as FragmentActivity).get(StartLiveViewModel::class.java)
    }

    internal fun getStartLiveViewModel(): StartLiveViewModel {
        return startLiveViewModel.value
    }

    private val forenoticeViewModel = LazyUtils.lazy {
        // Scoped to this fragment, so its state lasts only as long as the dialog.
        ViewModelProviders.of(this).get(ForenoticeEntryViewModel::class.java)
    }

    fun getForenoticeViewModel(): ForenoticeEntryViewModel {
        return forenoticeViewModel.value
    }

    val isOrientationPortrait: Boolean
        get() {
            // Any missing context, resources or configuration yields false, so a detached dialog
            // never reports portrait.
            val context = context ?: return false
            val resources = context.resources ?: return false
            val configuration = resources.configuration ?: return false
            return configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        }

    /**
     * Created on first access in onViewCreated, reusing the fragment-scoped forenotice view model.
     */
    private val forenoticeWidget = LazyUtils.lazy {
        val forenoticeViewModel = getForenoticeViewModel()
        ForenoticeEntryWidget(forenoticeViewModel = forenoticeViewModel)
    }

    /**
     * Assigned in onViewCreated, which runs before onResume reads it.
     */
    private lateinit var permissionView: LiveSettingPermissionView

    companion object {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val dialog = dialog
        // The feature request must precede super.onActivityCreated, which sets the dialog's
        // content; requesting it afterwards throws. The non-null assertion assumes the fragment is
        // shown as a dialog.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)
        // Full width, content height and a transparent background let the layout's own shape sit
        // at the screen bottom.
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (WindowUtils.isPanelMaskOptimized()) {
            WindowUtils.clearDim(dialog.window)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ttlive_dialog_pre_live_setting, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        permissionView.setRecordSwitchShowable(LivePluginProperties.LIVE_RECORD_SHOW.value)
        permissionView.setRecordChecked(LivePluginProperties.LIVE_RECORD_OPEN.value)
        permissionView.setReplaySwitchShowable(LivePluginProperties.LIVE_GEN_PLAY_SHOW.value)
        permissionView.setReplayChecked(LivePluginProperties.LIVE_GEN_PLAY_OPEN.value)
        if (LiveUtils.isBacktrackEnabled()) {
            permissionView.setBacktrackSwitchShowable(true, LiveUtils.getBacktrackDuration().toString())
            permissionView.setBacktrackChecked(LiveUtils.isBacktrackChecked())
            // The dot is marked as shown right away, so it appears on one resume only.
            if (LiveUtils.shouldShowBacktrackDot()) {
                permissionView.setBacktrackSwitchDotShowable(true)
                LiveUtils.markBacktrackDotShown()
            }
        } else {
            // With backtrack disabled the switch is hidden and its duration label left empty.
            permissionView.setBacktrackSwitchShowable(false, "")
        }

        // The gift switch shows only when the property equals exactly 1. Its checked state follows
        // the default property only when localization is set to 1, and is otherwise always
        // checked.
        permissionView.setGiftSwitchShow(LivePluginProperties.LIVE_SETTING_GIFT_OPEN.value == 1)
        permissionView.setGiftChecked(if (LiveConfigSettingKeys.LIVE_ALLOW_GIFT_SETTING_NEED_LOCALIZATION.value == 1) LivePluginProperties.LIVE_SETTING_GIFT_OPEN_USE_DEFAULT.value else true)

        permissionView.setToast {
            ToastUtils.showToast(R.string.ttlive_live_take_up_to_three_picture)
        }

        // New action objects are attached on every resume, replacing the previous ones.
        permissionView.setRecordAction(RecordAction(this))
        permissionView.setPlayAction(PlayAction(this))
        permissionView.setBacktrackAction(BacktrackAction())
        permissionView.setGiftAction(GiftAction(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        permissionView = view.findViewById<LiveSettingPermissionView>(R.id.permission_view)

        // With no permission result or no broadcast config, no observers are registered and the
        // sub panel stays empty.
        startLiveViewModel.value.getPermissionResult().value?.run {
            broadcastConfig?.let {
                forenoticeViewModel.value.broadcastConfig = it
                forenoticeViewModel.value.enterFrom = "live_take"
                // Copy the updated forenotice config back into the permission result
                forenoticeViewModel.value.forenoticeChanged.observe(this@PreLiveSettingDialog, Observer {
                    // Only a true value triggers the copy; false, null or a missing forenoticeInfo
                    // leave the existing config untouched.
                    if (it == true) {
                        val forenoticeInfo = forenoticeViewModel.value.forenoticeInfo.value
                        if (forenoticeInfo != null) {
                            startLiveViewModel.value.getPermissionResult().value?.run {
                                broadcastConfig = forenoticeInfo
                            }
                        }
                    }
                })

                forenoticeViewModel.value.closeEvent.observe(this@PreLiveSettingDialog, Observer {
                    // Allowing state loss lets the dialog close even after its state has been
                    // saved.
                    dismissAllowingStateLoss()
                })

                WidgetManager.of(this@PreLiveSettingDialog, view).load(R.id.fl_forenotice_entry_sub_panel, forenoticeWidget.value)
            }
        }
    }
}
