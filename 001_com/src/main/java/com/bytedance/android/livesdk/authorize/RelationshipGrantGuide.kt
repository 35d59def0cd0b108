/*
 * Supplies text resources and a confirm action (showRelationshipGrant) for a BaseAuthorizeGuide
 * bound to relationshipGrantInfo. It also watches authorizeInfo and turns its controls on or off
 * from each emitted value.
 */
package com.bytedance.android.livesdk.authorize

import com.bytedance.android.livesdk.R
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeUtils

class RelationshipGrantGuide(
    viewModel: AuthorizeGuideViewModel,
    lifecycleOwner: LifecycleOwner
) : BaseAuthorizeGuide(viewModel, lifecycleOwner) {

    /**
     * The authorizeInfo subscription is tied to lifecycleOwner through AutoDisposeUtils, so it is
     * disposed with that lifecycle.
     */
    init {
        bindAuthorizeInfo(viewModel.relationshipGrantInfo())
        // Buttons are usable only while the info is available; otherwise the hint is shown.
        viewModel.authorizeInfo().`as`(AutoDisposeUtils.autoDisposable(lifecycleOwner))
            .subscribe { hasInfo ->
                primaryButton?.isEnabled = hasInfo
                // The view properties are nullable, so the safe calls skip any view that the base
                // class has not set.
                secondaryButton?.isEnabled = hasInfo
                cancelButton?.visibility = if (hasInfo) View.VISIBLE else View.GONE
                // The hint and the cancel button are never shown together. When hasInfo is false,
                // cancel is GONE and the hint is VISIBLE.
                hintView?.visibility = if (hasInfo) View.GONE else View.VISIBLE
            }
    }

    override fun getPrimaryTextRes(): Int {
        return R.string.ttlive_when_streaming_authorize_grant_relationship
    }

    override fun getSecondaryTextRes(): Int {
        return R.string.ttlive_if_authorize_grant_relationship
    }

    override fun getCancelTextRes(): Int {
        return R.string.ttlive_btn_later
    }

    override fun getConfirmTextRes(): Int {
        return R.string.ttlive_btn_ok
    }

    override fun onConfirmClick() {
        viewModel.showRelationshipGrant()
    }
}
