/*
 * Totals a compose message's gift value by looking up each point's gift by id through the gift
 * service and adding up the diamond counts. A Robust patch can intercept the call first.
 */
@file:JvmName("GiftPieceCalculator")

package com.bytedance.android.livesdk.chatroom.messagefilter.widget

import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.message.model.GiftComposeMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * 1、通过giftId获取礼物价格（钻石数量）
 * 2、将每个礼物的钻石数量相加起来
 */
fun GiftComposeMessage.getTotalPiece(): Int {
  // If the patch hook reports this call as supported, the patched Int is returned and the loop
  // below never runs.
  val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 19700)
  if (result.isSupported) return result.result as Int
  val compose = this.compose
  // A missing or empty point list returns 0 without calling the gift service.
  if (compose?.points == null || compose.points.isEmpty()) {
    return 0
  }
  var totalDiamondCount = 0
  for (point in compose.points) {
    val gift = ServiceManager.getService(IGiftService::class.java).findGiftById(point.giftId)
    // Unknown gifts and gifts priced at zero or less add nothing; for example, prices 10, 0 and
    // one unknown id total 10.
    if (gift != null && gift.diamondCount > 0) {
      totalDiamondCount += gift.diamondCount
    }
  }
  return totalDiamondCount
}
