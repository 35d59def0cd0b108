package com.bytedance.android.live.wallet.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bytedance.android.live.wallet.analytics.WalletReporter
import com.bytedance.android.live.wallet.model.BannerItem
import com.bytedance.android.live.room.RoomService2
import com.bytedance.android.live.service.ServiceManager
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The wallet page's banner pages: one a banner, shown around again and again when there are more than one (the
 * pager's auto scroll moves on past the last); a page shows the banner's picture and title, and a tap opens its page.
 */
class WalletBannerAdapter(private val items: List<BannerItem>, private val context: Context) : PagerAdapter() {

    fun getRealItemCount(): Int = items.size

    fun getRealItem(position: Int): BannerItem = items[position % items.size]

    override fun getCount(): Int = if (items.size > 1) items.size * LOOPS else items.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = getRealItem(position)
        val page = android.widget.FrameLayout(context)
        val image = SimpleDraweeView(context)
        item.imageUrl?.let { image.setImageURI(it) }
        page.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val title = TextView(context)
        title.text = item.title
        page.addView(title)
        page.setOnClickListener {
            WalletReporter.reportEvent("cash_banner_click", "banner_id", item.bannerId.toString())
            val link = item.schemaUrl
            if (!link.isNullOrEmpty()) {
                ServiceManager.getService(RoomService2::class.java)?.actionHandler()?.handle(context, link)
            }
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    companion object {
        /** How many times the banners come round in the pager. */
        const val LOOPS = 1000
    }
}
