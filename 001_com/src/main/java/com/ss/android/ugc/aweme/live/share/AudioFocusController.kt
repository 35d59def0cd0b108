/*
 * A share-panel item that opens a panel from the live outer service for the room's owner, then
 * logs the click through BattleScorePairInRoom.report. On a click it builds a one-entry request
 * map keyed by sec_anchor_id and passes the payload's badge entry. It reports with the whole
 * payload so the log can carry room and anchor ids. Rendering delegates to ShareItemDefaults, and
 * the item is never highlighted or selected.
 */
package com.ss.android.ugc.aweme.live.share

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl
import com.ss.android.ugc.aweme.sharer.ui.SharePackage
import com.ss.android.ugc.aweme.sharer.ui.ShareItem
import com.ss.android.ugc.aweme.sharer.ui.ShareItemDefaults

class AudioFocusController(private val shareParams: RoomPayload) : ShareItem {


    override fun onShow(context: Context) {
        ShareItemDefaults.onShow(this, context)
    }

    override fun onClick(context: Context, sharePackage: SharePackage) {
        // The service is looked up again on every click rather than kept in a field.
        val douPlusService = LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false).liveDouPlusService
        val requestMap = HashMap<String, String>()
        // ownerId is passed through toString(), so an owner id of 42 is sent as the string "42".
        requestMap["sec_anchor_id"] = shareParams.ownerId.toString()
        douPlusService.openPanel(
            context,
            requestMap,
            shareParams.badge.douPlusEntry,
            null
        )
        // This runs only after openPanel returns, so if openPanel throws, no click event is
        // logged.
        BattleScorePairInRoom.report("click_live_dou_plus", shareParams)
    }

    override fun icon(): Int {
        return 2130845298
    }

    override fun label(): Int {
        return 2131562106
    }

    override fun bindLabel(view: TextView) {
        ShareItemDefaults.bindLabel(this, view)
    }

    override fun bindIcon(image: ImageView) {
        ShareItemDefaults.bindIcon(this, image)
    }

    override fun key(): String {
        return "live_dou_plus"
    }

    override fun isHighlighted(): Boolean {
        return false
    }

    override fun isSelected(): Boolean {
        return false
    }

    override fun isEnabled(): Boolean {
        return true
    }

}
