/*
 * Forwards to the shared DirectPayManager to open the method list, and the callback may be null.
 */
package com.ss.caijing.android.ttcjpaydirectpay.result

import android.app.Activity
import com.ss.caijing.android.ttcjpaydirectpay.DirectPayManager

object PayLauncher {

    @JvmStatic
    fun launch(activity: Activity, requestCode: Int, callback: PayTypeCallback?) {
        DirectPayManager.instance().launchMethodList(activity, requestCode, callback)
    }
}
