/*
 * Supplies the text resources and confirm action for a BaseAuthorizeGuide bound to the view
 * model's realNameConflictInfo stream. Confirming calls requestRealNameAuth rather than a grant
 * method.
 */
package com.bytedance.android.livesdk.authorize

import com.bytedance.android.livesdk.R
import androidx.lifecycle.LifecycleOwner

class RealNameConflictGuide(
    viewModel: AuthorizeGuideViewModel,
    lifecycleOwner: LifecycleOwner
) : BaseAuthorizeGuide(viewModel, lifecycleOwner) {

    init {
        bindAuthorizeInfo(viewModel.realNameConflictInfo())
    }

    override fun getPrimaryTextRes(): Int {
        return R.string.ttlive_if_authorize_conflict
    }

    override fun getSecondaryTextRes(): Int {
        return R.string.ttlive_if_authorize_carema_voice
    }

    override fun getCancelTextRes(): Int {
        return R.string.ttlive_btn_on_next_apply
    }

    override fun getConfirmTextRes(): Int {
        return R.string.ttlive_btn_current_apply
    }

    /**
     * Only confirm is overridden here, so what cancel does is left to the base class.
     */
    override fun onConfirmClick() {
        viewModel.requestRealNameAuth()
    }

}
