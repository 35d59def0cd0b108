/*
 * Builds the rank list shown by a RankListView from a room's VIP rank request and relays VIP info
 * messages to that view. onRefresh fetches the list and lets showVipPrivileges push privileges,
 * the empty background and the current user to a VipRankView. It then assembles a title row, the
 * ranked items and, for long lists, a no-more-data row into one MultiTypeAdapter that is created
 * once and reused on later refreshes. Each VIP info message also schedules a DelayedActionRunnable
 * on a main-looper Handler one second later.
 */
package com.bytedance.android.livesdk.rank.presenter

import android.os.Handler
import android.os.Looper
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.api.RoomRetrofitApi
import com.bytedance.android.livesdk.message.model.VIPInfoMessage
import com.bytedance.android.livesdk.rank.contract.RankViewContracts
import com.bytedance.android.livesdk.rank.model.DailyRankItem
import com.bytedance.android.livesdk.rank.model.RankNoMoreDataItem
import com.bytedance.android.livesdk.rank.model.UserRankTitleItem
import com.bytedance.android.livesdk.rank.model.vip.VipRankListResult
import com.bytedance.android.livesdk.rank.view.vip.DelayedActionRunnable
import com.bytedance.android.livesdk.rank.view.vip.VipRankView
import com.bytedance.android.livesdk.rank.viewbinder.RankItemBottomNoMoreDataViewBinder
import com.bytedance.android.livesdk.rank.viewbinder.RankListTopViewBinder
import com.bytedance.android.livesdk.rank.viewbinder.UserRankItemTitleViewBinder
import com.bytedance.android.livesdk.rank.viewbinder.VipRankItemViewBinder
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.Disposable
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Loads the VIP rank list for a room and forwards VIP info messages to the view. The message
 * listener is registered on construction when a manager is given; the view removes it when it goes.
 */
class VipRankPresenter(mView: RankViewContracts.RankListView
                       , roomId: Long
                       , isAnchor: Boolean
                       , val messageManager: IMessageManager?) : RankViewContracts.RankRefreshCallback, OnMessageListener {
    // region 变量 & 集合
    private val roomId: Long
    val mView: RankViewContracts.RankListView
    val isAnchor: Boolean
    var adapter: MultiTypeAdapter? = null
    /**
     * Holds the latest list request so that a new refresh can cancel the one still running.
     */
    private var requestDisposable: Disposable? = null
    /** What the view runs a moment after a VIP info message ([DelayedActionRunnable]); none by default. */
    var callback: Callback? = null
    /**
     * Bound to the main looper, so delayed actions run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    // endregion

    // region 生命周期 & 订阅&退订
    init {
        this.mView = mView
        this.roomId = roomId
        this.isAnchor = isAnchor
        // Registered in the constructor rather than on a bind step, so messages can arrive as soon
        // as the presenter exists.
        messageManager?.addMessageListener(MessageType.VIP_INFO_MESSAGE.intType, this)
    }
    // endregion

    // region 接口实现
    override fun onRefresh() {
        // Each refresh disposes the previous subscription and replaces requestDisposable with the
        // new one. On error, only the loading indicator is hidden.
        requestDisposable?.dispose()
        requestDisposable = ApiServiceProvider.getInstance().getService(
            RoomRetrofitApi::class.java).getVipUserRankList(roomId
        )
            .compose(RxUtils.createSubject())
            .subscribe({ it ->
                if (!showVipPrivileges(it.data)) return@subscribe
                // The capacity is the item count plus one for the title row; the optional
                // no-more-data row may grow the list once.
                val rankItemList = ArrayList<Any>(it.data!!.items.size + 1)
                // The title row always comes first, with an empty second argument and a drawable
                // looked up by a raw resource id.
                rankItemList.add(UserRankTitleItem(
                    ResourceUtils.getAppString(R.string.ttlive_rank_today_top_10)
                    , ""
                    , ResourceUtils.getAppDrawable(2130844285)))
                rankItemList.addAll(it.data!!.items)

                // 数据超过一个阈值才显示无更多数据布局
                if (it.data!!.items.size >= LARGE_LIST_THRESHOLD) {
                    rankItemList.add(RankNoMoreDataItem(ResourceUtils.getAppString(R.string.ttlive_rank_no_more_content)))
                }
                // The adapter and its binders are built on the first successful response only;
                // later refreshes just replace its items.
                if (adapter == null) {
                    adapter = MultiTypeAdapter()
                    adapter?.let {
                        it.register(
                            RankNoMoreDataItem::class.java,
                            RankItemBottomNoMoreDataViewBinder()
                        )
                        it.register(UserRankTitleItem::class.java, UserRankItemTitleViewBinder())
                        it.register(String::class.java, RankListTopViewBinder())
                        // Items of type DailyRankItem are bound with the anchor flag and the
                        // view's fragment.
                        it.register(DailyRankItem::class.java, VipRankItemViewBinder(isAnchor, mView.fragment))
                    }
                }
                adapter?.setItems(rankItemList)
                mView.setAdapterWithState(adapter, false)
            }
            ) { mView.hideLoading() }
    }

    override fun onMessage(message: IMessage?) {
        // Both the class and the int type are checked, so only VIP info messages reach the view
        // and the timer.
        if (message is VIPInfoMessage && message.intType == MessageType.VIP_INFO_MESSAGE.intType) {
            val v = mView
            if (v is VipRankView) v.onVipInfoMessage(message)
            // A new runnable is posted for each message, so two messages arriving close together
            // trigger two delayed actions, each DELAYED_ACTION_MS after its own message.
            handler.postDelayed(DelayedActionRunnable(this), DELAYED_ACTION_MS)
        }
    }
    // endregion

    // region 私有方法
    private fun showVipPrivileges(data: VipRankListResult?): Boolean {
        // Returns true only when there is data with at least one item; false tells onRefresh to
        // leave the list untouched.
        if (data == null) {
            return false
        }
        // The VIP panels are filled before the empty check, so they update even when the ranked
        // list is empty.
        if (mView is VipRankView) {
            mView.showVipPrivilegeBenefits(data.privileges)
            mView.showEmptyBg(data.emptyBackground)
            mView.showVipCurrentUserInfo(data.currentUserInfo?.user)
        }

        if (CollectionUtils.isEmpty(data.items)) {
            // Null or empty items switch the view to its empty state instead of building a list.
            mView.showEmptyState()
            return false
        }
        return true
    }
    // endregion

    interface Callback {
        fun onDelayedAction()
    }

    companion object {
        // region 定义常量
        @JvmField
        val LARGE_LIST_THRESHOLD = 100
        /**
         * One second, in milliseconds, between a VIP info message and the delayed action.
         */
        const val DELAYED_ACTION_MS = 1000L
        // endregion
    }
}
