/*
 * Shows a horizontal strip of song labels from the view model and hides the whole widget when
 * there are no labels or the active tab is not the recommend tab. onInit binds the RecyclerView to
 * an adapter that starts empty; onLoad then registers three LiveData observers, and onUnload
 * removes them. The label observer and the tab observer share hasLabels, so the tab observer's
 * visibility choice depends on the last label list received. When the panel mode becomes 0, the
 * first visible label holder is marked selected.
 */
package com.bytedance.android.live.broadcast.widget

import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.live.broadcast.draw.KtvSongsLabelAdapter
import com.bytedance.android.live.broadcast.draw.KtvSongsLabelViewHolder
import com.bytedance.android.live.broadcast.model.KtvSong
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KtvSongsLabelListWidget(private val viewModel: KtvAnchorViewModel) : LiveRecyclableWidget() {
    /**
     * Starts with no labels; its contents are swapped wholesale by replaceLabels each time the
     * label list changes.
     */
    private val adapter = KtvSongsLabelAdapter(viewModel, arrayListOf())
    lateinit var labelRv: RecyclerView
    /**
     * Records whether the last label list was non-empty, so switching back to the recommend tab
     * never reveals an empty strip.
     */
    private var hasLabels = false
    override fun getLayoutId(): Int {
        return 2131693440
    }

    override fun onInit(vararg args: Any?) {
        // Each body runs only when PatchProxy reports the call unhandled; a supported patch
        // replaces the whole body.
        if (!PatchProxy.proxy(arrayOf<Any>(args), this, changeQuickRedirect, false, 4522).isSupported) {
            labelRv = findViewById(2131169151)
            // Keeps up to 16 off-screen label views attached before they go to the recycled pool.
            labelRv.setItemViewCacheSize(16)
            labelRv.isNestedScrollingEnabled = false
            labelRv.layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            labelRv.adapter = adapter
        }
    }

    override fun onLoad(vararg args: Any?) {
        if (!PatchProxy.proxy(arrayOf<Any>(args), this, changeQuickRedirect, false, 4523).isSupported) {
            viewModel.labelList.observe(this as LifecycleOwner, object : Observer<List<KtvSong>> {
                override fun onChanged(t: List<KtvSong>?) {
                    if (!PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 4518).isSupported) {
                        val list = t
                        // A second proxy check, with the widget as receiver, can cancel the label
                        // handling entirely.
                        if (PatchProxy.proxy(arrayOf(list), this@KtvSongsLabelListWidget, changeQuickRedirect, false, 4521).isSupported) {
                            return
                        }
                        // Null and empty lists are treated alike: the widget is hidden and the
                        // adapter cleared, so old labels never linger.
                        if (list != null && list.isNotEmpty()) {
                            hasLabels = true
                            contentView.visibility = View.VISIBLE
                            adapter.replaceLabels(list)
                            return
                        } else {
                            hasLabels = false
                            contentView.visibility = View.GONE
                            adapter.replaceLabels(arrayListOf())
                            return
                        }
                    }
                }
            })
            viewModel.tabChanged.observe(this as LifecycleOwner, object : Observer<KtvTab> {
                override fun onChanged(ktvTab: KtvTab?) {
                    if (!PatchProxy.proxy(arrayOf(ktvTab), this, changeQuickRedirect, false, 4519).isSupported) {
                        if (PatchProxy.proxy(arrayOf(ktvTab), this@KtvSongsLabelListWidget, changeQuickRedirect, false, 4526).isSupported) {
                            return
                        }
                        // Shows the strip only for the recommend tab with labels present; any
                        // other tab, or null, hides it. For example, labels loaded while the tab
                        // is the selected tab still leaves it GONE.
                        if (ktvTab == KtvTab.TAB_SELECT_RECOMMEND && hasLabels) {
                            contentView.visibility = View.VISIBLE
                            return
                        }
                        contentView.visibility = View.GONE
                    }
                }
            })
            viewModel.panelMode.observe(this as LifecycleOwner, object : Observer<Int> {
                override fun onChanged(t: Int?) {
                    // Only a non-null mode equal to 0 triggers selection; other modes leave the
                    // labels untouched.
                    if (!PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 4520).isSupported && t != null && t == 0) {
                        // Patchable read of labelRv
                        val proxyResult = PatchProxy.proxy(arrayOf<Any>(this@KtvSongsLabelListWidget), null, changeQuickRedirect, true, 4525)
                        val recyclerView = if (proxyResult.isSupported) proxyResult.result as RecyclerView else labelRv
                        // Returns null when position 0 is not laid out, and the type check below
                        // then selects nothing.
                        val holder = recyclerView.findViewHolderForAdapterPosition(0)
                        if (holder is KtvSongsLabelViewHolder) {
                            holder.setLabelSelected(true)
                        }
                    }
                }
            })
        }
    }

    override fun onUnload() {
        if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 4524).isSupported) {
            // Uses the same owner passed to the observe calls in onLoad.
            viewModel.removeObservers(this as LifecycleOwner)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
