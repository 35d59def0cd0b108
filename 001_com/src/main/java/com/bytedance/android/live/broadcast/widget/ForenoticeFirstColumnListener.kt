/*
 * Keeps the time select widget's first-column choice in step with a number picker: each new picker
 * value is used as an index into the first-column options, and the option at that index is stored
 * on the widget's selected time.
 */
package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.livesdk.widget.LiveNumberPicker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ForenoticeFirstColumnListener(private val widget: ForenoticeTimeSelectWidget) :
    LiveNumberPicker.OnValueChangeListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onValueChange(numberPicker: LiveNumberPicker?, i: Int, newVal: Int) {
        val data: Array<Any?> = arrayOf<Any?>(numberPicker, Integer.valueOf(i), Integer.valueOf(newVal))
        val changeQuickRedirect2 = changeQuickRedirect
        // When a hot patch handles the call, this returns before any state changes.
        if (PatchProxy.proxy(data, this, changeQuickRedirect2, false, 4399).isSupported) {
            return
        }
        // An index outside the list, such as -1 or the list size, is ignored and the stored value
        // stays as it was.
        if (newVal < 0 || newVal >= ForenoticeTimeSelectWidget.TimeOptions.firstColumnValues().size) {
            return
        }
        widget.selectedTime.firstColumnValue = ForenoticeTimeSelectWidget.TimeOptions.firstColumnValues()[newVal]
    }
}
