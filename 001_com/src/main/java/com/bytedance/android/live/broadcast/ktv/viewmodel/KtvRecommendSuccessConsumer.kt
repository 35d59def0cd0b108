/*
 * Handles a successful recommended-list response. It clears the loading flag for the current mode,
 * names tab 1 after the returned list and, on refresh, empties page 1 and re-runs initTab and
 * updateSongs. It then passes the list to updatePage for index 1 and reports the response.
 */
package com.bytedance.android.live.broadcast.ktv.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bytedance.android.live.broadcast.model.KtvSong
import com.bytedance.android.live.broadcast.model.SongList
import com.bytedance.android.live.network.response.ApiResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class KtvRecommendSuccessConsumer(
  private val viewModel: KtvAnchorViewModelV2,
  private val tabList: ArrayList<CharSequence>,
  private val isRefresh: Boolean,
  private val pages: MutableLiveData<ArrayList<ArrayList<KtvSong>>>
) : Consumer<ApiResponse2<SongList>?> {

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
          2967
        ).isSupported
    ) {
      return
    }
    // The flag is reset before the null check below, so a null response or null data still ends
    // the loading state for the active mode.
    if (viewModel.isKtvMode.getValue() == true) {
      viewModel.isKtvLoading = false
    } else {
      viewModel.isNormalLoading = false
    }
    // A null response or null data stops here, leaving tabs, pages and reporting untouched.
    val songList = response?.data ?: return
    // tabList needs at least two entries, or this set throws IndexOutOfBoundsException.
    tabList[1] = songList.name
    if (isRefresh) {
      // The size check guards get(1): if the pages list holds only one page, clearing is skipped
      // and the refresh steps still run.
      if ((pages.getValue()?.size ?: 0) > 1) {
        pages.getValue()?.get(1)?.clear()
      }
      viewModel.initTab(songList)
      viewModel.updateSongs(songList)
    }
    viewModel.updatePage(
      1,
      songList
    )

    viewModel.reportResponse(response, "/webcast/interact/ktv/recommend_list/")
  }
}
