/*
 * Builds the KTV main page as a vertical stack of page buttons, a tab label bar, a ViewPager
 * backed by KtvMusicListPagerAdapter and a start view, and keeps them in step with the view model.
 * onInit must run before onLoad, because the observers registered there use the lateinit adapter,
 * pager and tab bar. A tab list change rebuilds the pager views and labels, a song page change
 * rebinds the existing views, and a position change moves the pager. Paging or tapping a label
 * calls selectTab on the view model, and onUnload removes the widget's observers.
 */
package com.bytedance.android.live.broadcast.ktv.view.main

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.ktv.viewmodel.KtvAnchorViewModelV2
import com.bytedance.android.live.broadcast.model.KtvSong
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The main page of the second KTV panel: a tab per label ([KtvMusicTabView]), their songs in a
 * pager ([KtvMusicListPagerAdapter]), the start button ([KtvStartMusicView]) and the ways to the
 * other pages (search 2, the picked songs 1, the recent songs 4).
 */
class KtvMusicMainWidget(val viewModel: KtvAnchorViewModelV2) : LiveRecyclableWidget() {

    lateinit var tabBar: LinearLayout
    lateinit var pager: ViewPager
    lateinit var pagerAdapter: KtvMusicListPagerAdapter
    lateinit var startView: KtvStartMusicView
    private val tabView = KtvMusicTabView()

    override fun onInit(vararg args: Any?) {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val actions = LinearLayout(context)
        actions.addView(pageButton(R.string.ttlive_ktv_search, R.id.ktv_main_search, 2))
        actions.addView(pageButton(R.string.ttlive_ktv_picked_songs, R.id.ktv_main_selected, 1))
        actions.addView(pageButton(R.string.ttlive_ktv_recent_songs, R.id.ktv_main_recent, 4))
        root.addView(actions)
        tabBar = LinearLayout(context)
        root.addView(tabBar)
        pager = ViewPager(context)
        pager.id = R.id.ktv_main_pager
        pagerAdapter = KtvMusicListPagerAdapter(viewModel)
        pager.adapter = pagerAdapter
        // Zero height with weight 1 lets the pager take the space left over by the buttons, tab
        // bar and start view.
        root.addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        startView = KtvStartMusicView(context)
        startView.viewModel = viewModel
        root.addView(startView)
        (contentView as ViewGroup).addView(root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))
        // The tab view carries the view model for the label click listeners built in onTabs.
        tabView.viewModel = viewModel
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Tabs come from the adapter's stored list, so a position past its end selects
                // nothing.
                pagerAdapter.tabs?.getOrNull(position)?.let { viewModel.selectTab(it) }
            }
        })
    }

    private fun pageButton(text: Int, id: Int, page: Int): TextView {
        val button = TextView(context)
        button.id = id
        button.setText(text)
        button.setTextColor(0xFFFFFFFF.toInt())
        button.setPadding(16, 8, 16, 8)
        // A click only writes the page number into viewModel.state; any switch of page is left to
        // observers of that state.
        button.setOnClickListener { viewModel.state.value = page }
        return button
    }

    override fun onLoad(vararg args: Any?) {
        viewModel.tabListV2.observe(this, Observer<List<KtvSong?>> { tabs -> onTabs(tabs) })
        viewModel.songPages.observe(this, Observer<List<List<LiveMusicState>>> { pages -> pagerAdapter.updateSongPages(pages) })
        // Moves the pager only to a position the adapter has and that differs from the current
        // one; for example, position 5 with 3 pages is ignored.
        viewModel.positionData.observe(this, Observer<Int> { position ->
            if (position != null && position < pagerAdapter.count && pager.currentItem != position) {
                pager.currentItem = position
            }
        })
    }

    private fun onTabs(tabs: List<KtvSong?>?) {
        // When the categories are unchanged, the current views and labels stay; song changes still
        // arrive through the songPages observer.
        if (!pagerAdapter.hasTabsChanged(tabs)) {
            return
        }
        // The order matters: new views are created first, then filled with the current song pages,
        // and only then is the pager told to rebuild, which with POSITION_NONE re-instantiates
        // each page.
        pagerAdapter.resetTabs(tabs, context)
        pagerAdapter.updateSongPages(viewModel.songPages.value)
        pagerAdapter.notifyDataSetChanged()
        tabBar.removeAllViews()
        tabs?.forEachIndexed { index, tab ->
            tab ?: return@forEachIndexed
            val label = TextView(context)
            // Label text prefers a non-empty tabNames entry at the same index, then the favorites
            // string for the "favorite" category, then the tab title.
            label.text = viewModel.tabNames.getOrNull(index)?.takeIf { it.isNotEmpty() }
                ?: if (tab.category == "favorite") context.getString(R.string.ttlive_ktv_favorites) else tab.title
            label.setTextColor(0xFFFFFFFF.toInt())
            label.setPadding(16, 8, 16, 8)
            label.setOnClickListener(KtvMusicTabView.KtvMusicTabViewHolder.TabClickListener(tabView, tab))
            tabBar.addView(label)
        }
        // Re-applies the stored position after the rebuild, because the positionData observer may
        // have fired while the page count was smaller.
        viewModel.positionData.value?.let { if (it < pagerAdapter.count) pager.currentItem = it }
    }

    override fun onUnload() {
        viewModel.removeObservers(this)
    }

    /**
     * Dialog button listener that dismisses the dialog it was clicked on; the dialog must be
     * non-null here.
     */
    object DismissClickListener : DialogInterface.OnClickListener {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun onClick(dialog: DialogInterface?, which: Int) {
            if (PatchProxy.proxy(arrayOf(dialog, which), this, patchRedirect, false, 2844).isSupported) {
                return
            }
            dialog!!.dismiss()
        }
    }
}
