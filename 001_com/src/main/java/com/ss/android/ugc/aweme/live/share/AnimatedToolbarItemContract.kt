/*
 * A share-panel item that, on tap, routes to the URI stored in the room payload's pageToken and
 * then reports the share through the optional callback. Rendering is delegated to
 * ShareItemDefaults. Highlighting follows the payload's isSilent flag, while selection and
 * enablement are fixed.
 */
package com.ss.android.ugc.aweme.live.share

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload
import com.bytedance.android.livehostapi.business.depend.defaults.ShareCallback
import com.bytedance.android.livesdkapi.LinkRouterLocator
import com.ss.android.ugc.aweme.sharer.ui.SharePackage
import com.ss.android.ugc.aweme.sharer.ui.ShareItem
import com.ss.android.ugc.aweme.sharer.ui.ShareItemDefaults

class AnimatedToolbarItemContract(private val shareParams: RoomPayload, private val shareCallback: ShareCallback?) : ShareItem {


    override fun onShow(context: Context) {
        ShareItemDefaults.onShow(this, context)
    }

    override fun onClick(context: Context, sharePackage: SharePackage) {
        // A null or empty pageToken skips routing, but the callback below still runs, so a tap is
        // reported either way.
        if (!TextUtils.isEmpty(shareParams.pageToken)) {
            // When no router is available, the ?.run block is skipped and nothing is opened.
            LinkRouterLocator.router()?.run {
                handleSchema(context, Uri.parse(shareParams.pageToken))
            }
        }
        // The first argument is the same string that key() returns, so the reported share matches
        // this item's key.
        shareCallback?.onShared("vip_im", "link")
    }

    override fun icon(): Int {
        return 2130845301
    }

    override fun label(): Int {
        return 2131568408
    }

    override fun bindIcon(image: ImageView) {
        ShareItemDefaults.bindIcon(this, image)
    }

    override fun bindLabel(view: TextView) {
        ShareItemDefaults.bindLabel(this, view)
    }

    override fun key(): String {
        return "vip_im"
    }

    /**
     * The item is highlighted exactly when the payload is marked silent; no other state is
     * consulted.
     */
    override fun isHighlighted(): Boolean {
        return shareParams.isSilent
    }

    override fun isSelected(): Boolean {
        return false
    }

    override fun isEnabled(): Boolean {
        return true
    }
}
