/*
 * Loads a period rank list and turns it into a multi-type adapter for a rank view. onRefresh asks
 * the room manager for the list and hands it the WeakHandler, so the reply comes back as a Message
 * to handleMsg. Code 31 with an exception only hides loading and logs the trace. With a
 * BaseResponse2, the reply is kept in the response field and ranks without a user are dropped
 * through RankItemFilter and RankListConsumer. The rest is then rendered as a title, the ranks and
 * an optional end marker, or as the empty state when nothing is left.
 */
package com.bytedance.android.livesdk.rank.presenter;

import android.os.Message;
import android.util.Log;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.utils.ListUtils;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.rank.RankListUtils;
import com.bytedance.android.livesdk.rank.contract.RankViewContracts;
import com.bytedance.android.livesdk.rank.model.CurrentRankListResponse;
import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.bytedance.android.livesdk.rank.model.PeriodRankExtra;
import com.bytedance.android.livesdk.rank.model.RankNoMoreDataItem;
import com.bytedance.android.livesdk.rank.model.UserRankTitleItem;
import com.bytedance.android.livesdk.rank.viewbinder.RankItemBottomNoMoreDataViewBinder;
import com.bytedance.android.livesdk.rank.viewbinder.RankItemViewBinder;
import com.bytedance.android.livesdk.rank.viewbinder.UserRankItemTitleViewBinder;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public final class PeriodRankPresenter implements RankViewContracts.RankRefreshCallback, WeakHandler.IHandler {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Passed to each query so that its reply arrives as a Message handled by handleMsg.
     */
    private WeakHandler handler = new WeakHandler(this);
    private long userId;
    private long roomId;
    private boolean isAnchor;
    private DataCenter dataCenter;
    private int rankType;
    /**
     * Package-private so RankListConsumer can write the filtered rank list back into it.
     */
    BaseResponse2<? extends CurrentRankListResponse, PeriodRankExtra> response;
    private RankViewContracts.RankListView view;
    private MultiTypeAdapter adapter;

    public PeriodRankPresenter(RankViewContracts.RankListView view, DataCenter dataCenter,  long roomId, long userId, boolean isAnchor, int rankType) {
        this.view = view;
        this.roomId = roomId;
        this.userId = userId;
        this.isAnchor = isAnchor;
        this.dataCenter = dataCenter;
        this.rankType = rankType;
    }

    @Override
    public final void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37192).isSupported) {
            return;
        }
        // Returns at once; the result is delivered later to handleMsg through the handler.
        ServiceManager.getService(RoomService2.class).roomManager().queryPeriodRankList(handler, userId, rankType, roomId);
    }

    @Override
    public final void handleMsg(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 37194).isSupported) {
            return;
        }
        // Messages with any other code are ignored.
        if (msg.what == 31) {
            // An exception ends here, because it also fails the BaseResponse2 check below.
            if (msg.obj instanceof Exception) {
                view.hideLoading();
                LiveLogger.logStackTrace(Log.ERROR, "PeriodRankPresent", ((Exception) msg.obj).getStackTrace());
            }

            if (msg.obj instanceof BaseResponse2) {
                response = (BaseResponse2<CurrentRankListResponse, PeriodRankExtra>) msg.obj;
                // A second patch hook guards the rendering part; when it reports isSupported, the
                // stored response is left unrendered.
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37191).isSupported) {
                    return;
                }

                if (response == null) {
                    view.hideLoading();
                    return;
                }
                // Receives the unfiltered ranks, or null when the response has no data.
                RankListUtils.processRanks(response.data != null ? response.data.ranks : null, rankType);
                // 过滤了 null user
                if (response.data != null && !Lists.isEmpty(response.data.ranks)) {
                    // With no scheduler the chain runs synchronously here, so by the next check
                    // data.ranks already holds only items with a non-null user. For example, 3
                    // items with one null user leave 2. If every item is dropped, the list becomes
                    // empty and the empty state is shown. An error goes to the no-op consumer and
                    // leaves ranks unfiltered.
                    Observable.fromIterable(response.data.ranks)
                            .filter(new RankItemFilter(this))
                            .toList()
                            .subscribe(new RankListConsumer(this), NoOpConsumer2.noOpConsumer);
                }
                if (null != response.data && !Lists.isEmpty(response.data.ranks)) {
                    // Counts the ranks after filtering.
                    int total = response.data.ranks.size();
                    //noinspection unchecked
                    List<Object> items = new ArrayList<>();
                    if (!ListUtils.isEmpty(response.data.ranks)) {
                        // The title text is one of two strings chosen by whether rankType is 7,
                        // shown with the response currency and an icon.
                        items.add(new UserRankTitleItem(ResourceUtils.getAppString(rankType == 7 ? 2131572508 : 2131572158),
                                response.data.currency, ResourceUtils.getAppDrawable(2130844393)));
                        items.addAll(response.data.ranks);
                        // The end marker appears only with at least 100 ranks: 100 adds it, 99
                        // does not.
                        if (total >= 100) {
                            items.add(new RankNoMoreDataItem(ResourceUtils.getAppString(2131571998)));
                        }
                    } else {
                        items.addAll(response.data.ranks);
                    }

                    // Each response gets a fresh adapter. Rank rows are bound with the current
                    // user, isAnchor, 10, the view's fragment and rankType.
                    adapter = new MultiTypeAdapter();
                    adapter.register(UserRankTitleItem.class, new UserRankItemTitleViewBinder());
                    adapter.register(RankNoMoreDataItem.class, new RankItemBottomNoMoreDataViewBinder());
                    adapter.register(DailyRankItem.class, new RankItemViewBinder(ServiceManager.getService(UserHostService.class).user(), isAnchor, 10, view.getFragment(), rankType));
                    adapter.setItems(items);
                    view.setAdapter(adapter);
                    // The self-rank bar is passed !isAnchor as its first argument, so an anchor
                    // gets false.
                    view.showSelfRank(!isAnchor, response.data != null ? response.data.selfInfo : null, response.data.currency);
                } else {
                    // Reached when data is missing or no ranks survive filtering. A logged-out
                    // user also gets a retry; a logged-in one gets the self-rank call with false,
                    // null and an empty currency.
                    view.showEmptyState();
                    // 如果没有登录
                    if (!ServiceManager.getService(UserHostService.class).user().isLogin()) {
                        view.showRetry();
                    } else {
                        view.showSelfRank(false, null, "");
                    }
                }
            }
        }
    }
}
