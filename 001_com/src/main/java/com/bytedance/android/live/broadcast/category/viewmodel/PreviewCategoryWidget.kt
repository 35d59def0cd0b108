/*
 * Shows a tappable strip for picking a live-broadcast category and keeps the category list for one
 * broadcast scene loaded into a shared view model. Three view models are created lazily from the
 * hosting FragmentActivity, so the widget's context must be a FragmentActivity before any of them
 * is first read. onCreate sets a click handler that opens the category dialog and subscribes to
 * the room type, the scene-to-categories map and scene load requests. Subclasses react through the
 * open hooks and onWidgetReady, which runs last. A load request for this widget's scene fetches
 * categories from the network and writes them into the shared map under mCategoryScene.
 */
package com.bytedance.android.live.broadcast.category.viewmodel

import com.bytedance.android.live.broadcast.R

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.android.live.GsonProvider
import com.bytedance.android.live.broadcast.accessibility.DefaultServiceProvider
import com.bytedance.android.live.broadcast.category.ui.PreviewCategoryDialog
import com.bytedance.android.live.broadcast.model.BroadcastScene
import com.bytedance.android.live.broadcast.model.Category
import com.bytedance.android.live.broadcast.preview.PreviewCategoryProvider
import com.bytedance.android.live.broadcast.preview.StartLiveEventViewModel
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.user.BaseObserver
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.lazy.LazyUtils
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.sdk.widgets.LiveWidget
import io.reactivex.android.schedulers.AndroidSchedulers

//选择直播分类的长条
abstract class PreviewCategoryWidget(val mCategoryScene: BroadcastScene):
    LiveWidget() {

    private var categoryDialog: PreviewCategoryDialog? = null

    /**
     * Taken from the activity's ViewModelProvider, so every widget in the same activity shares
     * this instance and its categoryMap.
     */
    private val categoryViewModelLazy = LazyUtils.lazy {
        ViewModelProviders.of(context as FragmentActivity).get(
            PreviewCategoryViewModel::class.java)
    }

    val categoryViewModel: PreviewCategoryViewModel
        get() = categoryViewModelLazy.value

    private val startLiveViewModelLazy = LazyUtils.lazy {
        ViewModelProviders.of(context as FragmentActivity).get(
            StartLiveViewModel::class.java)
    }

    internal val mStartLiveViewModel: StartLiveViewModel
        get() = startLiveViewModelLazy.value

    private val startLiveEventViewModelLazy = LazyUtils.lazy {
        ViewModelProviders.of(context as FragmentActivity).get(
            StartLiveEventViewModel::class.java)
    }

    val startLiveEventViewModel: StartLiveEventViewModel
        get() = startLiveEventViewModelLazy.value

    abstract fun onWidgetReady()

    /** The widget's scene, as the game category widget names it. */
    val categoryScene: BroadcastScene get() = mCategoryScene

    override fun getLayoutId(): Int = R.layout.layout_preview_category_widget

    override fun onCreate() {
        super.onCreate()
        this.containerView.setOnClickListener {
            // Records the click time before the dialog opens. Action 1 skips the history-clearing
            // branch of onCategoryAction.
            mStartLiveViewModel.duration.value = System.currentTimeMillis()
            onCategoryAction(1)
            EventTracker.getInstance().sendLog("livesdk_category_entrance_click")
        }
        mStartLiveViewModel.roomType.observe(this as LifecycleOwner, Observer { t -> onRoomInfoChanged(t) })
        categoryViewModel.categoryMap.observe(this as LifecycleOwner, Observer { map -> onCategoriesChanged(map) })
        // Every widget observes the same request stream, and loadCategories ignores requests for
        // other scenes.
        categoryViewModel.categorySceneRequest.observe(this as LifecycleOwner, Observer { e -> loadCategories(e) })
        // Called only after all three observers are registered, so values a subclass posts here
        // reach the handlers above.
        this.onWidgetReady()
    }

    open fun onRoomInfoChanged(liveMode: LiveMode?) {
    }

    open fun onCategoriesChanged(categories: HashMap<BroadcastScene, List<Category>?>?) {
    }

    open fun setSelectedCategory(category: Category?) {
        if (category == null) {
            return
        }
        // Only a non-null category updates the label and closes any open dialog.
        this.contentView.findViewById<TextView>(R.id.category_selected).text = category.title
        this.categoryDialog?.dismiss()
        this.categoryDialog = null
    }

    fun onCategoryAction(action: Int?) {
        // Action 2 clears the current game selection before the dialog opens. The label is reset
        // to the default text, and every history entry with the selected id is removed. The
        // shortened list is saved as JSON and posted back. For example, history [A(5), B(7)] with
        // selected id 7 becomes [A(5)]. This happens even when the network check below then fails.
        if (action != null && action == 2) {
            val gameCategory = mStartLiveViewModel.broadcastConfig.value
            if (gameCategory != null) {
                mStartLiveViewModel.liveStopState.postValue(null)
                (this.contentView.findViewById(R.id.category_selected) as TextView).text = ResourceUtils.getAppString(R.string.category_default_text)
                val originList = categoryViewModel.gameCategoryHistory.value
                val newList = ArrayList<Category>()
                originList?.forEach {
                    if (it.categoryId != gameCategory.categoryId) {
                        newList.add(it)
                    }
                }
                LivePluginProperties.LIVE_BROADCAST_GAME_CATEGORY.setValue(GsonProvider.getGson().toJson(newList))
                categoryViewModel.gameCategoryHistory.postValue(newList)
            }
        }
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            ToastUtils.showToast(R.string.network_unavailable);
            return
        }
        if (this.context is FragmentActivity) {
            // Any dialog that is still showing is dismissed first. If the context is not a
            // FragmentActivity, nothing opens.
            if (this.categoryDialog != null) {
                this.categoryDialog?.dismiss()
                this.categoryDialog = null
            }
            this.categoryDialog = PreviewCategoryDialog()
            this.categoryDialog?.show((this.context as FragmentActivity).supportFragmentManager,
                "GameCategoryDialog")
        }
    }

    // 遇到带子分类的分类时，先在其子分类中查找，未找到则继续查找后续分类
    fun findCategoryById(categoryId: Long, categories: List<Category>?): Category? {
        // An id of 0 is treated as no selection. A null or empty list also returns null.
        if (categoryId == 0L || categories == null || categories.isEmpty()) {
            return null
        }
        for (category in categories) {
            // A category that has subcategories is searched through its children; if the id is
            // not found there, the search goes on with later siblings.
            if (category.subCategories != null && category.subCategories.isNotEmpty()) {
                val found = findCategoryById(categoryId, category.subCategories)
                if (found != null) {
                    return found
                }
                // A parent with non-empty subCategories is never returned itself, even when its
                // own id matches. For [P(children [C(3)]), D(9)], looking up 9 searches P's
                // children, fails, and then returns D.
                continue
            }
            if (category.categoryId != null && category.categoryId == categoryId) {
                return category
            }
        }
        return null
    }
/**
 *      判断需要的category类型（分区和游戏直播），通知各自的widget并接收其回调
 *      加载游戏分类和房间基础分区.
 */

    private val categoryCallback = object : BaseObserver<ApiResponse2<List<Category>>>() {

        // onSuccess and onNext store the data the same way. A response with null data leaves the
        // map untouched. The existing map is changed in place and then re-posted so that observers
        // fire. If the map was never set, the put is skipped and null is posted.
        override fun onSuccess(response: ApiResponse2<List<Category>>) {
            super.onSuccess(response)
            val categories = response.data
            if (categories != null) {
                val oldMap = categoryViewModel.categoryMap.value
                oldMap?.put(mCategoryScene, categories)
                categoryViewModel.categoryMap.postValue(oldMap)
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // On failure the scene's entry is set to null, so onCategoriesChanged sees the key
            // present with a null list rather than an absent key.
            val oldMap = categoryViewModel.categoryMap.value
            oldMap?.put(mCategoryScene, null)
            categoryViewModel.categoryMap.postValue(oldMap)
            com.bytedance.android.live.core.log.LiveLogger.logStackTrace(6, "StartLiveFragment", e.stackTrace)
        }

        override fun onNext(response: ApiResponse2<List<Category>>) {
            super.onNext(response)
            val categories = response.data
            if (categories != null) {
                val oldMap = categoryViewModel.categoryMap.value
                oldMap?.put(mCategoryScene, categories)
                categoryViewModel.categoryMap.postValue(oldMap)
            }
        }
    }

    fun loadCategories(scene: BroadcastScene?) {
        // Requests for another scene and requests made while offline return without loading
        // anything.
        if (scene != this.mCategoryScene) {
            return
        }
        if (!NetworkUtils.isNetworkAvailable(context as FragmentActivity)) {
            return
        }
        val service = DefaultServiceProvider.getInstance().serviceLocator.getService(PreviewCategoryProvider::class.java)
        // The room-type load runs only if a PreviewCategoryProvider service is registered.
        service?.loadRoomType()
        val provider = DefaultServiceProvider.getInstance().api
        val catRequest = provider.categoryApi().getAllCategory(2)
        // Results arrive on the main thread and are handled by categoryCallback. The subscription
        // is bound to this widget's lifecycle.
        catRequest?.observeOn(AndroidSchedulers.mainThread())
            ?.`as`(AutoDispose.bind(this as LifecycleOwner))
            ?.subscribe(categoryCallback)
    }

}
