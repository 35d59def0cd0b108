/*
 * Success path of a recommend or tag request for one KtvAnchorViewModel. It clears the loading
 * flag, stores hasMore and appends the returned songs; an untagged load with loadTags set also
 * rebuilds and posts the tag list and calls onRecommendLoaded. Each inner block sits behind a
 * PatchProxy check on the view model, so a patch can replace it.
 */
package com.bytedance.android.live.broadcast.viewmodel.ktv

import android.text.TextUtils
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.android.live.broadcast.model.KtvSong
import com.bytedance.android.live.broadcast.model.SongList
import com.bytedance.android.live.core.utils.ListUtils
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import java.util.ArrayList

/* Adds the recommended or tagged songs, refreshes the tag list on an untagged load when asked, and posts the list. */
class RecommendListConsumer(private val viewModel: KtvAnchorViewModel, private val tag: String, private val loadTags: Boolean) : Consumer<ApiResponse2<SongList>> {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(it: ApiResponse2<SongList>) {
        if (PatchProxy.proxy(arrayOf<Any>(it), this, patchRedirect, false, 4222).isSupported) {
            return
        }
        viewModel.isRecommendLoading = false
        val data = it.data
        if (data != null) {
            viewModel.recommendHasMore = data.hasMore
            val m = viewModel
            val redirect = KtvAnchorViewModel.patchRedirect
            if (!PatchProxy.proxy(arrayOf<Any>(data, tag), m, redirect, false, 4296).isSupported) {
                // Songs accumulate, since nothing here clears recommendSongs, and a null songs
                // list adds nothing; fromRequestType is "tag" for a non-empty tag, else
                // "recommend".
                data.songs?.forEach { mc ->
                    viewModel.recommendSongs.add(viewModel.wrapSong(LiveMusicState(mc, 1, fromRequestType = if (tag.isNotEmpty()) "tag" else "recommend")))
                }
            }
            if (loadTags && TextUtils.isEmpty(tag)) {
                val model = viewModel
                val redirect2 = KtvAnchorViewModel.patchRedirect
                if (!PatchProxy.proxy(arrayOf<Any>(data), model, redirect2, false, 4288).isSupported) {
                    val config = LiveConfigSettingKeys.LIVE_KTV_CONFIG
                    // Unless disabled by config, a "random" tag with a string-resource label is
                    // put first, e.g. server tags [pop, rock] become [random, pop, rock]; this
                    // changes the response's own list.
                    if (!config.`value`.ktvRandomDisable) {
                        if (data.tags == null) {
                            data.tags = ArrayList()
                        }
                        data.tags?.add(0, KtvSong("random", ResourceUtils.getAppString(2131571005)))
                    }
                    // With the random tag added the list cannot be empty here, so this branch runs
                    // only when that tag is disabled; an empty list is posted only if tags are
                    // currently held.
                    if (ListUtils.isEmpty(data.tags)) {
                        if (!ListUtils.isEmpty(model.songTags.`value`)) {
                            model.songTags.postValue(ArrayList())
                        }
                    } else {
                        data.tags?.let {
                            // Skips the post when isSameList finds the current tags equal,
                            // avoiding a redundant update.
                            if (!model.isSameList(model.songTags.`value`, it)) {
                                model.songTags.postValue(it)
                            }
                        }
                    }
                }
                // Runs even when the tag block was patched, but only for untagged loads with
                // loadTags set.
                viewModel.onRecommendLoaded(data)
            }
            viewModel.reportResponse(it, "/webcast/interact/ktv/recommend_list/")
        }
        // Posted even when data is null, so observers always receive the current accumulated list.
        viewModel.recommendResults.postValue(viewModel.recommendSongs)
    }

}
