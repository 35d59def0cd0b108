package com.bytedance.android.live.browser

import android.view.View
import android.widget.TextView

/** The debug screen's Lynx switch: turns the forced Lynx test on or off and says which it is now. */
internal class FallbackSwitchClickListener(private val fragment: HybridDebugFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.context ?: return
        val enabled = !LynxTestSettings.isForceEnabledLynx(context)
        LynxTestSettings.setForceEnabledLynx(context, enabled)
        (v as? TextView)?.text = if (enabled) "关闭Lynx Test开关" else "开启Lynx Test开关"
    }
}
