/*
 * Shows a modal dialog about the floating window. The constructor inflates the layout and wires
 * two buttons. Cancel closes the dialog and logs a cancel event. Confirm closes it and, when the
 * floating-window permission is missing, hands off to FloatWindowGuide and logs a settings-open
 * event. Back presses and outside touches cannot close it, so one of the two buttons must be used.
 * The start and stop hooks keep a shared DialogManager count in step with whether the dialog is
 * showing. Every handler first asks PatchProxy and skips its whole body, super calls included,
 * when the proxy reports it is supported.
 */
package com.bytedance.android.livesdk.floatview

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.android.livesdk.DialogManager
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.EventParams2
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.floatwindow.FloatWindowUtils
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GuideDialog(context: Context) : Dialog(context, 2131494114) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
    private val rootView: View
    private val titleText: TextView
    private val subtitleText: TextView
    private val confirmText: TextView
    private val cancelText: TextView
    init {
        // Inflated with no parent, so the view is attached only through setContentView below; the
        // four TextViews are looked up once from this root and kept in fields.
        rootView = LayoutInflater.from(getContext()).inflate(2131693073, null as ViewGroup?)
        titleText = rootView.findViewById<TextView>(2131175756)
        subtitleText = rootView.findViewById<TextView>(2131175755)
        confirmText = rootView.findViewById<TextView>(2131175754)
        cancelText = rootView.findViewById<TextView>(2131175753)
        setContentView(rootView)
        cancelText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val redirect = patchRedirect
                val proxy = PatchProxy.proxy(arrayOf(view), this as Any, redirect, false, 28543)
                if (!(proxy.isSupported)) {
                    this@GuideDialog.dismiss()
                    // The logger's work is inlined here: the logger's own redirect is checked
                    // against the logger instance, and the cancel event is sent only when that
                    // redirect is unsupported.
                    val logger: MiniWindowLogger = MiniWindowLogger.instance
                    fun sendWindowCancel() {
                        val loggerRedirect = MiniWindowLogger.changeQuickRedirect
                        if (PatchProxy.proxy(
                                arrayOf<Any>(),
                                logger,
                                loggerRedirect,
                                false,
                                28569
                            ).isSupported) {
                        } else {
                            // Sends the mini_window_guide_cancel event with the fixed report
                            // fields and parameter below, attributed to the Room class.
                            EventTracker.getInstance().sendLog(
                                "mini_window_guide_cancel",
                                null,
                                ReportBuilder()
                                    .roomId("live_view")
                                    .eventType("live_detail")
                                    .groupId("click"),
                                EventParams2("out", ""),
                                Room::class.java
                            )
                        }
                    }
                    sendWindowCancel()
                }
            }
        })
        confirmText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val redirect = patchRedirect
                if (PatchProxy.proxy(arrayOf(view), this, redirect, false, 28544).isSupported) {
                    return
                }
                // Either way the dialog closes; only when the permission is missing does it also
                // call FloatWindowGuide.openFloatWindow and log a settings-open event tagged
                // "guide".
                if (FloatWindowUtils.hasPermission(context)) {
                    dismiss()
                } else {
                    dismiss()
                    FloatWindowGuide.openFloatWindow(context)
                    MiniWindowLogger.instance.sendSettingOpen("guide")
                }
            }
        })
        // Together these leave the two buttons as the only way to close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
    public override fun onStart() {
        val redirect = patchRedirect
        if (PatchProxy.proxy(arrayOf<Any>(), this, redirect, false, 28546).isSupported) {
        } else {
            super.onStart()
            // Paired with the decrement in onStop; if one ran without the other, the shared dialog
            // count would drift.
            DialogManager.getInstance().increment()
        }
    }
    public override fun onStop() {
        val redirect = patchRedirect
        if (PatchProxy.proxy(arrayOf<Any>(), this, redirect, false, 28545).isSupported) {
        } else {
            super.onStop()
            DialogManager.getInstance().decrement()
        }
    }
}
