/*
 * Requests rank type 22 and shows only the ranked users, followed by an optional footer row.
 * onRefresh hands this presenter's WeakHandler to fetchRankList. handleMsg processes what-24
 * messages, stores the BaseResponse2 in the shared response field and filters its ranks through
 * SimpleRankItemUserFilter and SimpleRanksUpdateConsumer. It then either shows the empty state or
 * builds a fresh MultiTypeAdapter. The self-rank row is hidden at the start of each response.
 */
package com.bytedance.android.livesdk.rank.presenter;

import com.bytedance.android.livesdk.R;
import android.os.Message;

import com.bytedance.android.live.core.utils.CountFormatter;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.chatroom.model.UserRankExtra;
import com.bytedance.android.livesdk.rank.RankListUtils;
import com.bytedance.android.livesdk.rank.contract.RankViewContracts;
import com.bytedance.android.livesdk.rank.model.CurrentRankListResponse;
import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.bytedance.android.livesdk.rank.model.RankNoMoreDataItem;
import com.bytedance.android.livesdk.rank.viewbinder.RankItemBottomNoMoreDataViewBinder;
import com.bytedance.android.livesdk.rank.viewbinder.RankItemViewBinder;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public final class SimpleRankListPresenter implements RankViewContracts.RankRefreshCallback, WeakHandler.IHandler {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This field is static and shared by every instance. Each constructor call sets it to 101, so
     * the keep-the-list footer needs 101 ranks.
     */
    private static int maxRankCount = 100;
    private MultiTypeAdapter adapter;
    private DataCenter dataCenter;
    private WeakHandler handler = new WeakHandler(this);
    private boolean isAnchor;
    /**
     * Package-visible so SimpleRanksUpdateConsumer can replace data.ranks with the filtered list.
     */
    BaseResponse2<CurrentRankListResponse, UserRankExtra> response;
    private long roomId;
    private long userId;
    private RankViewContracts.RankListView view;

    public SimpleRankListPresenter(RankViewContracts.RankListView rankListView, DataCenter dataCenter, long roomId, long userId, boolean isAnchor) {
        this.view = rankListView;
        this.roomId = roomId;
        this.userId = userId;
        this.isAnchor = isAnchor;
        this.dataCenter = dataCenter;
        maxRankCount = 101;
    }

    @Override
    public final void onRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37185).isSupported) {
            // The rank type is fixed at 22 for every request.
            ServiceManager.getService(RoomService2.class).roomManager().fetchRankList(this.handler, this.roomId, this.userId, 22);
        }
    }

    public final void handleMsg(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 37186).isSupported) {
            return;
        }
        // Only what 24 is handled; an Exception payload just hides loading.
        if (message.what == 24) {
            if (message.obj instanceof Exception) {
                this.view.hideLoading();
            } else if (message.obj instanceof BaseResponse2) {
                this.response = (BaseResponse2) message.obj;
                if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37184).isSupported) {
                    // The self-rank row is hidden before the null check, so even a null response
                    // leaves it hidden.
                    this.view.showSelfRank(false, null, "");
                    if (this.response == null) {
                        this.view.hideLoading();
                        return;
                    }
                    if (this.response.data != null) {
                        this.view.showMessage(this.response.data.rulesUrl);
                    }
                    RankListUtils.processRanks(this.response.data != null ? this.response.data.ranks : null, 22);
                    if (!(this.response.data == null || Lists.isEmpty(this.response.data.ranks))) {
                        // With no scheduler, this subscription runs synchronously, so the filtered
                        // list is in place before the empty check below.
                        Observable.fromIterable(this.response.data.ranks).filter(SimpleRankItemUserFilter.INSTANCE).toList().subscribe(new SimpleRanksUpdateConsumer(this), NoOpErrorConsumer.INSTANCE);
                    }
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37187);
                    // Seats are not considered here; the empty state appears whenever data is
                    // missing or the filtered ranks are empty.
                    if (result.isSupported ? (Boolean) result.result : this.response.data == null || CollectionUtils.isEmpty(this.response.data.ranks)) {
                        this.view.showEmptyState();
                        return;
                    }
                    CurrentRankListResponse data = this.response.data;
                    // The count is taken after filtering.
                    int rankCount = data.ranks.size();
                    List<Object> list = new ArrayList<>(rankCount + 1);
                    if (this.view.getContext() != null) {
                        if (data.ranks.size() > 0) {
                            DailyRankItem dailyRankItem = data.ranks.get(0);
                            // Only the first entry is compared with userId, and it is flagged
                            // isSelf when the ids match.
                            if (dailyRankItem.user != null && dailyRankItem.user.getId() == this.userId) {
                                dailyRankItem.isSelf = true;
                            }
                        }
                        list.addAll(data.ranks);
                        // With 101 ranks, the keep-the-list footer is added. With 40 ranks and 65
                        // members, the footer reports 25 more.
                        if (rankCount >= maxRankCount) {
                            list.add(new RankNoMoreDataItem(ResourceUtils.getAppString(R.string.ttlive_keep_the_list)));
                        } else {
                            // -1 means the member count is unknown, either because there is no
                            // dataCenter or because it holds no value; in that case no footer is
                            // added.
                            int userCount = -1;
                            if (this.dataCenter != null) {
                                userCount = this.dataCenter.get("data_member_count", Integer.valueOf(-1)).intValue();
                            }
                            if (userCount != -1) {
                                int diff = userCount - rankCount;
                                if (diff > 0) {
                                    list.add(new RankNoMoreDataItem(ResourceUtils.getAppStringWithArgs(R.string.ttlive_audience_list_no_data, CountFormatter.formatCountAdaptive(diff))));
                                }
                            }
                        }
                        // A new adapter and new binders are created for every response, unlike
                        // RankListPresenter, which reuses one adapter.
                        this.adapter = new MultiTypeAdapter();
                        this.adapter.register(RankNoMoreDataItem.class, new RankItemBottomNoMoreDataViewBinder());
                        // The binder gets 0 as its count argument and rank type 22.
                        this.adapter.register(DailyRankItem.class, new RankItemViewBinder(ServiceManager.getService(UserHostService.class).user(), this.isAnchor, 0, this.view.getFragment(), 22));
                        this.adapter.setItems(list);
                        this.view.setAdapter(this.adapter);
                    }
                }
            }
        }
    }
}
