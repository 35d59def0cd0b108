package com.ss.caijing.android.ttcjpaydirectpay.methodlist

import android.app.Activity
import android.os.Build

object PreDrawDispatcher {

    // Runs the activity's super.onStop() and then forces a pre-draw pass on the decor view.
    @JvmStatic
    fun dispatchPreDraw(activity: MethodListActivity) {
        // The activity's super.onStop() runs only here, so this call must stay or Android throws
        // when the activity stops.
        activity.callSuperOnStop()
        val baseActivity: Activity = activity
        // The pre-draw pass runs only on API 21+, and any failure is swallowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                baseActivity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (ignored: Throwable) {
            }
        }
    }
}
