/*
 * Declares what the rank sheet needs from a rank view: its title, rank type and rule page, initial
 * setup, binding of a rank result, refresh, and its own dismissal and showing state.
 * Implementations decide how they animate closing and report visibility.
 */
package com.bytedance.android.livesdk.rank.rankv2.style

import com.bytedance.android.livesdk.rank.model.DailyRankResult
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

interface RankView {
    /**
     * 排行榜title
     */
    fun getTitle(): String
    /**
     * 排行榜类型
     */
    fun getRankType(): Int

    /**
     * 排行榜规则页面
     */
    fun getRuleUrl(): String

    /**
     * 刷新榜单
     */
    fun refresh()

    /**
     * 点击关闭时调用，实现自己的关闭动画
     */
    fun dismiss()
    /**
     * 根据自己的实现返回dialog当前状态，是否显示。用于rank打开时拦截逻辑
     */
    fun isShowing(): Boolean

    /**
     * 设置榜单数据
     */
    fun bindData(dailyRankResult: DailyRankResult?)

    /**
     * 初始化各个元素
     */
    fun setup(dailyRankResult: DailyRankResult?,
              room: Room?, isAnchor: Boolean, source: String?, rankType: Int, dataCenter: DataCenter?)

}
