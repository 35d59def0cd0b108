/*
 * Shows the KTV song panel's song list in one RecyclerView, swapping among three adapters
 * according to the view model's current tab. onLoad subscribes to the view model's LiveData
 * streams, and each list that arrives for the active tab passes through setPanelSongs. That method
 * hands the selected list over unchanged and adds section titles and a no-more footer for the
 * other tabs. Scrolling to the bottom asks the view model for the next page, and the loadingMore
 * flag blocks repeat requests until a result comes back. Download callbacks change a song's state
 * and then call updateSongItem, which shows a toast and redraws that song's row.
 */
package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.live.broadcast.R

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.draw.DrawAnswerBinder
import com.bytedance.android.live.broadcast.draw.DrawOptionBinder
import com.bytedance.android.live.broadcast.draw.KtvSongsRecentTitleViewBinder
import com.bytedance.android.live.broadcast.draw.KtvSwipeRefreshLayout
import com.bytedance.android.live.broadcast.draw.SelectSongBinder
import com.bytedance.android.live.broadcast.draw.SelectSongPanelViewHolder
import com.bytedance.android.live.broadcast.draw.SelectedPanelAdapter
import com.bytedance.android.live.broadcast.draw.SongsPanelAdapter
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.android.live.broadcast.model.NoMoreFooter
import com.bytedance.android.live.broadcast.model.PopularSongsTitle
import com.bytedance.android.live.broadcast.model.RecentSongsTitle
import com.bytedance.android.live.broadcast.music.MusicDownloader
import com.bytedance.android.live.broadcast.music.MusicStatusReporter
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel
import com.bytedance.android.live.core.utils.ListUtils
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.user.BaseObserver
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Description 歌曲面板歌曲列表部分
 */
class KtvSongsPanelListWidget(val viewModel: KtvAnchorViewModel) : LiveRecyclableWidget(),
    KtvSwipeRefreshLayout.OnRefreshListener {

    /**
     * Serves the recommend tab; the tab observer in onLoad gives specialAdapter to every tab
     * except the selected and recommend tabs.
     */
    private val songsAdapter = SongsPanelAdapter()
    private lateinit var selectedAdapter: SelectedPanelAdapter
    private lateinit var listView: RecyclerView
    private lateinit var specialAdapter: SongsPanelAdapter
    /**
     * Set to true when a next-page request goes out, and back to false when searchResults or
     * recommendResults emits or when the tab has no paging, so repeated scroll-state events send
     * only one request.
     */
    private var loadingMore: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.ttlive_ktv_songs_panel_list_widget
    }

    override fun onInit(args: Array<Any>?) {
        (contentView as? KtvSwipeRefreshLayout)?.apply {
            setOnRefreshListener(this@KtvSongsPanelListWidget)
            // The animation view is passed only if it implements SwipeStateChangeListener;
            // otherwise the safe cast passes null.
            setSwipeStateChangeListener(
                this@KtvSongsPanelListWidget.findViewById<View>(R.id.refresh_animation_view)
                        as? KtvSwipeRefreshLayout.SwipeStateChangeListener
            )
        }

        listView = findViewById(R.id.list)
        initAdapter()
        listView.apply {
            adapter = songsAdapter
            layoutManager = SSLinearLayoutManager(this@KtvSongsPanelListWidget.context, RecyclerView.VERTICAL, false)
            itemAnimator = null
            setItemViewCacheSize(32)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // canScrollVertically(1) being false means the list is at its bottom edge. For
                    // example, with 20 items and last visible index 19, the check 19 >= 19 passes
                    // and a load is triggered.
                    if (!recyclerView.canScrollVertically(1) && !loadingMore) {
                        val lm = recyclerView.layoutManager as LinearLayoutManager
                        if (lm.findLastVisibleItemPosition() >= lm.itemCount - 1) {
                            loadingMore = true
                            when (viewModel.currentTab) {
                                KtvTab.TAB_SELECT_RECOMMEND,
                                KtvTab.TAB_SEARCH_RESULT -> viewModel.fetchSongs(false)
                                KtvTab.TAB_SPECIAL_LABEL -> {
                                    viewModel.loadMoreSpecialLabelSongs()
                                }
                                else -> {
                                    // The selected tab has no paging, so the flag is cleared at
                                    // once and later scrolls can still trigger loads.
                                    loadingMore = false
                                }
                            }
                        }
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        }
    }

    private fun initAdapter() {
        // itemListener is a property set during construction, so it already exists when onInit
        // calls this; both song binders share it, so downloads started from either list end up in
        // updateSongItem.
        selectedAdapter = SelectedPanelAdapter(context, viewModel)
        with(songsAdapter) {
            register(
                LiveMusicState::class.java,
                SelectSongBinder(viewModel, itemListener)
            )
            register(NoMoreFooter::class.java, DrawOptionBinder())
            register(PopularSongsTitle::class.java, DrawAnswerBinder())
            register(RecentSongsTitle::class.java, KtvSongsRecentTitleViewBinder(viewModel))
        }
        // No title binders are registered here because buildDisplayList adds titles only on the
        // recommend tab.
        specialAdapter = SongsPanelAdapter()
        with(specialAdapter) {
            register(
                LiveMusicState::class.java,
                SelectSongBinder(viewModel, itemListener)
            )
            register(NoMoreFooter::class.java, DrawOptionBinder())
        }
    }

    override fun onLoad(args: Array<Any>?) {
        viewModel.tabLiveData.observe(this, Observer {
            // The scroll is reset before the adapter is swapped, so the new list opens at its top.
            listView.scrollToPosition(0)
            when (viewModel.currentTab) {
                KtvTab.TAB_SELECTED -> listView.adapter = selectedAdapter
                KtvTab.TAB_SELECT_RECOMMEND -> listView.adapter = songsAdapter
                else -> listView.adapter = specialAdapter
            }
            (contentView as? KtvSwipeRefreshLayout)?.also {
                // Pull-to-refresh works only on the recommend tab, which matches onRefresh always
                // refetching recommended songs.
                it.setEnableSwipeRefresh(viewModel.currentTab == KtvTab.TAB_SELECT_RECOMMEND)
            }
        })

        viewModel.searchResults.observe(this, Observer {
            // The flag is cleared even when the result is dropped for a different tab, so paging
            // is not left blocked.
            loadingMore = false
            if (viewModel.currentTab == KtvTab.TAB_SEARCH_RESULT && it != null) {
                setPanelSongs(it)
            }
        })

        viewModel.recommendResults.observe(this, Observer {
            loadingMore = false
            if ((viewModel.currentTab == KtvTab.TAB_SELECT_RECOMMEND
                        || viewModel.currentTab == KtvTab.TAB_SPECIAL_LABEL) && it != null
            ) {
                (contentView as? KtvSwipeRefreshLayout)?.also {
                    // finishRefresh is called only during an active refresh, because this stream
                    // also emits for paging and label loads.
                    if (it.isRefreshing) {
                        it.finishRefresh()
                    }
                }
                setPanelSongs(it)
            }
        })
        viewModel.selectedSongs.observe(this, Observer {
            if (viewModel.currentTab == KtvTab.TAB_SELECTED && it != null) {
                setPanelSongs(it)
            }
        })
        viewModel.refreshDone.observe(this, Observer {
            if (it == true) {
                (contentView as? KtvSwipeRefreshLayout)?.also {
                    if (it.isRefreshing) {
                        it.finishRefresh()
                    }
                }
            }
        })
        viewModel.scrollToTop.observe(this, Observer {
            listView.smoothScrollToPosition(0)
        })
        viewModel.songUpdated.observe(this, Observer { song ->
            song?.also {
                (listView.adapter as? SongsPanelAdapter)?.indexOfPanel(
                    song
                )?.also {
                    // A negative index means the song is not in the current adapter, so nothing is
                    // redrawn.
                    if (it >= 0) {
                        (listView.adapter as? SongsPanelAdapter)?.notifyItemRangeChanged(it, 1)
                    }
                }
            }
        })
        // This is the same call onRefresh makes, so the first load behaves like a pull-to-refresh.
        viewModel.fetchSongs(true)
    }

    private fun setPanelSongs(songs: MutableList<LiveMusicState>) {
        // A copy is made because buildDisplayList removes recent songs from its input, and the
        // view model's list must stay as it is.
        val newSongs = ArrayList(songs)
        // An empty list is ignored on every tab except the selected one, so other tabs keep their
        // last contents while an emptied selected list still reaches its adapter.
        if (!ListUtils.isEmpty(newSongs) || viewModel.currentTab == KtvTab.TAB_SELECTED) {
            containerView.visibility = View.VISIBLE
            when (viewModel.currentTab) {
                KtvTab.TAB_SELECTED -> selectedAdapter.updateList(newSongs)
                KtvTab.TAB_SELECT_RECOMMEND -> {
                    songsAdapter.updateList(buildDisplayList(newSongs))
                    songsAdapter.notifyDataSetChanged()
                }
                else -> {
                    specialAdapter.updateList(buildDisplayList(newSongs))
                    specialAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun buildDisplayList(songs: MutableList<LiveMusicState>): List<Any> {
        val displayList = ArrayList<Any>()
        if (viewModel.currentTab == KtvTab.TAB_SELECT_RECOMMEND) {
            // The caller guarantees the list is not empty here. Only the first song decides
            // whether a recent section exists, but then every autoStart song is moved into it. For
            // example, [A*, B, C*] becomes [RecentTitle, A, C, PopularTitle, B], where * marks
            // autoStart, while [B, A*] gets no recent section.
            if (songs[0].autoStart) { //最近歌曲单独置顶展示
                displayList.add(RecentSongsTitle(ResourceUtils.getAppString(R.string.ttlive_ktv_recent_songs_hint)))
                val iterator = songs.iterator()
                while (iterator.hasNext()) {
                    val song = iterator.next()
                    if (song.autoStart) {
                        displayList.add(song)
                        // Removing from the copy keeps these songs from being added a second time
                        // by addAll below.
                        iterator.remove()
                    }
                }
            }
            displayList.add(PopularSongsTitle(ResourceUtils.getAppString(R.string.ttlive_ktv_popular_songs_hint)))
        }
        displayList.addAll(songs)
        // The footer appears only once the active tab has no further pages. The special-label tab
        // uses the same hasMoreSongs flag as the recommend tab.
        if ((viewModel.currentTab == KtvTab.TAB_SELECT_RECOMMEND && !viewModel.hasMoreSongs)
            || (viewModel.currentTab == KtvTab.TAB_SEARCH_RESULT && !viewModel.hasMoreSearchResults)
            || (viewModel.currentTab == KtvTab.TAB_SPECIAL_LABEL && !viewModel.hasMoreSongs)
        ) {
            // A playlist label whose id is "recently" gets its own no-more text.
            if (viewModel.currentTab.getPlaylistLabel().id == "recently") {
                displayList.add(NoMoreFooter(ResourceUtils.getAppString(R.string.ttlive_ktv_panel_no_more_recent)))
            } else {
                displayList.add(NoMoreFooter(ResourceUtils.getAppString(R.string.ttlive_ktv_panel_no_more)))
            }
        }
        return displayList
    }

    override fun onUnload() {
        // The view model drops this widget's LiveData observers when the widget unloads.
        viewModel.releaseObservers((this as LifecycleOwner))
    }

    override fun onRefresh() {
        viewModel.fetchSongs(true)
    }

    /**
     * The code uses sourceType values as follows: 2 while downloading, 1 after a failure and 3
     * after success; updateSongItem branches on these values.
     */
    private inner class SongActionHandler : MusicDownloader.DownloadListener {
        override fun onProgress(state: LiveMusicState?, progress: Int) {
            state?.apply {
                sourceType = 2
                // While downloading, duration holds the progress value, and updateSongItem passes
                // it on to the row's view holder.
                duration = progress
                updateSongItem(state)
            }
        }

        override fun onFailure(state: LiveMusicState?) {
            state?.apply {
                sourceType = 1
                // Progress is reset to zero so the row no longer shows a partial download.
                duration = 0
                updateSongItem(state)
                MusicStatusReporter.instance.withErrorSuffix(state.music.id)
            }
        }

        override fun onSuccess(state: LiveMusicState?) {
            state?.apply {
                sourceType = 3
                updateSongItem(state)
                MusicStatusReporter.instance.withAllSuffix(state.music.id)
            }
        }
    }

    private val itemListener = SongActionHandler()

    fun updateSongItem(song: LiveMusicState) {
        // subscribeOn(mainThread) runs this body on the Android main thread whatever thread the
        // callback came from, and toasts and view holders are touched only there.
        Single.create<Any> {
            when (song.sourceType) {
                3 -> {
                    // On success, either autoplay starts through updatePlayState(0) or one of two
                    // toasts is shown, depending on whether currentSongId is -1L. onSongDownloaded
                    // runs in every success case.
                    if (viewModel.shouldAutoPlay()) {
                        viewModel.updatePlayState(0)
                        ToastUtils.showToast(R.string.ALl_A_Toast_LoggedInAutoplay)
                    } else if (viewModel.currentSongId == -1L) {
                        ToastUtils.showToast(R.string.ALl_A_Download)
                    } else {
                        ToastUtils.showToast(R.string.ALl_A_Download_Toast)
                    }

                    viewModel.onSongDownloaded(song)
                }
                1 -> ToastUtils.showToast(R.string.ALl_A_JoinFail)
            }

            (listView.adapter as? SongsPanelAdapter)?.indexOfPanel(
                song
            )?.also {
                if (it >= 0) {
                    // Progress ticks update the visible view holder directly instead of rebinding
                    // the row. If the row is off-screen, findViewHolderForAdapterPosition returns
                    // null and the tick is skipped.
                    if (song.sourceType != 2) {
                        (listView.adapter as? SongsPanelAdapter)?.notifyItemRangeChanged(it, 1)
                    } else {
                        val viewHolder = listView.findViewHolderForAdapterPosition(it)
                        if (viewHolder is SelectSongPanelViewHolder) {
                            viewHolder.updateDownloadState(song.sourceType, song.duration)
                        }
                    }
                }
            }
        }.subscribeOn(AndroidSchedulers.mainThread()).subscribe(BaseObserver<Any>())
    }
}
