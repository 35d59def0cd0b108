/*
 * Renders the OBS download guide cell that CategoryPagerAdapter appends to the first grid page.
 * ObsGuideItem is an empty marker type that routes the item to this binder through the
 * MultiTypeAdapter. onCreateViewHolder inflates the guide layout, and onBindViewHolder attaches a
 * DownloadGuideClickListener for the holder to the download text.
 */
package com.bytedance.android.live.broadcast.category.ui

import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.category.ui.ObsDownloadGuideViewHolder.DownloadGuideClickListener

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import me.drakeet.multitype.ItemViewBinder

class ObsGuideViewBinder : ItemViewBinder<ObsGuideViewBinder.ObsGuideItem, ObsDownloadGuideViewHolder>() {

    /**
     * Holds no data; its class alone selects this binder, and the pager's span lookup gives it
     * both columns.
     */
    class ObsGuideItem {

    }

    public override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ObsDownloadGuideViewHolder {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 1206)
        if (proxyResult.isSupported) {
            return proxyResult.result as ObsDownloadGuideViewHolder
        } else {
            val view = inflater.inflate(R.layout.ttlive_content_obs_download_guide, parent, false);
            return ObsDownloadGuideViewHolder(view);
        }
    }

    public override fun onBindViewHolder(holder: ObsDownloadGuideViewHolder, item: ObsGuideItem) {
        // Both the binder's redirect and the holder's redirect are checked before binding.
        if (!PatchProxy.proxy(arrayOf<Any>(holder, item), this, changeQuickRedirect, false, 1207).isSupported) {
            if (!PatchProxy.proxy(arrayOf<Any>(item), holder, ObsDownloadGuideViewHolder.changeQuickRedirect, false, 1209).isSupported) {
                // The listener is set on every bind and replaces any earlier one on a recycled
                // view.
                holder.itemView.findViewById<TextView>(R.id.download_obs_text)?.setOnClickListener(DownloadGuideClickListener(holder))
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
