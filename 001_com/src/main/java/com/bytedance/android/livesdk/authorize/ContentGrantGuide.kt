/*
 * Supplies the text resources and confirm action for a BaseAuthorizeGuide that is bound to the
 * view model's authorizeInfo stream, and calls showContentGrant on confirm.
 */
package com.bytedance.android.livesdk.authorize

import com.bytedance.android.livesdk.R
import androidx.lifecycle.LifecycleOwner

class ContentGrantGuide(
    viewModel: AuthorizeGuideViewModel,
    lifecycleOwner: LifecycleOwner
) : BaseAuthorizeGuide(viewModel, lifecycleOwner) {

    /**
     * Binding runs in init, so the guide is tied to its info as soon as it is constructed.
     */
    init {
        bindAuthorizeInfo(viewModel.authorizeInfo())
    }

    override fun getPrimaryTextRes(): Int {
        return R.string.ttlive_when_streaming_authorize_grant_content
    }

    override fun getSecondaryTextRes(): Int {
        return R.string.ttlive_if_authorize_grant_content
    }

    override fun getCancelTextRes(): Int {
        return R.string.ttlive_btn_later
    }

    override fun getConfirmTextRes(): Int {
        return R.string.ttlive_btn_ok
    }

    override fun onConfirmClick() {
        viewModel.showContentGrant()
    }
}
