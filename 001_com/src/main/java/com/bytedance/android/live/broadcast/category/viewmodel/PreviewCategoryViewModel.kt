package com.bytedance.android.live.broadcast.category.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.android.live.broadcast.model.BroadcastScene
import com.bytedance.android.live.broadcast.model.Category

/**
 * The category choice of the start-live preview, shared by the category bar widgets, the category
 * dialog and its pages (scoped to the activity): the categories of each scene as loaded, the
 * recent choices of each scene, the chosen one, and the requests and events between them.
 */
class PreviewCategoryViewModel : ViewModel() {
    /** The categories the server lists, by scene; a scene whose load failed maps to null. */
    val categoryMap = MutableLiveData<HashMap<BroadcastScene, List<Category>?>>(HashMap())

    /** A scene whose categories are to be loaded (its bar widget loads them). */
    val categorySceneRequest = MutableLiveData<BroadcastScene>()

    /**
     * The chosen category. The category pages post the choice of the video scene as
     * selectedVideoCategory and the bar widgets take it as selectedCategory: one value.
     */
    val selectedCategory = MutableLiveData<Category>()
    val selectedVideoCategory: MutableLiveData<Category>
        get() = selectedCategory
    val selectedGameCategory = MutableLiveData<Category>()

    /** The last categories chosen, newest first, as kept between broadcasts. */
    val recentVideoCategoryNode = MutableLiveData<List<Category>>()
    val recentGameCategoryNode = MutableLiveData<List<Category>>()
    val gameCategoryHistory = MutableLiveData<List<Category>>()

    /** Where the category dialog was opened from, for the choice's event. */
    val enterFrom = MutableLiveData<String>()

    /** The search page was left (its scene), and the dialog was asked to open. */
    val cancelSearchEvent = MutableLiveData<BroadcastScene>()
    val openEvent = MutableLiveData<Int>()

    /** The search page was asked for, and a scene was chosen (which closes the search page). */
    private val showSearchEvent = MutableLiveData<Int>()
    private val selectedScene = MutableLiveData<BroadcastScene>()

    fun getShowSearchEvent(): MutableLiveData<Int> = showSearchEvent

    fun getSelectedScene(): MutableLiveData<BroadcastScene> = selectedScene
}
