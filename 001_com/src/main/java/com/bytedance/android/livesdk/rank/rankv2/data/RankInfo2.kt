/*
 * Carries one rank entry's number and texts, along with a label and an urgency level set after
 * construction.
 */
package com.bytedance.android.livesdk.rank.rankv2.data

/**
 * 排行榜信息
 * @property[subTitle] 副标题
 * @property[chatDescription] 弹幕区描述
 * @property[ruleUrl] 排行榜规则跳转链接
 */
class RankInfo2(
    @JvmField val rank: Int,
    @JvmField val subTitle: String,
    @JvmField val chatDescription: String,
    @JvmField val ruleUrl: String
) {
    /**
     * Must be assigned before it is read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var label: String

    @JvmField
    var urgency: Urgency = Urgency.Normal

    enum class Urgency {
        Normal,
        Urgent
    }
}
