/*
 * Backs a RecyclerView of makeup choices. Position 0 is a fixed "no makeup" cell and position n
 * shows items[n - 1], so there are items.size + 1 cells. selectedPosition marks the highlighted
 * cell, and clicks and selectItem change it and redraw. Binding a sticker cell starts its download
 * when its model is not ready, and checks for an effect update to show or hide a dot. A click on a
 * sticker that is not ready parks it in pendingSticker, and downloadListener passes it to the
 * OnItemSelectedListener once its download succeeds while it is still selected.
 */
package com.bytedance.android.live.effect.beauty.makeups

import com.bytedance.android.livesdk.R
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.effect.api.EffectConstants
import com.bytedance.android.live.effect.api.EffectManagerBridge
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.config.BeautyCapabilities
import com.bytedance.android.live.effect.model.StickerModel
import com.facebook.drawee.view.SimpleDraweeView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.effectmanager.effect.listener.EffectApplyListener
import com.ss.android.ugc.effectmanager.effect.listener.p

class LiveMakeupsBeautyAdapter constructor(private val layoutId: Int = R.layout.live_makeups_wrapper_item) : RecyclerView.Adapter<LiveMakeupsBeautyAdapter.LiveMakeupsViewHolder>() {

    /**
     * The stickers shown from position 1 on. The adapter keeps no copy, so a change to this list
     * shows only after a notify call.
     */
    @JvmField
    val items: MutableList<StickerModel> = ArrayList()

    /**
     * An adapter position, not an index into items: 0 means no makeup and n means items[n - 1]. It
     * starts at 0, so the empty cell is highlighted first.
     */
    @JvmField
    var selectedPosition = 0

    /**
     * Gets the chosen sticker, or null for the empty cell. While it is unset, choices are only
     * shown.
     */
    @JvmField
    var listener: OnItemSelectedListener? = null

    interface OnItemSelectedListener {
        fun onItemSelected(sticker: StickerModel?)
    }

    inner class LiveMakeupsViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun selectItem(sticker: StickerModel?) {
        if (PatchProxy.proxy(arrayOf(sticker) as Array<Any?>, this, changeQuickRedirect, false, 8990).isSupported) return
        /**
         * The old position is kept so that both the old and the new cell redraw.
         */
        val index: Int = this.selectedPosition
        // Position 0 is the "no makeup" entry, so stickers start at position 1
        this.selectedPosition = this.items.indexOfFirst { it == sticker } + 1
        /**
         * A sticker not in items (matched by equality) gives -1 + 1 = 0, which highlights the
         * empty cell. For example, with 3 items and the sticker at index 2, the position is 3.
         * With the unproxied count, every result lies in 0..items.size, so this check passes.
         */
        if (this.selectedPosition >= 0 && this.selectedPosition < getItemCount()) {
            notifyItemChanged(index)
            notifyItemChanged(this.selectedPosition)
        }
    }

    /**
     * One more than items for the leading empty cell. For example, 4 stickers make 5 cells, and an
     * empty list still shows the single empty cell.
     */
    override fun getItemCount(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(emptyArray<Any?>(), this, changeQuickRedirect, false, 8994)
        return if (result.isSupported) {
            result.result as Int
        } else this.items.size + 1
    }

    /**
     * Every cell, the empty one included, uses the layout given to the constructor. The view type
     * is ignored.
     */
    override fun onCreateViewHolder(view: ViewGroup, i: Int): LiveMakeupsViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(view, i) as Array<Any?>, this, changeQuickRedirect, false, 8989)
        if (result.isSupported)
            return result.result as LiveMakeupsViewHolder
        return LiveMakeupsViewHolder(LayoutInflater.from(view.getContext()).inflate(this.layoutId, view, false))
    }

    override fun onBindViewHolder(viewHolder: LiveMakeupsViewHolder, i: Int) {
        if (!PatchProxy.proxy(arrayOf(viewHolder, i) as Array<Any?>, this, changeQuickRedirect, false, 8996).isSupported) {
            // The highlighted cell shows its border and a theme-dependent accent color for its
            // name. Other cells hide the border while keeping its space, and use white text.
            if (this.selectedPosition == i) {
                viewHolder.itemView.findViewById<View>(R.id.border).visibility = View.VISIBLE
                if (BeautyCapabilities.isDarkTheme()) {
                    viewHolder.itemView.findViewById<TextView>(R.id.tv_name).setTextColor(Color.parseColor("#FACE15"))
                } else {
                    viewHolder.itemView.findViewById<TextView>(R.id.tv_name).setTextColor(viewHolder.itemView.context.resources.getColor(
                        R.color.live_ttlive_color_FE2C55))
                }
            } else {
                viewHolder.itemView.findViewById<View>(R.id.border).visibility = View.INVISIBLE
                BeautyCapabilities.isDarkTheme()
                viewHolder.itemView.findViewById<TextView>(R.id.tv_name).setTextColor(Color.parseColor("#FFFFFF"))
            }
            // The empty cell gets no spinner, no download and no update dot, and its placeholder
            // icon depends on the theme.
            if (i == 0) {
                viewHolder.itemView.findViewById<ImageView>(R.id.iv_loading).visibility = View.GONE
                viewHolder.itemView.findViewById<TextView>(R.id.tv_name).setText(ResourceUtils.getAppString(R.string
                .live_preview_effect_makeup_empty))
                if (BeautyCapabilities.isDarkTheme()) {
                    viewHolder.itemView.findViewById<SimpleDraweeView>(R.id.iv_bg).setImageResource(R.drawable
                    .live_ttlive_bg_empty_effect_icon_night)
                } else {
                    viewHolder.itemView.findViewById<SimpleDraweeView>(R.id.iv_bg).setImageResource(R.drawable
                    .live_ttlive_bg_empty_effect_icon)
                }
                viewHolder.itemView.findViewById<View>(R.id.item_makeups_dot).visibility = View.GONE
            } else {
                // Cell i shows items[i - 1] because of the leading empty cell. For example, cell 1
                // shows items[0].
                val sticker: StickerModel = this.items[i - 1]
                val adDataBundle = sticker.icon

                // A sticker with no icon leaves the image view untouched. A missing uri or url
                // list is passed as empty.
                if (adDataBundle != null) {
                    LiveEffectManager.instance.getEffectService().getImageLoader()
                            ?.loadImageWithUrls(
                                    viewHolder.itemView
                                    .findViewById<SimpleDraweeView>(R.id
                                    .iv_bg),
                                    adDataBundle.uri ?: "",
                                    adDataBundle.urls ?: emptyList()
                                    )
                }
                viewHolder.itemView.findViewById<TextView>(R.id.tv_name).setText(sticker.name)
                // Each bind of a cell whose model is not ready asks for the download again, with
                // the shared downloadListener reporting back.
                if (LiveEffectManager.configStore.getEffectDownloader().isModelReady(sticker)) {
                    viewHolder.itemView.findViewById<ImageView>(R.id.iv_loading).visibility = View.GONE
                } else {
                    viewHolder.itemView.findViewById<ImageView>(R.id.iv_loading).visibility = View.VISIBLE
                    LiveEffectManager.configStore.getEffectDownloader().downloadEffect(EffectConstants.MAKEUP_TYPE, sticker, downloadListener)
                }
                // The update check reports through MakeupDotCallback, which only changes this
                // cell's dot if the holder is still at the position it had now.
                val effect = sticker.effect
                if (effect != null) {
                    LiveEffectManager.configStore.getMakeupManager()?.checkEffectUpdate(effect, MakeupDotCallback(viewHolder))
                }
            }
            // A new click listener is made on each bind. It holds this holder and the position it
            // was bound at.
            viewHolder.itemView.setOnClickListener(ItemClickListener(viewHolder, i))
        }
    }


    /**
     * One patch slot for the adapter and one for each inner callback class. MakeupDotCallback
     * keeps its own.
     */
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var stickerChangeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var itemClickChangeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var downloadChangeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var dotDownloadChangeQuickRedirect: ChangeQuickRedirect? = null

    }

    private val tag = "LiveSmallItemBeautyAdapter"

    /** A makeup picked before it was downloaded: the listener hears of it once its download ends. */
    private var pendingSticker: StickerModel? = null

    /** A makeup's download started, done or failed: its cell shows it. */
    private val downloadListener = object : EffectManagerBridge.EffectStateListener {
        override fun onDownloadStart(panel: String, sticker: StickerModel) {
        }

        // The parked sticker goes to the listener only when this download is the same effect and
        // the selected cell still holds that very object. Otherwise it stays parked. Every success
        // redraws all cells, so finished spinners clear.
        override fun onDownloadSuccess(panel: String, sticker: StickerModel) {
            val pending = pendingSticker
            // With the empty cell selected, selectedPosition - 1 is -1 and getOrNull gives null,
            // so nothing is delivered.
            if (pending != null && StickerModel.isSameEffect(pending, sticker) && items.getOrNull(selectedPosition - 1) === pending) {
                pendingSticker = null
                listener?.onItemSelected(pending)
            }
            notifyDataSetChanged()
        }

        // After a failure, pendingSticker stays set and the cell keeps its spinner until a later
        // bind retries the download.
        override fun onDownloadFailed(panel: String, sticker: StickerModel) {
        }
    }

    /**
     * Any sticker change reported through this callback redraws every cell.
     */
    internal val stickerListener = object : MakeupsManager.StickerChangeCallback {
        override fun onStickerChanged(sticker: StickerModel) {
            if (PatchProxy.proxy(arrayOf(sticker) as Array<Any?>, this, stickerChangeQuickRedirect, false, 8982).isSupported) return
            this@LiveMakeupsBeautyAdapter.notifyDataSetChanged()
        }
    }

    inner class ItemClickListener(holder: LiveMakeupsViewHolder, position: Int) : View.OnClickListener {

        private var holder: LiveMakeupsViewHolder? = null;

        private var position = 0
        /**
         * Once fetchResource applies the clicked sticker, this checks the sticker for an update
         * and shows or hides the clicked cell's dot. A failure does nothing.
         */
        inner class DownloadCallback(private val sticker: StickerModel) : EffectApplyListener {
            override fun onApplied(path: String?) {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, downloadChangeQuickRedirect, false, 8987).isSupported) return
                val effect = this.sticker.effect
                if (effect != null) {
                    LiveEffectManager.configStore.getMakeupManager()?.checkEffectUpdate(effect, DotDownloadCallback())
                }
            }

            override fun onFailed() {
            }

            /**
             * a() hides the clicked cell's dot and b() shows it.
             */
            inner class DotDownloadCallback : p {
                override fun a() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, dotDownloadChangeQuickRedirect, false, 8986).isSupported) return
                    // The dot is left alone when the holder now sits at another position, for
                    // instance after its view was reused, or when it reports -1 after removal.
                    if (this@ItemClickListener.holder!!.getAdapterPosition() != this@ItemClickListener.position) return
                    (this@ItemClickListener.holder!!.itemView.findViewById<View>(R.id.item_makeups_dot)).visibility = View.GONE
                }

                override fun b() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, dotDownloadChangeQuickRedirect, false, 8985).isSupported) return
                    if (this@ItemClickListener.holder!!.getAdapterPosition() != this@ItemClickListener.position) return
                    (this@ItemClickListener.holder!!.itemView.findViewById<View>(R.id.item_makeups_dot)).visibility = View.VISIBLE
                }
            }
        }


        init {
            this.holder = holder
            this.position = position
        }


        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf(v) as Array<Any?>, this, itemClickChangeQuickRedirect, false, 8988).isSupported) return
            // The holder's current adapter position is used, not the position it was bound at.
            this@LiveMakeupsBeautyAdapter.selectedPosition = this.holder!!.getAdapterPosition()
            // Valid positions run from 0 to items.size. Anything else returns before the listener
            // is told or the cells redraw.
            if (this@LiveMakeupsBeautyAdapter.selectedPosition < 0 || this@LiveMakeupsBeautyAdapter
                            .selectedPosition > this@LiveMakeupsBeautyAdapter.items.size) return
            // Position 0 is the empty cell, so the listener gets null.
            if (this.position == 0) {
                listener?.onItemSelected(null)
            } else {
                // For example, a click on cell 3 picks items[2].
                val sticker: StickerModel = this@LiveMakeupsBeautyAdapter.items[this@LiveMakeupsBeautyAdapter.selectedPosition - 1]
                val beautyFetcher = LiveEffectManager.configStore.getEffectDownloader()
                // The fetch always starts. The listener hears of the sticker now if it is already
                // downloaded, or once the download its cell started ends.
                beautyFetcher.fetchResource(sticker.getEffectId(), sticker.extra, DownloadCallback(sticker))
                // When the model is not ready, the sticker is parked and replaces any earlier
                // parked one. Only the latest pick is delivered when its download ends.
                if (beautyFetcher.isModelReady(sticker)) {
                    listener?.onItemSelected(sticker)
                } else {
                    pendingSticker = sticker
                }
            }
            // Redraws every cell so the old highlight clears and the new one shows.
            this@LiveMakeupsBeautyAdapter.notifyDataSetChanged()
        }


    }

    /**
     * Shows or hides one cell's update dot. It records the holder's position when it is made, so a
     * result that arrives after the view has moved to another position is ignored.
     */
    class MakeupDotCallback(private val holder: LiveMakeupsViewHolder) : p {

        /**
         * Read when the callback is made, which happens during the bind.
         */
        private val boundPosition = holder.getAdapterPosition()

        override fun a() {
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8984).isSupported) {
                // Only a holder still at the recorded position is changed. A removed holder
                // reports -1 and is skipped.
                if (this.holder.getAdapterPosition() != this.boundPosition) return
                (this.holder.itemView
                    .findViewById<View>(R.id.item_makeups_dot) as View).setVisibility(View.GONE)
            }
        }

        override fun b() {
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 8983).isSupported) {
                if (this.holder.getAdapterPosition() != this.boundPosition) return
                (this.holder.itemView
                    .findViewById<View>(R.id.item_makeups_dot) as View).setVisibility(View.VISIBLE)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }
}
