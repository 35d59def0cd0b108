/*
 * Keeps the video-scene category picker of the start-live preview in step with shared view models
 * and stored preferences. A selection posted to selectedCategory reaches setSelectedCategory. That
 * method rebuilds a recent list of up to two entries, stores it as JSON in
 * LIVE_BROADCAST_VIDEO_CATEGORY and posts it to recentVideoCategoryNode. It also writes the
 * category id and title into the room extra. onCategoriesChanged reconciles that list against
 * freshly loaded categories, and onWidgetReady reselects its first entry once the observer from
 * onCreate is in place.
 */
package com.bytedance.android.live.broadcast.category.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.GsonProvider
import com.bytedance.android.live.broadcast.model.BroadcastScene
import com.bytedance.android.live.broadcast.model.Category
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.lazy.LazyUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PreviewVideoCategoryWidget : PreviewCategoryWidget(BroadcastScene.VIDEO) {

    /**
     * Shared with the hosting FragmentActivity; the cast throws if the context is not one.
     */
    private val viewModel by LazyUtils.lazy {
        ViewModelProviders.of(this.context as FragmentActivity)
            .get(StartLiveViewModel::class.java)
    }

    private val getViewModel: StartLiveViewModel
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1357)
            return if (result.isSupported) result.result as StartLiveViewModel else viewModel
        }

    override fun setSelectedCategory(category: Category?) {
        if (PatchProxy.proxy(arrayOf(category), this, changeQuickRedirect, false, 1362).isSupported) {
            return
        }
        super.setSelectedCategory(category)
        category ?: return

        // Only the recent-list update sits behind this second proxy check; the room extra update
        // below runs either way.
        if (!PatchProxy.proxy(arrayOf(category), this, changeQuickRedirect, false, 1360).isSupported) {
            val categories = categoryViewModel.recentVideoCategoryNode.value
            val newValue = mutableListOf<Category>()
            newValue.add(category)
            // Keep the new selection plus the first earlier category that differs from it
            categories?.let {
                // Recent [A, B] and a new pick of C give [C, A], and re-picking A then gives [A,
                // C].
                for (previous in it) {
                    if (previous.categoryId != category.categoryId) {
                        newValue.add(previous)
                        break
                    }
                }
            }
            LivePluginProperties.LIVE_BROADCAST_VIDEO_CATEGORY.setValue(GsonProvider.getGson().toJson(newValue))
            categoryViewModel.recentVideoCategoryNode.postValue(newValue)
        }

        val roomExtra = getViewModel.roomExtra.value
        // The room extra is changed in place and posted back; if it is null, null is posted and
        // nothing is written.
        roomExtra?.mCategoryId = category.categoryId.toString()
        roomExtra?.mCategoryName = category.title
        getViewModel.roomExtra.postValue(roomExtra)
    }

    override fun onRoomInfoChanged(roomMode: LiveMode?) {
        if (PatchProxy.proxy(arrayOf(roomMode), this, changeQuickRedirect, false, 1356).isSupported) {
            return
        }
        super.onRoomInfoChanged(roomMode)
        // The != false test is true when the map is null, has no entry for the scene, or holds an
        // empty list, so for example a null map outside screen recording triggers a load.
        if (roomMode != LiveMode.SCREEN_RECORD && categoryViewModel.categoryMap.value?.get(mCategoryScene)?.isEmpty() != false) {
            loadCategories(BroadcastScene.VIDEO)
        }
    }

    override fun onCategoriesChanged(newValue: HashMap<BroadcastScene, List<Category>?>?) {
        if (PatchProxy.proxy(arrayOf(newValue), this, changeQuickRedirect, false, 1361).isSupported) {
            return
        }
        if (newValue == null) return
        val categories = newValue[mCategoryScene] ?: return
        if (categories.isEmpty()) return
        val currentCategories = categoryViewModel.recentVideoCategoryNode.value ?: return

        if (currentCategories.isEmpty()) return
        val refreshCategories = mutableListOf<Category>()
        var dirty = false
        for (category in currentCategories) {
            // Entries with a null id are dropped, which only sticks if another entry sets dirty.
            val categoryId = category.categoryId ?: continue
            val newCategory = findCategoryById(categoryId, categories)
            // Vanished categories stay but are marked isRemoved; unselectable ones are replaced by
            // the fresh copy.
            if (newCategory == null) {
                category.isRemoved = true
                dirty = true
                refreshCategories.add(category)
            } else if (newCategory.canChoose) {
                refreshCategories.add(category)
            } else {
                dirty = true
                refreshCategories.add(newCategory)
            }
        }
        if (dirty) {
            LivePluginProperties.LIVE_BROADCAST_VIDEO_CATEGORY.setValue(GsonProvider.getGson().toJson(refreshCategories))
            categoryViewModel.recentVideoCategoryNode.postValue(refreshCategories)
            // The list is non-empty when dirty, since each dirty branch adds an entry; its head
            // becomes the selection and re-enters setSelectedCategory through the onCreate
            // observer.
            categoryViewModel.selectedCategory.postValue(refreshCategories[0])
        }
    }

    override fun onWidgetReady() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1359).isSupported) {
            return
        }
        val categories = categoryViewModel.recentVideoCategoryNode.value ?: return
        if (categories.isEmpty()) return
        // Reselects the newest recent category, which runs setSelectedCategory and fills the room
        // extra.
        categoryViewModel.selectedCategory.postValue(categories[0])
    }

    override fun onCreate() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1358).isSupported) {
            return
        }
        super.onCreate()
        // 选中分类
        categoryViewModel.selectedCategory.observe(this, Observer<Category> {
            setSelectedCategory(it)
        })

        startLiveEventViewModel.getViewerLiveData().observe(this, Observer { integer -> this.onCategoryAction(integer) })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
