package com.bytedance.android.live.effect

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.android.live.effect.adapter.LiveFilterAdapter
import com.bytedance.android.live.effect.beauty.makeups.LiveMakeupsBeautyFragment
import com.bytedance.android.live.effect.beauty.BeautyItem
import com.bytedance.android.live.effect.beauty.PreViewBeautyFragment
import com.bytedance.android.live.effect.beauty.PreViewFilterFragment
import com.bytedance.android.live.effect.callback.FilterDialogCallback
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.bus.EventBus
import io.reactivex.disposables.Disposable

/**
 * The anchor's beauty and filter panel: a tab of beauty items with their slider (the fragment
 * SmallItemFragmentFactory makes) and a tab of filters (LiveFilterFragment), whose pick is put on
 * the picture and then handed to the listener the dialog was made with. A BeautyItem event on the
 * bus opens the tab at its position. The makeups tab lists the makeups (LiveMakeupsBeautyFragment).
 */
class LiveBeautyFilterDialogFragment : LiveDialogFragment() {
    enum class TabType(val tabId: Int) {
        BEAUTY(R.id.tab_beauty),
        FILTER(R.id.tab_filter),
        MAKEUPS(R.id.tab_makeups),
    }

    private var filterSelectListener: LiveFilterAdapter.FilterSelectListener? = null
    private var callback: FilterDialogCallback? = null
    /** Opened from the start-live preview: the beauty and filter tabs are the preview's pages. */
    private var preview = false
    var currentTab: TabType? = null
        private set
    private var events: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ttlive_MIC_SelectDialog)
        setDismissCallback(AlwaysAllowDismissCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ttlive_dialog_beauty_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tab_beauty).setOnClickListener(BeautyTabClickListener(this))
        view.findViewById<View>(R.id.tab_filter).setOnClickListener(FilterTabClickListener(this))
        view.findViewById<View>(R.id.tab_makeups).setOnClickListener(MakeupsTabClickListener(this))
        view.findViewById<View>(R.id.panel_close).setOnClickListener(DismissClickListener(this))
        events = EventBus.get().register(BeautyItem::class.java).subscribe(BeautyEventConsumer<BeautyItem>(this))
        selectTab(TabType.BEAUTY)
        updateTabs()
    }

    override fun onDestroyView() {
        events?.dispose()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onDialogDismissed()
    }

    /** Shows a tab's panel. */
    fun selectTab(type: TabType) {
        if (type == currentTab || !isAdded) {
            return
        }
        currentTab = type
        val content: Fragment = when (type) {
            TabType.BEAUTY -> if (preview) PreViewBeautyFragment() else SmallItemFragmentFactory()
            TabType.MAKEUPS -> LiveMakeupsBeautyFragment()
            TabType.FILTER -> if (preview) PreViewFilterFragment().also { it.filterSelectListener = filterSelectListener }
                else LiveFilterFragment().also { it.filterSelectListener = FilterPicked(filterSelectListener) }
        }
        childFragmentManager.beginTransaction().replace(R.id.effect_panel_container, content).commitNowAllowingStateLoss()
    }

    /** Marks the tab shown. */
    fun updateTabs() {
        for (tab in TabType.values()) {
            view?.findViewById<View>(tab.tabId)?.isSelected = tab == currentTab
        }
    }

    /** A BeautyItem on the bus: the tab at its position. */
    fun onEvent(item: BeautyItem) {
        TabType.values().getOrNull(item.position)?.let {
            selectTab(it)
            updateTabs()
        }
    }

    /** A filter picked in the list: on the picture first, then to the dialog's listener. */
    private class FilterPicked(private val listener: LiveFilterAdapter.FilterSelectListener?) : LiveFilterAdapter.FilterSelectListener {
        override fun onFilterSelected(position: Int) {
            LiveFilterManager.getInstance().selectFilter(position)
            listener?.onFilterSelected(position)
        }
    }

    companion object {
        /** The source that the start-live preview opens the panel with. */
        const val SOURCE_PREVIEW = "live_preview"

        @JvmStatic
        fun newInstance(listener: LiveFilterAdapter.FilterSelectListener?, callback: FilterDialogCallback?, source: String?): LiveBeautyFilterDialogFragment =
            LiveBeautyFilterDialogFragment().also {
                it.filterSelectListener = listener
                it.callback = callback
                it.preview = source == SOURCE_PREVIEW
            }
    }
}
