/*
 * Applies a follow-status result to the user shown by a RankFollowView, then redraws the view as
 * followed or follow. Results for any other user are ignored.
 */
package com.bytedance.android.livesdk.rank.rankv2.view

import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult
import io.reactivex.functions.Consumer

class FollowStatusConsumer(private val rankFollowView: RankFollowView) : Consumer<ActionResult> {
    override fun accept(it: ActionResult?) {
        // If both the result and the view's user are null, this still matches, so the view is
        // redrawn without any status update.
        if (it?.userId == rankFollowView.user?.id) {
            if (it != null) {
                rankFollowView.user?.run {
                    setFollowStatus(it.followStatus.toLong())
                }
            }
            if (rankFollowView.user?.isFollowing == true) {
                rankFollowView.showFollowedState()
            } else {
                rankFollowView.showFollowState()
            }
        }
    }
}
