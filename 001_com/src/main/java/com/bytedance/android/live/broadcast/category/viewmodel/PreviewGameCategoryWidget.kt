/*
 * Keeps the game-scene category picker of the start-live preview in step with shared view models
 * and stored preferences. A selection arrives through selectedGameCategory and runs
 * setSelectedCategory. That method rebuilds a recent list of up to two entries, stores it as JSON
 * and posts it. It also pushes a bound challenge and the category into StartLiveViewModel.
 * onCategoriesChanged checks the recent list against a fresh category map, and onWidgetReady
 * relies on the observer registered in onCreate to route its posted entry through
 * setSelectedCategory.
 */
package com.bytedance.android.live.broadcast.category.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.GsonProvider
import com.bytedance.android.live.broadcast.model.LiveChallenge
import com.bytedance.android.live.broadcast.model.BroadcastScene
import com.bytedance.android.live.broadcast.model.Category
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.live.core.widget.bubble.BubbleView
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.lazy.LazyUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PreviewGameCategoryWidget : PreviewCategoryWidget(BroadcastScene.GAME) {

    private var bubble: BubbleView? = null
    /**
     * Scoped to the hosting FragmentActivity, so it is the StartLiveViewModel the rest of the
     * preview screen shares; the cast throws if the context is not a FragmentActivity.
     */
    private val viewModel by LazyUtils.lazy {
        ViewModelProviders.of(this@PreviewGameCategoryWidget.context as FragmentActivity).get(StartLiveViewModel::class.java)
    }

    private val getViewModel: StartLiveViewModel
        get() {
            // When the Robust patch proxy reports the call as supported, its result replaces the
            // lazily created view model.
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1347)
            return if (result.isSupported) result.result as StartLiveViewModel else viewModel
        }

    override fun setSelectedCategory(category: Category?) {
        if (PatchProxy.proxy(arrayOf(category), this, changeQuickRedirect, false, 1352).isSupported) {
            return
        }
        super.setSelectedCategory(category)
        category ?: return

        // The recent-list update has its own proxy check, so it can be replaced alone while the
        // challenge handling below still runs.
        if (!PatchProxy.proxy(arrayOf(category), this, changeQuickRedirect, false, 1350).isSupported) {
            val categories = categoryViewModel.recentGameCategoryNode.value
            val newValue = mutableListOf<Category>()
            newValue.add(category)
            // Keep the new selection plus the first earlier category that differs from it
            categories?.let {
                // For example, recent [A, B, C] and a new pick of B give [B, A]; picking A with
                // recent [A] gives just [A], so the list never exceeds two entries.
                for (previous in it) {
                    if (previous.categoryId != category.categoryId) {
                        newValue.add(previous)
                        break
                    }
                }
            }
            LivePluginProperties.LIVE_BROADCAST_GAME_CATEGORY.setValue(GsonProvider.getGson().toJson(newValue))
            categoryViewModel.recentGameCategoryNode.postValue(newValue)
        }

        val challengeId = category.challengeIdStr
        val challengeName = category.challengeName
        // A challenge is bound only when both id and name are non-empty; isCategoryBind marks it
        // as coming from the category rather than from a separate choice.
        if (challengeId != null && challengeId.isNotEmpty() && challengeName != null && challengeName.isNotEmpty()) {
            val item = LiveChallenge(challengeId, challengeName)
            item.isCategoryBind = true
            getViewModel.liveStopState.postValue(item)
            getViewModel.broadcastConfig.postValue(category)
        } else {
            val liveStop = getViewModel.liveStopState.value
            // Only a category-bound challenge is cleared, so picking a category without a
            // challenge leaves a separately chosen challenge in place.
            if (liveStop != null && liveStop.isCategoryBind) {
                getViewModel.liveStopState.postValue(null)
            }
            getViewModel.broadcastConfig.postValue(category)
        }
    }

    override fun onRoomInfoChanged(roomMode: LiveMode?) {
        if (PatchProxy.proxy(arrayOf(roomMode), this, changeQuickRedirect, false, 1346).isSupported) {
            return
        }
        super.onRoomInfoChanged(roomMode)
        // In screen recording mode, game categories are fetched only when the map is null or
        // empty; otherwise the loaded map is reused.
        if (roomMode == LiveMode.SCREEN_RECORD) {
            val categoryMap = categoryViewModel.categoryMap.value
            if (categoryMap == null || categoryMap.isEmpty()) {
                loadCategories(BroadcastScene.GAME)
            }
        } else {
            bubble?.dismiss()
        }
    }

    override fun onCategoriesChanged(newValue: HashMap<BroadcastScene, List<Category>?>?) {
        if (PatchProxy.proxy(arrayOf(newValue), this, changeQuickRedirect, false, 1351).isSupported) {
            return
        }
        if (newValue == null) return
        val categories = newValue[categoryScene] ?: return
        if (categories.isEmpty()) return
        val currentCategories = categoryViewModel.recentGameCategoryNode.value ?: return
        if (currentCategories.isEmpty()) return
        var shouldRefresh = false
        val refreshCategories = mutableListOf<Category>()
        for (category in currentCategories) {
            // Entries with a null id are skipped and so drop out, but that only takes effect if
            // another entry forces a refresh.
            val categoryId = category.categoryId ?: continue
            val newCategory = findCategoryById(categoryId, categories)
            // A recent category missing from the new list is kept but marked isRemoved; one still
            // present but not choosable is swapped for the fresh copy so its current flags show.
            if (newCategory == null) {
                category.isRemoved = true
                shouldRefresh = true
                refreshCategories.add(category)
            } else if (!newCategory.canChoose) {
                shouldRefresh = true
                refreshCategories.add(newCategory)
            } else {
                refreshCategories.add(category)
            }
        }
        // refreshCategories cannot be empty here, since every branch that sets shouldRefresh also
        // adds an entry, so index 0 exists.
        if (shouldRefresh) {
            LivePluginProperties.LIVE_BROADCAST_GAME_CATEGORY.setValue(GsonProvider.getGson().toJson(refreshCategories))
            categoryViewModel.recentGameCategoryNode.postValue(refreshCategories)
            categoryViewModel.selectedCategory.postValue(refreshCategories[0])
        }
    }

    override fun onWidgetReady() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1349).isSupported) {
            return
        }
        val categories = categoryViewModel.recentGameCategoryNode.value ?: return
        if (categories.isEmpty()) return
        // Posting the newest recent entry makes the onCreate observer run setSelectedCategory for
        // it, restoring the last choice.
        categoryViewModel.selectedGameCategory.postValue(categories[0])
    }

    override fun onCreate() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1348).isSupported) {
            return
        }
        super.onCreate()
        // 选中分类
        categoryViewModel.selectedGameCategory.observe(this, Observer<Category> {
            setSelectedCategory(it)
        })
        startLiveEventViewModel.getViewerLiveData().observe(this, Observer { integer -> this.onCategoryAction(integer) })

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
