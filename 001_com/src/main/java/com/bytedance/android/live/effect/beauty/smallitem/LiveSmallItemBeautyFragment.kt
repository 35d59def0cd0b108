package com.bytedance.android.live.effect.beauty.smallitem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.ui.BaseFragment
import com.bytedance.android.live.effect.BeautyLevelUtil
import com.bytedance.android.live.effect.BeautyPanel
import com.bytedance.android.live.effect.api.EffectConstants
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.base.AdjustPercentBar
import com.bytedance.android.live.effect.base.EffectRecord
import com.bytedance.android.live.effect.config.BeautyCapabilities
import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.android.live.effect.state.EffectUtil
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.bus.EventBus
import io.reactivex.disposables.Disposable

/**
 * The small beauty panel (LiveSmallItemBeautyDialogFragment holds it): the beauty panel's items in
 * a row ([adapter]; a tap chooses one, [selectedSticker]), a slider ([panelView]) that sets the
 * chosen item's level on the picture through the effect store, and a title row ([titleView]) whose
 * reset puts every item back to its default level (asked first) and whose entry opens the beauty
 * panel's list again. The slider follows the chosen item's level ([refreshPanel]) after each
 * effect event.
 */
class LiveSmallItemBeautyFragment : BaseFragment() {
    var selectedSticker: StickerModel? = null
    val isNewStyle: Boolean = BeautyCapabilities.isNewEffectStyleEnable
    val adapter = LiveSmallItemBeautyAdapter()
    /** Hears the beauty panel's list (a BeautyPanel.Callback). */
    val composerCallback: Any = StickerListCallback(this)
    /** When the list was asked for, and then when it came. */
    var effectRecord: EffectRecord? = null
    lateinit var panelView: View
    lateinit var titleView: View
    private var events: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // made before the panel's own view: the dialog moves these two into its rows at once
        val inflater = LayoutInflater.from(requireContext())
        panelView = inflater.inflate(R.layout.ttlive_small_item_beauty_panel, null, false)
        titleView = inflater.inflate(R.layout.ttlive_small_item_beauty_title, null, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.ttlive_frag_small_item_beauty, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.small_item_beauty_list)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        adapter.listener = StickerSelectListener(this)
        panelView.findViewById<AdjustPercentBar>(R.id.small_item_beauty_seek_bar).setOnLevelChangeListener(AdjustBarListener(this))
        titleView.findViewById<View>(R.id.small_item_beauty_reset).setOnClickListener(ResetClickListener(this))
        titleView.findViewById<View>(R.id.small_item_beauty_more).setOnClickListener(OpenBeautyPanelListener(this))
        events = EventBus.get().register(EffectUtil::class.java).subscribe(BeautyEventConsumer(this))
        effectRecord = EffectRecord(System.currentTimeMillis())
        LiveEffectManager.provider.getPanelService().getBeautyPanel().showPanel(composerCallback as BeautyPanel.Callback, isNewStyle, effectRecord)
    }

    override fun onDestroyView() {
        events?.dispose()
        super.onDestroyView()
    }

    /** An effect changed: the slider shows the chosen item's level again. */
    fun onEvent(event: EffectUtil) {
        refreshPanel()
    }

    /** Marks the chosen item and puts the slider at its level (its stored one, else its default). */
    fun refreshPanel() {
        adapter.selected = selectedSticker
        if (view == null) {
            return
        }
        val bar = panelView.findViewById<AdjustPercentBar>(R.id.small_item_beauty_seek_bar)
        val sticker = selectedSticker
        val config = sticker?.composerConfig
        if (sticker == null || config == null) {
            bar.visibility = View.INVISIBLE
            return
        }
        bar.visibility = View.VISIBLE
        val stored = LiveEffectManager.provider.getEffectStore().getEffectValue(sticker.getEffectId(), config.key)
        bar.setPercent(if (stored != null) BeautyLevelUtil.toPercent(sticker, stored) else config.defaultValue)
    }

    /** Every item goes back to its default level on the picture. */
    fun resetBeauty() {
        val store = LiveEffectManager.provider.getEffectStore()
        for (sticker in adapter.getItems()) {
            val config = sticker.composerConfig ?: continue
            store.updateEffectValue(EffectConstants.BEAUTY_PANEL_TITLE, sticker, config.key, BeautyLevelUtil.toLevel(sticker, config.defaultValue))
            BeautyCapabilities.saveStickerLevel(EffectConstants.BEAUTY_PANEL_TITLE, sticker, config.defaultValue)
        }
        refreshPanel()
    }

    fun trackEvent(event: String) {
        LiveEffectManager.provider.getLogger().log(event, emptyMap())
    }

    companion object {
        /** Makes the panel (the dialog asks it for one). */
        @JvmField
        val factory = Factory

        object Factory {
            fun create(): LiveSmallItemBeautyFragment = LiveSmallItemBeautyFragment()
        }
    }
}
