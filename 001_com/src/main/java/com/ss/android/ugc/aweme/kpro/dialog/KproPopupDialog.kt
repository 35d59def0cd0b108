/*
 * Popup dialog that takes its content view from the owning KproPopup and styles its window in
 * onCreate. It first gives the window a transparent background, then applies system bar settings
 * that depend on the platform version.
 */
package com.ss.android.ugc.aweme.kpro.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Window
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KproPopupDialog(context: Context, internal val owner: KproPopup) : Dialog(context, 2131493692) {
    public override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 128286).isSupported) return
        super.onCreate(savedInstanceState)
        // The owner supplies the view, so the dialog holds no layout of its own.
        setContentView(owner.createContentView())
        val window = window
        // android.R.color.transparent
        if (window != null) window.setBackgroundDrawableResource(17170445)
        // A second hook, with its own id and no arguments, lets the window styling be replaced on
        // its own while the content setup above still runs.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 128287).isSupported) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window2: Window? = getWindow()
                if (window2 != null) {
                    val view = window2.decorView
                    view.systemUiVisibility = 768 or 512
                    window2.addFlags(Int.MIN_VALUE)
                    window2.setType(1000)
                    // A color value of 0 is fully transparent for both bars.
                    window2.statusBarColor = 0
                    window2.navigationBarColor = 0
                }

                // Returning here limits the KitKat branch below to API 19 and 20.
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val window3 = this.getWindow()
                window3!!.addFlags(67108864)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
