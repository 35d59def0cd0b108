/*
 * Runnable that calls recreate on the given activity, with the device model checked each time run
 * is called rather than when the task is built.
 */
package com.bytedance.android.live.liveinteract.videotalk.widget

import android.app.Activity
import android.text.TextUtils
import com.bytedance.android.live.liveinteract.plantform.core.GuestConnectPresenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

// Recreates the activity only on the SO-04J device model.
class RecreateActivityTask internal constructor(private val activity: Activity) : Runnable {

    override fun run() {
        // TextUtils.equals treats two nulls as equal, so a null model never matches the literal.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14180).isSupported && TextUtils.equals(GuestConnectPresenter.getDeviceModel(), "SO-04J")) {
            this.activity.recreate()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
