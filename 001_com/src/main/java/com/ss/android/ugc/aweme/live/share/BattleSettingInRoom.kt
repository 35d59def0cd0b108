/*
 * A share-panel item whose tap only calls onReady on the supplied DefaultCallback and ignores the
 * context and share package. It reports the key "refresh", delegates icon and label binding to
 * ShareItemDefaults, and is never highlighted or selected.
 */
package com.ss.android.ugc.aweme.live.share

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.livehostapi.business.depend.defaults.DefaultCallback
import com.ss.android.ugc.aweme.sharer.ui.SharePackage
import com.ss.android.ugc.aweme.sharer.ui.ShareItem
import com.ss.android.ugc.aweme.sharer.ui.ShareItemDefaults

class BattleSettingInRoom(@JvmField var shareCallback: DefaultCallback) : ShareItem {


    override fun onShow(context: Context) {
        ShareItemDefaults.onShow(this, context)
    }

    override fun onClick(context: Context, sharePackage: SharePackage) {
        // Nothing else happens on tap; the whole effect of the click is whatever onReady does.
        shareCallback.onReady()
    }

    override fun icon(): Int {
        return 2130840705
    }

    override fun label(): Int {
        return 2131567458
    }

    override fun bindIcon(image: ImageView) {
        ShareItemDefaults.bindIcon(this, image)
    }

    override fun bindLabel(view: TextView) {
        ShareItemDefaults.bindLabel(this, view)
    }

    override fun key(): String {
        return "refresh"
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
