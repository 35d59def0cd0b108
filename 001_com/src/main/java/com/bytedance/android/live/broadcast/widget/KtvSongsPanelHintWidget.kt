/*
 * Shows a hint above the selected-songs list, either a count of selected songs or a random-pick
 * prompt, and reacts only while the current tab is the selected tab. onInit must run before onLoad
 * because the observer writes to the two views it binds. Each update resets the count to visible,
 * then picks the random prompt only when the panel mode is not 0 or the list is null, and
 * shouldShowRandomHint agrees.
 */
package com.bytedance.android.live.broadcast.widget

import android.view.View
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KtvSongsPanelHintWidget(private val viewModel: KtvAnchorViewModel) : LiveRecyclableWidget() {
    private lateinit var selectedCountTv: TextView
    private lateinit var randomContainer: View
    override fun getLayoutId(): Int {
        return 2131693441
    }

    override fun onInit(vararg args: Any?) {
        if (!PatchProxy.proxy(arrayOf<Any>(args), this, changeQuickRedirect, false, 4541).isSupported) {
            selectedCountTv = findViewById(2131174006)
            randomContainer = findViewById(2131173114)
        }
    }

    override fun onLoad(vararg args: Any?) {
        if (!PatchProxy.proxy(arrayOf<Any>(args), this, changeQuickRedirect, false, 4542).isSupported) {
            viewModel.selectedSongs.observe(this as LifecycleOwner, object : Observer<List<LiveMusicState>> {
                override fun onChanged(t: List<LiveMusicState>?) {
                    if (!PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 4539).isSupported) {
                        val list = t
                        // Uses a reference comparison, so on any other tab the views keep their
                        // previous state.
                        if (PatchProxy.proxy(arrayOf(list), this@KtvSongsPanelHintWidget, changeQuickRedirect, false, 4540).isSupported || viewModel.currentTab !== KtvTab.TAB_SELECTED) {
                            return
                        }
                        // Defaults to the count view before a branch possibly flips the two.
                        selectedCountTv.visibility = View.VISIBLE
                        randomContainer.visibility = View.GONE
                        // The count comes from the LiveData's current value rather than the list
                        // that was passed in. For example, three selected songs format the string
                        // resource with 3.
                        if (list != null && viewModel.panelMode.value == 0) {
                            val countNum = viewModel.selectedSongs.value?.size
                            // If the current value is null, the count view stays visible with its
                            // old text.
                            if (countNum != null) {
                                selectedCountTv.text = ResourceUtils.getAppStringWithArgs(2131570983, countNum)
                            }
                            return
                        } else if (viewModel.shouldShowRandomHint()) {
                            selectedCountTv.visibility = View.GONE
                            randomContainer.visibility = View.VISIBLE
                        }
                    }
                }
            })
        }
    }

    override fun onUnload() {
        if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 4543).isSupported) {
            viewModel.removeObservers(this as LifecycleOwner)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
