/*
 * Bottom dialog for play settings. Its float-window switch starts from FloatWindowGuide's current
 * answer and reports changes to a PlaySettingDialogCheckedChangeListener that holds this dialog.
 */
package com.bytedance.android.livesdk.chatroom.ui

import android.content.Context
import android.os.Bundle
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.floatview.FloatWindowGuide
import com.bytedance.android.livesdk.widget.CommonBottomDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlaySettingDialog(context: Context) : CommonBottomDialog(context) {

    private var switchButton: LiveSwitchButton? = null
    @JvmField
    var scene: String = "room"
    
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    
    /**
     * The layout should contain float_window_switch. If it is absent, switchButton stays null and
     * the safe calls in onCreate skip all switch setup.
     */
    override fun getLayoutId(): Int {
        return R.layout.ttlive_dialog_setting_play
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 22522).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        
        switchButton = findViewById(R.id.float_window_switch)
        // The checked state is assigned before the listener is attached, so the listener never
        // sees this initial value.
        switchButton?.setChecked(FloatWindowGuide.shouldOpenFloatWindow(getContext()))
        switchButton?.setOnCheckedChangeListener(PlaySettingDialogCheckedChangeListener(this))
    }
}
