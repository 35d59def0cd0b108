/*
 * Handles a click on a rank row's support control. It notifies the anchor listener's
 * onSupportClick, then sends a click report to RankReporter with the rank type, the user's id and
 * the live room id.
 */
package com.bytedance.android.livesdk.rank.rankv2.view

import android.view.View

import com.bytedance.android.livesdk.rank.model.DailyRankItem
import com.bytedance.android.livesdk.rank.rankv2.report.RankReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ReportClickListener(private val anchorListener: TopRankV2ListAnchorView.AnchorListener?,
                          private val rankType: Int,
                          private val item: DailyRankItem) : View.OnClickListener {

    companion object {
        @JvmField
        var redirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, redirect, false, 37380).isSupported) {
            return
        }

            anchorListener?.onSupportClick(v)
            // The report is sent even when no anchor listener is set. A missing user is reported
            // with id -1.
            RankReporter.instance.handleClickReport(rankType, item.user?.id
                    ?: -1L, item.liveRoomId)
        }
    }
