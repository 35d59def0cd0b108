package com.bytedance.android.livesdk.rank.view.vip

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.message.model.VIPInfoMessage
import com.bytedance.android.livesdk.rank.contract.RankViewContracts
import com.bytedance.android.livesdk.rank.model.vip.VipRankPrivilege

/** The VIP rank page as [com.bytedance.android.livesdk.rank.presenter.VipRankPresenter] drives it. */
interface VipRankView : RankViewContracts.RankListView {
    /** A decoded VIP info message of the room (the viewer's VIP state changed). */
    fun onVipInfoMessage(message: VIPInfoMessage)

    /** The privileges that a VIP has, shown while the list is empty. */
    fun showVipPrivilegeBenefits(privileges: List<VipRankPrivilege>?)

    fun showEmptyBg(background: ImageModel?)

    /** The viewer's own VIP bar, for a viewer who is a VIP. */
    fun showVipCurrentUserInfo(user: User?)
}
