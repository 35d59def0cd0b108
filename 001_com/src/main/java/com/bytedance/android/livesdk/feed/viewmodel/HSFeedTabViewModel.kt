/*
 * Keeps the visible tab list for the feed. Each Login or Logout event from loginStatus restarts a
 * subscription to the repository's tab updates. That subscription drops empty lists, keeps
 * non-null visible tabs and publishes a list only when it differs from the current one.
 * Construction also subscribes once to cached tabs, and all subscriptions are registered with the
 * RxViewModel.
 */
package com.bytedance.android.livesdk.feed.viewmodel

import com.bytedance.android.live.base.model.user.CurrentUser
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.rxutils.RxViewModel
import com.bytedance.android.livesdk.feed.FeedData
import com.bytedance.android.livesdk.feed.ListComparator
import com.bytedance.android.livesdk.feed.model.ItemTab
import com.bytedance.android.livesdk.feed.user.UserCenter
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

class HSFeedTabViewModel(
    val feedTabRepository: FeedData,
    val tabListDiff: ListComparator<ItemTab>,
    val userCenter: UserCenter
) : RxViewModel() {

    /**
     * Holds the latest published list and replays it to new subscribers. Its value is also the
     * baseline for the change check.
     */
    val tabsSubject = BehaviorSubject.create<List<ItemTab>>()

    var selectedTab: ItemTab? = null

    /**
     * The current tab-update subscription, kept so that observeTabs can cancel it before starting
     * another.
     */
    private var tabsDisposable: Disposable? = null

    init {
        addDisposable(userCenter.loginStatus()
            .map {
                it.entryInfo
            }
            .filter {
                // Only login and logout changes start tab observation. Each such change replaces
                // the previous subscription.
                when (it) {
                    CurrentUser.UserAccountInfo.Login -> true
                    CurrentUser.UserAccountInfo.Logout -> true
                    else -> false
                }
            }.subscribe(object : Consumer<CurrentUser.UserAccountInfo> {
                override fun accept(t: CurrentUser.UserAccountInfo?) {
                    // observe tab updates after login or logout
                    observeTabs()
                }
            }, { t ->
            }))

        // initial tab request
        queryTab()
    }


    private fun queryTab() {
        // Subscribed only for the stream's side effects. Emitted values are discarded and errors
        // are logged.
        addDisposable(feedTabRepository.cachedTabs()
            .subscribe({
                // do nothing
            }, { t ->
                LiveLogger.error("Tab Request", t)
            }))
    }

    private fun observeTabs() {
        tabsDisposable?.dispose()
        val disposable = feedTabRepository.tabUpdates()
            .filter {
                return@filter !Lists.isEmpty(it)
            }
            .map {
                // Keeps non-null visible tabs, so [A visible, null, B hidden] becomes [A]. A list
                // whose tabs are all hidden still passes through as an empty list.
                val tabs = mutableListOf<ItemTab>()
                it.forEach { tab ->
                    if (tab != null && tab.isVisible) {
                        tabs.add(tab)
                    }
                }
                return@map tabs
            }
            .filter {
                // tabsSubject.value is null until the first publish and is passed to the
                // comparator as it is.
                return@filter !tabListDiff.areListsEqual(it, tabsSubject.value)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it?.let { list ->
                    tabsSubject.onNext(list)
                }
            }, { t ->
                Logger.throwException(t)
            })
        tabsDisposable = disposable
        // Also registered with the RxViewModel, so it is disposed when the view model is.
        addDisposable(disposable)
    }
}
