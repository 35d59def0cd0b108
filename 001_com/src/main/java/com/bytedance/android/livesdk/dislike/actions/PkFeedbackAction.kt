/*
 * Opens the PK feedback dialog from the interaction service, using the activity behind the clicked
 * view.
 */
package com.bytedance.android.livesdk.dislike.actions

import android.view.View
import com.bytedance.android.live.core.utils.ActivityUtils
import com.bytedance.android.live.liveinteract.api.IInteractService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.dislike.DislikeOptionManager

class PkFeedbackAction(actionsManager: DislikeOptionManager) : BaseAction(actionsManager) {
    @JvmField
    var manager: DislikeOptionManager

    init {
        manager = actionsManager
    }

    override fun onClick(v: View) {
        // If the view's context does not resolve to a FragmentActivity, nothing is shown, but
        // handleClick still dismisses the menu.
        ActivityUtils.getFragmentActivity(v.context)?.let {
            val pkFeedbackService = ServiceManager.getService(IInteractService::class.java)
            pkFeedbackService.showPkFeedbackDialog(it)
        }
    }
}
