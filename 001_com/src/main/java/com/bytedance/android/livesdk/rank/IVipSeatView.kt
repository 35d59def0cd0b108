package com.bytedance.android.livesdk.rank

import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget
import com.bytedance.android.livesdk.message.model.VIPInfoMessage
import com.bytedance.android.livesdk.message.model.VIPSeatMessage
import com.bytedance.android.livesdk.rank.model.vip.VipSeatResult

/**
 * Function view of VipSeat
 */
interface IVipSeatView : IWidget {
  fun showVipSeat(message: VIPSeatMessage?)
  fun showVipInfo(message: VIPInfoMessage?)
  fun showVipSeatResult(message: VipSeatResult?)
  /**
   * Receives the raw Throwable rather than a formatted message.
   */
  fun showError(throwable: Throwable?)

  /** A failed seat request that the view reports on its own (none by default). */
  fun onVipSeatError(error: Throwable?) {
  }
}
