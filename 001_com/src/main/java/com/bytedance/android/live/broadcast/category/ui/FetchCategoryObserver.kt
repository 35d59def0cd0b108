/*
 * Reacts to a category fetch result by loading the current scene's categories into the fragment's
 * pager adapter and ending the loading state. The list is read from mCategoryViewModel.categoryMap
 * rather than from the result passed in. The result itself only decides whether the
 * network-failure path runs.
 */
package com.bytedance.android.live.broadcast.category.ui

import com.bytedance.android.live.broadcast.R

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import com.bytedance.android.live.broadcast.model.Category
import com.bytedance.android.live.broadcast.model.BroadcastScene
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.HashMap

/**
 * @param fragment PreviewCategorySelectFragment
 *
 */
class FetchCategoryObserver(private val fragment: PreviewCategorySelectFragment) : Observer<HashMap<BroadcastScene, List<Category>?>> {
    override fun onChanged(result: HashMap<BroadcastScene, List<Category>?>?) {

        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 1272).isSupported) {
            return
        }
        // A second check gives the fragment's own redirect the chance to handle the update
        // instead.
        if (PatchProxy.proxy(arrayOf<Any?>(result), fragment, PreviewCategorySelectFragment.changeQuickRedirect, false, 1303).isSupported) {
            return
        }
        run {
            val categories = fragment.mCategoryViewModel.categoryMap.value?.get(fragment.scene)
            // If the scene has no entry, the pager keeps its old pages.
            if (categories != null) {
                fragment.mPagerAdapter.categories.clear()
                fragment.mPagerAdapter.categories.addAll(categories)
                fragment.mPagerAdapter.notifyDataSetChanged()
            }
            // Loading ends on every path, including a failed fetch.
            fragment.setLoading(false)
            // A null result is treated as a network failure: the snackbar container is hidden and
            // a toast is shown.
            if (result == null) {
                UIUtils.setViewVisibility(fragment.view?.findViewById<CoordinatorLayout>(R.id.snackbar), View.GONE)
                ToastUtils.showToast(R.string.ttlive_network_unavailable)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
