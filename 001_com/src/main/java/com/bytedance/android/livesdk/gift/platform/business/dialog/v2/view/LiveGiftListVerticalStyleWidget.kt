/*
 * Shows the gift dialog's pages in a ViewPager, with one RecyclerView per page type found by view
 * tag, and keeps them in step with GiftViewModelManager state. onInit must run first to bind the
 * views and the adapter. onLoad then resets currentPageType, subscribes to state, sends events 2,
 * 4 and 3, and starts the slide guide. handleStateChange dispatches on status: statuses 1 and 4
 * rebuild the pages through showTabGifts, and status 2 handles the selected item. Swiping to a
 * page sends event 5 and stops the guide, while onUnload unsubscribes, stops the guide and logs
 * tab_show for the current tab.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.gift.model.Gift
import com.bytedance.android.livesdk.gift.model.GiftPage
import com.bytedance.android.livesdk.gift.model.Prop
import com.bytedance.android.livesdk.gift.platform.business.config.GiftSettingKeys
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftDialogState
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent
import com.bytedance.android.livesdk.gift.report.GiftSeenFormatter
import com.bytedance.android.livesdk.gift.util.GiftGuideController
import com.bytedance.android.livesdk.gift.settings.GiftSettings
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import java.util.HashMap
import kotlin.math.ceil

internal class LiveGiftListVerticalStyleWidget(viewModel: GiftViewModelManager) :
	LiveRecyclableWidget() {
	private lateinit var emptyView: ImageView
	private lateinit var guideView: LottieAnimationView
	lateinit var viewPager: ViewPager
	lateinit var viewPagerAdapter: ViewPagerAdapter
	/**
	 * The same controller is the touch listener on the pager container and the animator listener
	 * on guideView, and onInit gives it guideView as its view.
	 */
	private val guideController: GiftGuideController = GiftGuideController()
	/**
	 * -1 (set in init and in onLoad) means no tab yet, so the first showTabGifts call after a load
	 * takes the page-type-change branch.
	 */
	var currentPageType: Int = 0
	private val viewModelManager: GiftViewModelManager = viewModel

	override fun getLayoutId(): Int {
		return R.layout.ttlive_gift_dialog_list_vertical_style_layout
	}

	override fun onInit(objects: Array<Any>) {
		emptyView = this.findViewById(R.id.no_data_view) as ImageView
		emptyView.setImageResource(
			GiftSettings.getInstance().getValue(GiftSettingKeys.KEY_GIFT_LIST_EMPTY_ICON, R.drawable.ttlive_empty_bg))
		guideView = this.findViewById(R.id.slide_guide) as LottieAnimationView
		viewPager = this.findViewById(R.id.viewpager) as ViewPager
		viewPagerAdapter = ViewPagerAdapter(viewModelManager)
		viewPager.adapter = viewPagerAdapter
		viewPager.addOnPageChangeListener(pageChangeListener)
		findViewById<View>(R.id.ttlive_pager_container).setOnTouchListener(guideController)
		guideView.addAnimatorListener(guideController)
		guideController.view = guideView
	}

	override fun onLoad(args: Array<Any>?) {
		currentPageType = -1
		// The observer is tied to this widget and removed in onUnload; subscribing before sending
		// the events lets the states they produce reach handleStateChange.
		viewModelManager.observeState(this, Observer { this.handleStateChange(it) })
		viewModelManager.sendEvent(ViewModelEvent(2, null))
		autoSelectLatestPanel()
		guideController.start()
	}

	override fun onUnload() {
		viewModelManager.removeObservers(this)
		guideController.stop()
		reportTabShow()
	}

	private fun autoSelectLatestPanel() {
		viewModelManager.sendEvent(ViewModelEvent(4, null))
		viewModelManager.sendEvent(ViewModelEvent(3, null))
	}

	private fun handleStateChange(state: GiftDialogState?) {
		if (state == null) {
			return
		}
		val giftPage: GiftPage?
		when (state.status) {
			1 -> {
				// Pages are read from viewModelManager.giftDialogState, not from the passed state;
				// the page type falls back to 1 when there is no current page.
				viewPagerAdapter.setPages(context, viewModelManager.giftDialogState.pages)
				giftPage = state.currentPage
				showTabGifts(giftPage?.pageType ?: 1,
					state.currentItems)
			}
			2 -> {
				// Each early return here also skips the pending-gift clear at the end of this
				// branch.
				giftPage = state.currentPage ?: return
				val adapter = viewPagerAdapter.getAdapter(giftPage.pageType) ?: return
				val panel = state.selectedItem ?: return
				// lastResetTime holds the id of the last panel handled by the reset path, so a new
				// panel id resets, and a repeat of the same id only refreshes the price.
				if (panel.id != viewPagerAdapter.lastResetTime) {
					// Another panel was selected: reset the pages and scroll to the new selection
					viewPagerAdapter.clearAdapters()
					val item = adapter.findItemById(panel.id) ?: return
					item.selected = true
					item.showBadge = panel.showBadge
					// If the adapter holds a different object with the same id, the badge moves to
					// it and is cleared on the original.
					if (item !== panel) {
						panel.showBadge = false
					}
					val index = adapter.indexOfItem(item)
					// If the page's RecyclerView is not attached yet, the scroll is skipped but
					// the adapter is still refreshed.
					viewPager.findViewWithTag<RecyclerView?>(giftPage.pageType)
						?.scrollToPosition(index)
					adapter.notifyDataSetChanged()
					viewPagerAdapter.lastResetTime = panel.id
				} else {
					// Same panel again: show the total diamond price for the chosen count
					val pageType = giftPage.pageType
					val sendCount = state.groupCount
					val item = adapter.findItemById(panel.id)
					if (item != null) {
						val index = adapter.indexOfItem(item)
						val recyclerView = viewPager.findViewWithTag<RecyclerView?>(pageType)
						if (recyclerView != null) {
							val viewHolder = recyclerView.findViewHolderForAdapterPosition(index)
							if (viewHolder is DefaultGiftViewHolder) {
								// Example: a Gift with diamondCount 10 and groupCount 5 gives 50;
								// data that is neither Gift nor Prop gives 0, and totals that are
								// not positive are not bound.
								val diamondCount =
									(if (item.data is Gift) (item.data as Gift).diamondCount else if (item.data is Prop) (item.data as Prop).diamond else 0) * sendCount
								if (diamondCount > 0) {
									viewHolder.bindDiamondCount(diamondCount)
								}
							} else if (viewHolder is DefaultGiftViewHolderNew) {
								val diamondCount =
									(if (item.data is Gift) (item.data as Gift).diamondCount else if (item.data is Prop) (item.data as Prop).diamond else 0) * sendCount
								if (diamondCount > 0) {
									viewHolder.bindDiamondCount(diamondCount)
								}
							}
						}
					}
				}
				if (state.hasPendingGift()) {
					state.clearPending()
				}
			}
			4 -> {
				viewPagerAdapter.setPages(context, viewModelManager.giftDialogState.pages)
				giftPage = state.currentPage
				showTabGifts(giftPage?.pageType ?: 1,
					state.currentItems)
				// After a rebuild, the still-selected item is sent back as event 6.
				if (state.selectedItem != null) {
					viewModelManager.sendEvent(ViewModelEvent(6,
						state.selectedItem))
				}
			}
		}
	}

	fun showTabGifts(pageType: Int, list: List<GiftItemBase<*>?>?) {
		// A null list keeps the adapter's current list for that page but still shows the empty
		// view.
		if (list != null) {
			viewPagerAdapter.updatePanelList(pageType, list)
		}
		viewPagerAdapter.clearAdapters()
		val index = viewPagerAdapter.indexOfPageType(pageType)
		viewPager.currentItem = index
		emptyView.visibility = if (list == null || list.isEmpty()) View.VISIBLE else View.GONE

		// tab_show is reported for the previous tab before currentPageType moves to the new one.
		if (pageType != currentPageType) {
			reportTabShow()
			currentPageType = pageType
		}
	}

	// Logs how far the current tab was scrolled and which gifts were visible
	private fun reportTabShow() {
		val index = viewPagerAdapter.indexOfPageType(currentPageType)
		val count = viewPagerAdapter.count
		if (index < 0) {
			return
		}
		// Guards getPage against an index past the page count.
		if (count > index) {
			val page = viewPagerAdapter.getPage(index)
			val recyclerView = viewPager.findViewWithTag<RecyclerView?>(currentPageType)
			val layoutManager = recyclerView?.layoutManager
			if (layoutManager is GridLayoutManager) {
				val gridManager = layoutManager as GridLayoutManager
				val lastVisiblePosition = gridManager.findLastVisibleItemPosition()
				// Add one to be one-based
				val scrollNum =
					ceil(((lastVisiblePosition + 1).toFloat()) / gridManager.spanCount).toInt()
				val maxTrackGiftSize =
					(recyclerView?.adapter as? LiveGiftDialogAdapter)?.maxTrackedGifts ?: 0
				val giftSeenMap: MutableMap<Any?, Int?> = HashMap(maxTrackGiftSize + 1)
				// Maps gift id to its one-based position for positions 0 through maxTrackGiftSize,
				// so at most maxTrackGiftSize + 1 entries; with 2, the first three gifts map to 1,
				// 2 and 3. A repeated id keeps its later position.
				for ((position, item) in page.gifts.withIndex()) {
					val i = position + 1
					if (position <= maxTrackGiftSize) {
						giftSeenMap[item.id] = i
					}
				}
				EventTracker.getInstance()
					.sendLog("tab_show", mapOf(
						"scroll_num" to scrollNum.toString(),
						"tab_name" to page.pageName,
						"gift_seen" to GiftSeenFormatter.format(giftSeenMap)),
						Room::class.java,
						ReportBuilder::class.java)
			}
		}
	}

	private val pageChangeListener: ViewPager.OnPageChangeListener =
		object : ViewPager.OnPageChangeListener {
			override fun onPageScrolled(
				position: Int,
				positionOffset: Float,
				positionOffsetPixels: Int,
			) {
			}

			// Fires for swipes and for currentItem changes made in showTabGifts, so the view model
			// is told the page type either way.
			override fun onPageSelected(position: Int) {
				val page = viewPagerAdapter.getPage(position)
				viewModelManager.sendEvent(ViewModelEvent(5,
					page.pageType))
				guideController.stop()
			}

			override fun onPageScrollStateChanged(state: Int) {}
		}

	/**
	 * Runs after the property initializers, so currentPageType is already -1 before onLoad.
	 */
	init {
		this.currentPageType = -1
	}
}
