/*
 * Observes a nullable list of BeautifyEffect updates, as a single shared object. Each change is
 * first offered to PatchProxy.proxy, which can take over the whole call.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.viewmodel

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.tools.beautydepencd.common.data.BeautifyEffect

internal object EffectUpdateObserver : Observer<List<BeautifyEffect>?> {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun onChanged(effectUpdateNums: List<BeautifyEffect>?) {
    // When no patch reports isSupported, the list is handled here. A null list and an empty list
    // both stop at takeIf.
    if (!PatchProxy.proxy(
            arrayOf<Any?>(effectUpdateNums),
            this,
            changeQuickRedirect,
            false,
            192369
        ).isSupported
    ) {
      val updateNameList: MutableList<String> = mutableListOf()
      // Walks the non-empty update list; no entry is collected.
      effectUpdateNums?.takeIf {
        it.isNotEmpty()
      }?.forEach {
      }
    }
  }
}
