/*
 * Binds the forenotice entry to ForenoticeEntryViewModel. The broadcast config seeds
 * forenoticeInfo, and one observer repaints the time words and the switch whenever the info or the
 * schedule time changes, or a submit fails. Switch clicks go to switchForenotice. Content clicks
 * open ForenoticeSettingDialog, whose confirmed info goes to onForenoticeEdited.
 */
package com.bytedance.android.live.broadcast.widget

import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.api.ForenoticeCallback
import com.bytedance.android.live.broadcast.api.model.ForenoticeInfo
import com.bytedance.android.live.broadcast.dialog.ForenoticeSettingDialog
import com.bytedance.android.live.broadcast.viewmodel.ForenoticeEntryViewModel
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
import com.bytedance.ies.sdk.widgets.LiveWidget

/**
 * The settings dialog's forenotice entry: the room's forenotice (the words of its time) with its
 * switch (shown in the room or not, saved at once); a tap on the entry opens the forenotice's
 * setting dialog, whose saved forenotice becomes the entry's.
 */
class ForenoticeEntryWidget(val forenoticeViewModel: ForenoticeEntryViewModel) : LiveWidget() {
    override fun getLayoutId(): Int = R.layout.ttlive_forenotice_entry_widget

    override fun onCreate() {
        super.onCreate()
        // Without a broadcast config nothing is bound: no observers and no click listeners.
        val config = forenoticeViewModel.broadcastConfig ?: return
        forenoticeViewModel.forenoticeInfo.value = config
        val content = findViewById<TextView>(R.id.forenotice_entry_content)
        val switch = findViewById<LiveSwitchButton>(R.id.forenotice_entry_master_switch)
        // The argument is ignored and forenoticeInfo is always reread, so one instance can observe
        // LiveData of different types and be called by hand with null; with no info the entry
        // shows the "none" text and an unchecked switch.
        val show = Observer<Any?> {
            val info = forenoticeViewModel.forenoticeInfo.value
            content.text = info?.scheduledTimeWords ?: context.getString(R.string.live_setting_forenotice_none)
            switch.isChecked = info?.masterSwitch == true
        }
        forenoticeViewModel.forenoticeInfo.observe(this, show)
        forenoticeViewModel.scheduleTimeChanged.observe(this, show)
        forenoticeViewModel.scheduleSubmitResult.observe(this, Observer {
            // Only false counts as a failure; a null or true result changes nothing.
            if (it == false) {
                // the switch goes back to what the server keeps
                forenoticeViewModel.forenoticeInfo.value?.let { info -> info.masterSwitch = !info.masterSwitch }
                // The info was changed in place rather than posted again, so the observer is
                // called by hand to repaint.
                show.onChanged(null)
                ToastUtils.showToast(context, R.string.live_setting_forenotice_failed)
            }
        })
        // A click listener, not a checked-change one, so the observer setting isChecked never
        // sends a new switch request.
        switch.setOnClickListener { forenoticeViewModel.switchForenotice(switch.isChecked) }
        content.setOnClickListener {
            ForenoticeSettingDialog.show(context, 0, forenoticeViewModel.forenoticeInfo.value, forenoticeViewModel.enterFrom,
                    object : ForenoticeCallback {
                        override fun onConfirm(info: ForenoticeInfo) {
                            forenoticeViewModel.onForenoticeEdited(info)
                        }

                        // Cancelling leaves the held info untouched.
                        override fun onCancel() {
                        }
                    })
        }
    }
}
