/*
 * Shows an "Update Resource" toast, then asks OfflineWebFacade to refresh; one shared listener
 * object serves every view it is set on.
 */
package com.bytedance.android.live.browser

import android.view.View
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.livesdk.web.OfflineWebFacade

internal object UpdateResourceClickListener : View.OnClickListener {

  override fun onClick(v: View?) {
    ToastUtils.showToast("Update Resource")
    OfflineWebFacade.refresh()
  }
}
