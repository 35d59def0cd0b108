/*
 * Pairs a panel name with a ComposerBeauty in a data class whose toString, hashCode and equals are
 * written out by hand. Each first calls PatchProxy.proxy with its arguments, this instance and the
 * shared changeQuickRedirect. When the returned result reports isSupported, that result is
 * returned as is. Otherwise the method runs the field-based logic shown here.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.service

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

internal data class BeautyPanel(var panelName: String, var beautyBean: ComposerBeauty) {
  companion object {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun toString(): String {
    val result: PatchProxyResult = PatchProxy.proxy(
        emptyArray<Any>(),
        this,
        changeQuickRedirect,
        false,
        192207
    )
    if (result.isSupported) {
      // The cast throws ClassCastException if the proxy result holds something other than a
      // String.
      return result.result as String
    } else {
      return "BComposer(panelName=$panelName, beautyBean=$beautyBean)"
    }
  }

  override fun hashCode(): Int {
    val result: PatchProxyResult = PatchProxy.proxy(
        emptyArray<Any>(),
        this,
        changeQuickRedirect,
        false,
        192202
    )
    if (result.isSupported) {
      return result.result as Int
    } else {
      // Name hash times 31 plus bean hash; for example, hashes 1 and 2 give 33. Panels that are
      // equal by equals always hash alike.
      return (panelName?.hashCode() ?: 0) * 31 + (beautyBean?.hashCode() ?: 0)
    }
  }

  override fun equals(other: Any?): Boolean {
    val result: PatchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(other),
        this,
        changeQuickRedirect,
        false,
        192203
    )
    if (result.isSupported) {
      return result.result as Boolean
    } else {
      return when {
        this === other -> true
        // Both fields must match by equals, so two panels with the same name but different beans
        // are unequal.
        other is BeautyPanel && panelName == other.panelName && beautyBean == other.beautyBean ->
          true
        else -> false
      }
    }
  }
}
