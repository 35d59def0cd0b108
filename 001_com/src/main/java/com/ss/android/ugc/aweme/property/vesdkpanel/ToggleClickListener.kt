/*
 * Flips a CheckedTextView's checked state on each click and then writes the new state, as "true"
 * or "false", into that same view's text.
 */
package com.ss.android.ugc.aweme.property.vesdkpanel

import android.view.View
import android.view.View.OnClickListener
import android.widget.CheckedTextView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ToggleClickListener(private val checkedView: CheckedTextView) : OnClickListener {

    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        // When the patch redirect handles this call, the click is neither reported nor toggled.
        if (PatchProxy.proxy(arrayOf(view), this, Companion.patchRedirect, false, 161750).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        checkedView.toggle()
        checkedView.text = checkedView.isChecked.toString()
    }
}
