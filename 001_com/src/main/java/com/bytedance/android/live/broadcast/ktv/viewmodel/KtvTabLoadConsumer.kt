/*
 * Handles a successful song-list response for the tab at position index. On refresh it empties
 * that tab's existing page, then renames the tab and passes the list to updatePage. For the
 * "favorite" tab it also refreshes favorites, and finally it reports the response. Unlike the
 * recommend consumer, it leaves the loading flags alone.
 */
package com.bytedance.android.live.broadcast.ktv.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bytedance.android.live.broadcast.model.KtvSong
import com.bytedance.android.live.broadcast.model.SongList
import com.bytedance.android.live.network.response.ApiResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class KtvTabLoadConsumer(
  private val viewModel: KtvAnchorViewModelV2,
  private val isRefresh: Boolean,
  private val index: Int,
  private val pages: MutableLiveData<ArrayList<ArrayList<KtvSong>>>,
  private val tabList: ArrayList<CharSequence>,
  private val tabKey: String
): Consumer<ApiResponse2<SongList>?> {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun accept(response: ApiResponse2<SongList>?) {
    if (PatchProxy.proxy(
          arrayOf<Any?>(response),
          this,
          changeQuickRedirect,
          false,
          2969
        ).isSupported
    ) {
      return
    }
    val songList = response?.data ?: return
    if (isRefresh) {
      // Bounds check: with 3 pages and index 3, get would throw, so clearing is skipped.
      if (index < (pages.getValue()?.size ?: 0)) {
        pages.getValue()?.get(index)?.clear()
      }
    }
    // tabList is indexed without a check, so index must be below its size.
    tabList[index] = songList.name
    viewModel.updatePage(index, songList)
    // Only the tab whose key is "favorite" triggers refreshFavorites, and only after its page has
    // been updated.
    if (tabKey == "favorite") {
      viewModel.refreshFavorites()
    }

    // Every tab reports under the recommend_list path, whatever tabKey is.
    viewModel.reportResponse(response, "/webcast/interact/ktv/recommend_list/")
  }

}
