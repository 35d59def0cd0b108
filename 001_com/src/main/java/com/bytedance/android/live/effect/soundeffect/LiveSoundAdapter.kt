/*
 * Shows the sound-effect list and tracks one selected row by index. bindData replaces the list and
 * the playing flag. The selected row gets a border and, while playing, the audition view.
 * Selection changes come from updateSelectState and from the selectedPosition setter. Between
 * registerCallback and removeCallback they also come from the effect store, whenever a sound of
 * the sound panel is enabled. Rows get click, long-click and touch listeners built from this
 * adapter and the holder. The tip popup is closed by a main-thread message 0 or by removeCallback.
 */
package com.bytedance.android.live.effect.soundeffect

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.effect.api.EffectStore
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.popup.LiveCenterPopup
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.effectmanager.effect.listener.p

/**
 * The sound panel's items: a tap picks a sound (StickerClickListener), holding the picked one lets
 * the anchor hear it (StickerLongClickListener, StickerTouchListener). The first pick shows a tip
 * above the item for 3 seconds. While registered, the selection follows the sound in use.
 */
class LiveSoundAdapter(val soundEffectHelper: LiveSoundEffectHelper?) : RecyclerView.Adapter<LiveSoundAdapter.ViewHolder>() {

    /**
     * Looks up each child view once per inflated row, and the item layout must contain every id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.sound_icon)
        val name: TextView = itemView.findViewById(R.id.sound_name)
        val selectedBorder: View = itemView.findViewById(R.id.sound_selected)
        val downloadIcon: View = itemView.findViewById(R.id.sound_download)
        val downloadProgress: View = itemView.findViewById(R.id.sound_download_progress)
        val loadingView: View = itemView.findViewById(R.id.sound_loading)
        val auditionView: View = itemView.findViewById(R.id.sound_audition)
        /** The view the tip shows above. */
        val anchorView: View = itemView
        /**
         * Only switchAudition writes it, and every bind resets it.
         */
        var inAudition = false
            private set

        /** The anchor holds the item to hear its sound, or let go. */
        fun switchAudition(on: Boolean) {
            inAudition = on
            auditionView.visibility = if (on) View.VISIBLE else View.GONE
        }
    }

    /**
     * Replaced by bindData rather than edited in place; selectedIndex refers to positions in this
     * list.
     */
    private var stickers: List<StickerModel> = emptyList()
    /**
     * Set on attach; reading it before the adapter is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * -1 means none. Writing this field directly redraws nothing, unlike writing selectedPosition.
     */
    var selectedIndex = -1
    var selectedPosition: Int
        get() = selectedIndex
        set(value) {
            selectedIndex = value
            // Redraws every row, because the previous index is not kept here.
            notifyDataSetChanged()
        }
    var needShowTip = true
    var tipPopup: LiveCenterPopup? = null
    /**
     * While true, the selected row shows its audition view.
     */
    private var playing = false

    /** Message 0: the tip's time is up. */
    val handler = Handler(Looper.getMainLooper()) { message: Message ->
        if (message.what == 0) {
            tipPopup?.dismiss()
            tipPopup = null
        }
        // Always returns true, so other messages are consumed but do nothing.
        true
    }

    private val soundToggled = EffectStore.EffectToggleListener { isEnabled, categoryName, effect ->
        if (categoryName == LiveSoundEffectHelper.PANEL && isEnabled && effect != null) {
            // Matches by effect id, so a sound enabled from elsewhere, for example by the helper's
            // setEffect, moves the highlight here.
            val index = stickers.indexOfFirst { it.getEffectId() == effect.getEffectId() }
            // Skips a sound that is not listed or is already selected, which avoids a full redraw.
            if (index >= 0 && index != selectedIndex) {
                selectedPosition = index
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    fun bindData(list: List<StickerModel>?, isPlaying: Boolean?) {
        stickers = list ?: emptyList()
        // A null isPlaying counts as not playing.
        playing = isPlaying == true
        notifyDataSetChanged()
    }

    fun selectedSticker(): StickerModel? = stickers.getOrNull(selectedIndex)

    fun updateSelectState(sticker: StickerModel, selected: Boolean) {
        // StickerModel does not override equals, so this finds the same object only, not an equal
        // copy.
        val index = stickers.indexOf(sticker)
        if (index >= 0) {
            // Deselecting a row that is not selected, or selecting the one already selected, only
            // redraws that row.
            if (!selected && index == selectedIndex) {
                selectedIndex = -1
            } else if (selected && index != selectedIndex) {
                val old = selectedIndex
                selectedIndex = index
                // Skips an old index of -1, or one past the end of the current list.
                if (old in stickers.indices) notifyItemChanged(old)
            }
            notifyItemChanged(index)
        }
    }

    /** Readies a fetched sound for the engine: [listener] shows the item loading (b) and done (a). */
    fun prepareSticker(sticker: StickerModel, listener: p) {
        // Nothing is downloaded here; the flag alone hides the row's download icon on the next
        // bind.
        listener.b()
        sticker.isDownloaded = true
        val index = stickers.indexOf(sticker)
        if (index >= 0) {
            notifyItemChanged(index)
        }
        listener.a()
    }

    fun registerCallback() {
        // The store keeps duplicates, so calling this twice without removeCallback registers the
        // listener twice.
        LiveEffectManager.effectStore.addToggleListener(soundToggled)
    }

    fun removeCallback() {
        LiveEffectManager.effectStore.removeToggleListener(soundToggled)
        // Drops a pending dismiss and closes any open tip at once, so no message fires afterwards.
        handler.removeMessages(0)
        tipPopup?.dismiss()
        tipPopup = null
    }

    override fun getItemCount(): Int = stickers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ttlive_item_sound_effect, parent, false))
        // Long-press and touch listeners are set once per holder, while the click listener is set
        // on each bind because it needs the bound sticker.
        holder.itemView.setOnLongClickListener(StickerLongClickListener(this, holder))
        holder.itemView.setOnTouchListener(StickerTouchListener(this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sticker = stickers[position]
        holder.name.text = sticker.name
        val selected = position == selectedIndex
        holder.selectedBorder.visibility = if (selected) View.VISIBLE else View.GONE
        // Row 0 never shows the download icon, whatever its isDownloaded flag.
        holder.downloadIcon.visibility = if (sticker.isDownloaded || position == 0) View.GONE else View.VISIBLE
        // Reset on each bind so a recycled row does not keep showing another row's progress or
        // loading view.
        holder.downloadProgress.visibility = View.GONE
        holder.loadingView.visibility = View.GONE
        // Resets inAudition on each bind so a recycled holder does not keep another row's audition
        // state.
        holder.switchAudition(selected && playing)
        holder.itemView.setOnClickListener(StickerClickListener(this, holder, sticker))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
