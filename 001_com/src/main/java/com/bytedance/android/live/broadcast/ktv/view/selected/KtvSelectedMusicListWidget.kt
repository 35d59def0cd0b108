/*
 * Shows the anchor's selected KTV song list with a count title, an empty state and a back control,
 * driven by the view model's LiveData. onInit binds the views and builds the adapter. onLoad
 * observes the selected list and the list mode, then wires the RecyclerView and styles the empty
 * state. onUnload hands the widget back to the view model's removeObservers. List changes feed the
 * adapter and switch between list and empty view, while mode changes only rewrite the count title.
 */
package com.bytedance.android.live.broadcast.ktv.view.selected

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.ktv.viewmodel.KtvAnchorViewModelV2
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.android.live.broadcast.viewmodel.ktv.KtvAnchorViewModel
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KtvSelectedMusicListWidget(val viewModel: KtvAnchorViewModelV2) : LiveRecyclableWidget(), View.OnClickListener {
    private lateinit var mMusicList: RecyclerView
    private lateinit var mLeftBack: ImageView
    private lateinit var mMusicCount: TextView
    lateinit var mMusicListAdapter: SelectedMusicAdapter
    private lateinit var mEmptyView: View
    private lateinit var mEmptyImageView: ImageView
    private lateinit var mEmptyHintPhase1: TextView
    private lateinit var mEmptyHintPhase2: TextView

    override fun getLayoutId(): Int = 2131693403

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Must run before onLoad: every lateinit view and the adapter are assigned here, and reading
     * any of them earlier throws.
     */
    override fun onInit(vararg args: Any?) {
        if (PatchProxy.proxy(arrayOf(args), this, changeQuickRedirect, false, 2944).isSupported) {
            return
        }
        mMusicList = findViewById(2131174012)
        mLeftBack = findViewById(2131170545)
        mMusicCount = findViewById(2131174011)
        mLeftBack.setOnClickListener(this)
        mMusicListAdapter = SelectedMusicAdapter(context, this.viewModel)
        mEmptyView = findViewById(2131167875)
        mEmptyImageView = findViewById(2131167857)
        mEmptyHintPhase1 = findViewById(2131167861)
        mEmptyHintPhase2 = findViewById(2131167862)
    }

    /**
     * Both observers use the widget itself as LifecycleOwner. The selected list is read through a
     * cast that needs the view model to also be a KtvAnchorViewModel.
     */
    override fun onLoad(vararg args: Any?) {
        if (PatchProxy.proxy(arrayOf(args), this, changeQuickRedirect, false, 2945).isSupported) {
            return
        }

        (viewModel as KtvAnchorViewModel).selectedMusicList.observe(this as LifecycleOwner, object : Observer<List<LiveMusicState>> {
            override fun onChanged(t: List<LiveMusicState>?) {
                if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 2941).isSupported) {
                    return
                }
                this@KtvSelectedMusicListWidget.onSelectedMusicListChanged(t)
            }
        })
        this.viewModel.musicListMode.observe(this as LifecycleOwner, object : Observer<Int> {
            override fun onChanged(t: Int?) {
                if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 2942).isSupported) {
                    return
                }
                this@KtvSelectedMusicListWidget.onMusicListModeChanged(t)
            }
        })
        val linearLayoutManager = LinearLayoutManager(context)
        mMusicList.layoutManager = linearLayoutManager
        mMusicList.adapter = mMusicListAdapter
        // Both empty-state hints share one text colour; the image and both texts are fixed
        // resources applied on every load.
        mEmptyHintPhase1.setTextColor(context.resources.getColor(2131626835))
        mEmptyHintPhase2.setTextColor(context.resources.getColor(2131626835))
        mEmptyImageView.setImageResource(2130843896)
        mEmptyHintPhase1.text = ResourceUtils.getAppString(2131570944)
        mEmptyHintPhase2.text = ResourceUtils.getAppString(2131570945)
    }

    /** The page shows: the list as it is now. */
    fun accept() = onSelectedMusicListChanged((viewModel as KtvAnchorViewModel).selectedMusicList.value)

    override fun onUnload() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2946).isSupported) {
            return
        }
        // This is the counterpart of the two observe calls made in onLoad.
        viewModel.removeObservers(this)
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 2948).isSupported) {
            return
        }
        // A null view ends the click. Only the back image's id is handled, and it sets the shared
        // currentPage value to 0.
        val id = v?.id ?: return

        if (id == 2131170545) {
            viewModel.currentPage.value = 0
        }
    }

    /**
     * A null list counts as size 0 and, like an empty list, hides the count and the RecyclerView
     * and shows the empty view; the adapter still receives the null. Example: three songs in mode
     * 0 give a count of 3 and a visible list.
     */
    private fun onSelectedMusicListChanged(list: List<LiveMusicState>?) {
        if (PatchProxy.proxy(arrayOf(list), this, changeQuickRedirect, false, 2949)
            .isSupported
        ) {
            return
        }

        // The count title is only shown outside modes 1 and 2
        val intValue = viewModel.musicListMode.value
        if (intValue == null || intValue.toInt() != 1) {
            val intValue2 = viewModel.musicListMode.value
            if (intValue2 == null || intValue2.toInt() != 2) {
                mMusicCount.text = ResourceUtils.getAppStringWithArgs(2131570983, list?.size ?: 0)
            }
        }
        mMusicListAdapter.setData(list)
        if (list.isNullOrEmpty()) {
            mMusicCount.visibility = View.GONE
            mMusicList.visibility = View.GONE
            mEmptyView.visibility = View.VISIBLE
        } else {
            mMusicCount.visibility = View.VISIBLE
            mMusicList.visibility = View.VISIBLE
            mEmptyView.visibility = View.GONE
        }
    }

    private fun onMusicListModeChanged(mode: Int?) {
        if (PatchProxy.proxy(arrayOf(mode), this, changeQuickRedirect, false, 2943).isSupported) {
            return
        }

        // Mode 0 writes the count from the current selected list, using 0 when that LiveData has
        // no value.
        if (mode != null && mode.toInt() == 0) {
            val size = (viewModel as KtvAnchorViewModel).selectedMusicList.value?.size ?: 0
            mMusicCount.text = ResourceUtils.getAppStringWithArgs(2131570983, size)
            return
        }
        // Modes 1 and 2 fall through to the fixed title below, while null or any other mode, such
        // as 3, returns without touching the title. For mode 2, the value is neither 1 nor null,
        // and it equals 2, so no return fires.
        if (mode == null || mode.toInt() != 1) {
            if (mode == null) {
                return
            }
            if (mode.toInt() != 2) {
                return
            }
        }
        mMusicCount.text = ResourceUtils.getAppString(2131570986)
    }
}
