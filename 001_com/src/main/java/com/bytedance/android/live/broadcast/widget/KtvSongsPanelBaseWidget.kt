/*
 * Builds the KTV songs panel around one KtvAnchorViewModel that every piece shares. onInit binds
 * the two tab views to switchTab, and onLoad mounts the label, list and hint sub-widgets on the
 * same view model. It then copies the view model's tab and selected-songs data onto the tabs. The
 * current tab lives only in the view model, and the tab views only show it. onInit must run before
 * onLoad, because the observers write to the tab fields that onInit assigns.
 */
package com.bytedance.android.live.broadcast.widget

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget

/**
 * The KTV songs panel: its two tabs (the songs to pick from, the songs picked) and the pieces
 * under them, the playlist labels, the song list and the hint under the list.
 */
class KtvSongsPanelBaseWidget(private val viewModel: KtvAnchorViewModel) : LiveRecyclableWidget() {

    private lateinit var recommendTab: TextView
    private lateinit var selectedTab: TextView

    override fun getLayoutId(): Int = R.layout.ttlive_ktv_songs_panel_base_widget

    override fun onInit(vararg args: Any?) {
        recommendTab = findViewById(R.id.ktv_tab_recommend)
        selectedTab = findViewById(R.id.ktv_tab_selected)
        recommendTab.setOnClickListener { viewModel.switchTab(KtvTab.TAB_SELECT_RECOMMEND) }
        selectedTab.setOnClickListener { viewModel.switchTab(KtvTab.TAB_SELECTED) }
    }

    override fun onLoad(vararg args: Any?) {
        enableSubWidgetManager()
        subWidgetManager
            .load(R.id.ktv_songs_label_container, KtvSongsLabelListWidget(viewModel))
            .load(R.id.ktv_songs_list_container, KtvSongsPanelListWidget(viewModel))
            .load(R.id.ktv_songs_hint_container, KtvSongsPanelHintWidget(viewModel))
        // Any tab other than TAB_SELECTED, search results and special label included, highlights
        // the recommend tab.
        viewModel.tabLiveData.observe(this, Observer { tab ->
            recommendTab.isSelected = tab != KtvTab.TAB_SELECTED
            selectedTab.isSelected = tab == KtvTab.TAB_SELECTED
        })
        // A null list counts as zero songs in the selected tab's label.
        viewModel.selectedSongs.observe(this, Observer { songs ->
            selectedTab.text = context.getString(R.string.ttlive_ktv_tab_selected, songs?.size ?: 0)
        })
        // The recommend tab is set only when no tab has been set yet, so a reload keeps the last
        // tab.
        if (viewModel.tabLiveData.value == null) {
            viewModel.switchTab(KtvTab.TAB_SELECT_RECOMMEND, false)
        }
    }

    override fun onUnload() {
        viewModel.removeObservers(this)
    }
}
