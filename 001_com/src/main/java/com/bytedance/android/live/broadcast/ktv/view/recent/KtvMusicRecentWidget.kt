/*
 * Shows the anchor's recently used songs in a list view and lets the clear button reset the view
 * model's page index to 0. onInit looks up the clear button and the list view, and hands the
 * shared view model to the list. onLoad subscribes to recentMusicList and musicListChanged, then
 * asks the view model to load recent music. New lists reach the view through onRecentMusicChanged,
 * and change signals trigger a refresh. onUnload calls removeObservers on the view model with this
 * widget as the argument.
 */
package com.bytedance.android.live.broadcast.ktv.view.recent

import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.android.live.broadcast.ktv.view.common.KtvMusicListView
import com.bytedance.android.live.broadcast.ktv.viewmodel.KtvAnchorViewModelV2
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KtvMusicRecentWidget(val viewModel: KtvAnchorViewModelV2) : LiveRecyclableWidget(),
    View.OnClickListener {
    var musicListView: KtvMusicListView? = null
    private var clearButton: View? = null

    override fun getLayoutId(): Int {
        return 2131693401
    }

    override fun onInit(os: Array<Any?>?) {
        // When PatchProxy reports the call as supported, the rest of the method is skipped. The
        // same guard opens every method in these files, each with its own number.
        if (PatchProxy.proxy(arrayOf<Any?>(os),this, robustPatchRedirect, false,2887).isSupported) return
        this.clearButton = contentView.findViewById(2131170545)
        // findViewById returns null when the id is missing from the inflated layout, which is why
        // both fields are nullable and are used through safe calls.
        this.musicListView = contentView.findViewById(2131173203)
        this.musicListView?.setViewModel(this.viewModel)
        this.clearButton?.setOnClickListener(this)
    }

    override fun onLoad(os: Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(os),this, robustPatchRedirect, false,2888).isSupported) return
        // Passing the widget as the LifecycleOwner ties each observer to the widget's lifecycle,
        // so LiveData delivers values only while the widget is active.
        this.viewModel.recentMusicList.observe(this, object :
            Observer<ArrayList<LiveMusicState>?> {
            private var robustPatchRedirect: ChangeQuickRedirect? = null
            override fun onChanged(it: ArrayList<LiveMusicState>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(it),this,robustPatchRedirect,false,2885).isSupported) return
                this@KtvMusicRecentWidget.onRecentMusicChanged(it)
            }
        })
        this.viewModel.musicListChanged.observe(this, object :
            Observer<Boolean?> {
            private var robustPatchRedirect: ChangeQuickRedirect? = null
            override fun onChanged(it: Boolean?) {
                if (PatchProxy.proxy(arrayOf<Any?>(it),this,robustPatchRedirect,false,2886).isSupported) return
                // Every emission triggers a refresh, whether it is true, false or null, because
                // the Boolean value itself is never read.
                this@KtvMusicRecentWidget.musicListView?.refresh()
            }
        })
        this.viewModel.loadRecentMusic()
    }

    private fun onRecentMusicChanged(list: ArrayList<LiveMusicState>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(list),this,robustPatchRedirect,false,2891).isSupported) return
        // A null emission leaves the list view showing whatever it had before, rather than
        // clearing it.
        if (list == null) {
            return
        }
        // The string "recently" is passed along with the list as a label for where these songs
        // came from.
        this.musicListView?.setMusicList(list, "recently")
    }

    override fun onUnload() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, robustPatchRedirect, false, 2889).isSupported) return
        this.viewModel.removeObservers(this)
    }

    override fun onClick(view: View?) {
        // The guard and the id check are combined, so the page index is reset only when PatchProxy
        // declines the call and the clicked view carries the clear button's id.
        if (!PatchProxy.proxy(arrayOf<Any?>(view),this,robustPatchRedirect,false,2890).isSupported && view?.id == 2131170545) {
            this.viewModel.pageIndex.setValue(Integer.valueOf(0))
        }
    }

    companion object {
        @JvmField
        var robustPatchRedirect: ChangeQuickRedirect? = null
    }
}
