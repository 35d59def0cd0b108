/*
 * Declares what a rank sheet asks of a style provider: whether the daily rank is on, which style
 * applies, which view to build, which background to draw, and which rank types, region rank and
 * entry to show. The nested RankStyle enum turns the integer style setting into a style.
 */
package com.bytedance.android.livesdk.rank.rankv2.style

import android.content.Context
import android.graphics.drawable.Drawable
import com.bytedance.android.livesdk.rank.model.DailyRankResult
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

interface RankStyleProvider {

    companion object RankStyleHolder {

        /**
         * value is the integer read from the settings that fromValue maps back, and desc is a
         * human-readable description of the style.
         */
        enum class RankStyle(val value:Int, val desc: String) {


            /**
             * 兜底的样式
             */
            BASE(0, "线上榜单老样式"),

            A(1, "小时榜新样式+无地区榜"),

            B(2, "小时榜新样式+地区榜"),

            C(3, "小时榜新样式+地区榜+对>top200直播间用户展示榜单入口"),
            ;

            companion object {

                /**
                 * Maps 0 to 3 to their styles and any other number, negative or above 3, to BASE,
                 * so it never returns null.
                 */
                fun fromValue(value: Int): RankStyle {
                    return when(value) {
                        0 -> BASE
                        1 -> A
                        2 -> B
                        3 -> C
                        else -> BASE
                    }
                }
            }

        }
        /**
         * 默认样式
         */
        fun getDefaultStyle() = RankStyle.BASE
    }
    /**
     * 配置是否开启小时榜
     */
    fun isDailyRankEnabled(): Boolean

     /**
     * 配置的榜单新/旧样式
     */
    fun getStyle(): RankStyle

    /**
     * 根据样式，创建对应的rankview
     */
    fun createRankView(dailyRankResult: DailyRankResult?, room: Room,
                       source: String?, rankType: Int, dataCenter: DataCenter?, context: Context): RankView

    /**
     * 配置不同的背景
     */
    fun getBackgroundDrawable(context: Context): Drawable?

    /**
     * 根据rankType来决定是否要隐藏
     */
    fun isRankTypeHidden(rankType: Int): Boolean

    /**
     * 是否有地区榜
     */
    fun hasRegionRank(): Boolean
    /**
     * 是否展示榜入口
     */
    fun shouldShowRankEntry(): Boolean


}
