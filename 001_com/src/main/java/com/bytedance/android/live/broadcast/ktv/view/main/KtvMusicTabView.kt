/*
 * Lets tab labels select their tab through a shared view model. KtvMusicTabView holds the view
 * model, and each TabClickListener keeps that holder plus one song and calls selectTab with it on
 * click. The view model is read at click time, so a click before it is set does nothing.
 */
package com.bytedance.android.live.broadcast.ktv.view.main

import android.view.View
import com.bytedance.android.live.broadcast.ktv.viewmodel.KtvAnchorViewModelV2
import com.bytedance.android.live.broadcast.model.KtvSong
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KtvMusicTabView {

    var viewModel: KtvAnchorViewModelV2? = null

    class KtvMusicTabViewHolder {
        class TabClickListener(private val tabView: KtvMusicTabView, private val song: KtvSong) : View.OnClickListener {

            companion object {
                @JvmField
                var patchRedirect: ChangeQuickRedirect? = null
            }

            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 2874).isSupported) {
                    return
                }
                tabView.viewModel?.selectTab(song)
            }
        }
    }
}
