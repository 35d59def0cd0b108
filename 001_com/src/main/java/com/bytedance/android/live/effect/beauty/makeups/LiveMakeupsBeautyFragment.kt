package com.bytedance.android.live.effect.beauty.makeups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.ui.BaseFragment
import com.bytedance.android.live.effect.api.EffectConstants
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.android.livesdk.R

/**
 * The makeups tab of the beauty panel: "no makeup" and the makeups the effect server lists
 * ([LiveMakeupsBeautyAdapter]); a picked makeup that is downloaded is the one on the picture (the
 * makeup manager keeps it), and the panel's rules then let a filter or sticker that clashes with it
 * go (ApplyClickListener).
 */
class LiveMakeupsBeautyFragment : BaseFragment() {
    /** The makeup picked in the list, null for none. */
    @JvmField
    var selectedSticker: StickerModel? = null

    /** The panel whose rules a pick runs. */
    val panelName: String = EffectConstants.MAKEUP_TYPE

    /** The makeup the rules are run for: the picked one. */
    val sticker: StickerModel?
        get() = selectedSticker

    val adapter = LiveMakeupsBeautyAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ttlive_frag_live_makeups_panel, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = LiveEffectManager.configStore.getMakeupManager() ?: return
        val list = view.findViewById<RecyclerView>(R.id.makeups_list)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        list.adapter = adapter
        adapter.listener = StickerSelectCallback(this)
        manager.addCallback(adapter.stickerListener)
        selectedSticker = manager.getSelectedSticker()
        manager.fetchStickers(object : MakeupsManager.StickerListCallback {
            override fun onLoaded(list: List<StickerModel>) {
                if (view.parent == null && !isAdded) {
                    return
                }
                view.findViewById<TextView>(R.id.makeups_empty).visibility = View.GONE
                adapter.items.clear()
                adapter.items.addAll(list)
                adapter.notifyDataSetChanged()
                adapter.selectItem(selectedSticker?.let { picked -> list.find { StickerModel.isSameEffect(it, picked) } })
            }

            override fun onEmpty() {
                view.findViewById<TextView>(R.id.makeups_empty).visibility = View.VISIBLE
            }
        }, null)
    }

    override fun onDestroyView() {
        LiveEffectManager.configStore.getMakeupManager()?.removeCallback(adapter.stickerListener)
        super.onDestroyView()
    }

    /** Shows the picked makeup in the list and runs the panel's rules for it. */
    fun refreshPanel() {
        adapter.selectItem(selectedSticker)
        ApplyClickListener(this).onClick(view)
    }
}
