/*
 * Loads the room's rank list and turns it into rows for the rank list view. onRefresh passes this
 * presenter's WeakHandler to fetchRankList. handleMsg is the IHandler callback of that handler,
 * and RankMessageForwarder also calls it once setPresenter installs the forwarder; it takes a
 * what-24 message holding an Exception or a BaseResponse2. The response is stored in the shared
 * response field and its ranks are filtered in place through RankItemUserFilter and
 * RanksUpdateConsumer. After that, either the empty state is shown or one reused MultiTypeAdapter
 * is filled with a seat title, seats, a user title, ranks and a footer row.
 */
package com.bytedance.android.livesdk.rank.presenter;

import com.bytedance.android.livesdk.R;
import android.os.Message;

import com.bytedance.android.live.core.utils.CountFormatter;
import com.bytedance.android.live.core.utils.ListUtils;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.chatroom.model.UserRankExtra;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.rank.RankListUtils;
import com.bytedance.android.livesdk.rank.contract.RankViewContracts;
import com.bytedance.android.livesdk.rank.model.CurrentRankListResponse;
import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.bytedance.android.livesdk.rank.model.RankCacheKey;
import com.bytedance.android.livesdk.rank.model.RankMessagePresenter;
import com.bytedance.android.livesdk.rank.model.RankNoMoreDataItem;
import com.bytedance.android.livesdk.rank.model.RankPresenterListener;
import com.bytedance.android.livesdk.rank.model.UserRankTitleItem;
import com.bytedance.android.livesdk.rank.viewbinder.RankItemBottomNoMoreDataViewBinder;
import com.bytedance.android.livesdk.rank.viewbinder.RankItemViewBinder;
import com.bytedance.android.livesdk.rank.viewbinder.RankListTopViewBinder;
import com.bytedance.android.livesdk.rank.viewbinder.RankTitleViewBinder;
import com.bytedance.android.livesdk.rank.viewbinder.UserRankItemTitleViewBinder;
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

public final class RankListPresenter
        implements RankViewContracts.RankRefreshCallback, RankPresenterListener, WeakHandler.IHandler {
    public static ChangeQuickRedirect patchRedirect;
    private RankViewContracts.RankListView view;
    /**
     * Passed to fetchRankList in onRefresh; it wraps this presenter as its IHandler.
     */
    private WeakHandler handler = new WeakHandler(this);
    private long userId;
    private long roomId;
    private int rankType = 17;
    /**
     * Set by setPresenter; a non-null loader gets a RankMessageForwarder as its listener.
     */
    private RankMessagePresenter loader;
    private boolean isAnchor;
    private DataCenter dataCenter;
    private MultiTypeAdapter adapter;
    /**
     * Package-visible so RanksUpdateConsumer can replace data.ranks with the filtered list.
     */
    BaseResponse2<CurrentRankListResponse, UserRankExtra> response;


    public RankListPresenter(RankViewContracts.RankListView view, DataCenter dataCenter, long roomId, long userId, boolean isAnchor) {
        this.view = view;
        this.roomId = roomId;
        this.userId = userId;
        this.isAnchor = isAnchor;
        this.dataCenter = dataCenter;
        // Every instance uses rank type 30, so isCombined is true in handleMsg and the row cap is
        // 200.
        this.rankType = 30;
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37145).isSupported) {
            return;
        }
        // The request uses the current rankType field, which is 30 after construction.
        ServiceManager.getService(RoomService2.class).roomManager().fetchRankList(this.handler, this.roomId, this.userId, this.rankType);
    }

    @Override
    public void setPresenter(RankMessagePresenter presenter) {
        if (PatchProxy.proxy(new Object[]{presenter}, this, patchRedirect, false, 37146).isSupported) {
            return;
        }
        this.loader = presenter;
        // A null presenter is still stored, but no listener is attached.
        if (this.loader != null) {
            this.loader.setListener(new RankMessageForwarder(this));
        }
    }

    public final void handleMsg(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 37147).isSupported) {
            return;
        }
        // Only what 24 is handled; an Exception payload just hides loading, and payloads of other
        // types are ignored.
        if (message.what == 24) {
            if (message.obj instanceof Exception) {
                this.view.hideLoading();
            } else if (message.obj instanceof BaseResponse2) {
                this.response = (BaseResponse2) message.obj;
                // When this inner check is supported, the whole list build is skipped, but
                // response has already been replaced.
                if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37144).isSupported) {
                    if (this.response == null) {
                        this.view.hideLoading();
                        return;
                    }
                    // The rules URL is only shown when data is present.
                    if (this.response.data != null && this.rankType == 30) {
                        this.view.showMessage(this.response.data.rulesUrl);
                    }
                    // processRanks is called even when there is no data, with a null list.
                    RankListUtils.processRanks(this.response.data != null ? this.response.data.ranks : null, this.rankType);
                    if (!(this.response.data == null || Lists.isEmpty(this.response.data.ranks))) {
                        // With no scheduler, this subscription runs synchronously, so
                        // RanksUpdateConsumer swaps in the filtered list before the empty check
                        // below. For example, three ranks where one has a null user leave two.
                        Observable.fromIterable(this.response.data.ranks).filter(RankItemUserFilter.INSTANCE).toList().subscribe(new RanksUpdateConsumer(this), NoOpConsumer.INSTANCE);
                    }
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37148);
                    // The list counts as empty only when data is missing or both ranks and seats
                    // are empty; seats alone still build the list.
                    if (result.isSupported ? (Boolean) result.result : this.response.data == null || (CollectionUtils.isEmpty(this.response.data.ranks) && CollectionUtils.isEmpty(this.response.data.seats))) {
                        this.view.showEmptyState();
                        // Logged-out users also get showRetry; in every empty case the self-rank
                        // row is hidden through showSelfRank(false, null, "").
                        if (!ServiceManager.getService(UserHostService.class).user().isLogin()) {
                            this.view.showRetry();
                        } else {
                            this.view.showSelfRank(false, null, "");
                        }
                        this.view.showSelfRank(false, null, "");
                        return;
                    }
                    CurrentRankListResponse data = this.response.data;
                    // Ranks can be null here when only seats were returned; replacing it with an
                    // empty list keeps size() and addAll from failing.
                    if (data.ranks == null) {
                        data.ranks = new ArrayList<>();
                    }
                    boolean fakeStatus = data.isFake;
                    int rankCount = data.ranks.size();
                    List<Object> list = new ArrayList<>(rankCount + 1);
                    // Without a context, nothing is built or set on the view.
                    if (this.view.getContext() != null) {
                        if (!ListUtils.isEmpty(data.seats)) {
                            // The seats section comes first, headed by a RankCacheKey title
                            // coloured ttlive_ffbb39.
                            list.add(new RankCacheKey(ResourceUtils.getAppString(R.string.ttlive_audience_list_gift_rank), this.view.getContext().getResources().getColor(R.color.ttlive_ffbb39)));
                            for (int i = 0; i < data.seats.size(); i++) {
                                DailyRankItem item = data.seats.get(i);
                                // Seat ranks of 3 or less are shifted down by 3, so 1 becomes -2
                                // and 3 becomes 0; higher ranks are unchanged. This mutates the
                                // response items themselves.
                                if (item.rank <= 3) {
                                    item.rank -= 3;
                                }
                            }
                            list.addAll(data.seats);
                        }
                        boolean isCombined = this.rankType == 30;
                        if (!ListUtils.isEmpty(data.ranks)) {
                            String title = ResourceUtils.getAppString(R.string.ttlive_audience_list_user_entrants);
                            // In combined mode, the configured title replaces the entrants string.
                            if (isCombined) {
                                title = LiveConfigSettingKeys.LIVE_AUDIENCE_LIST_COMBINE_CONFIG.getValue().title;
                            }
                            // The currency label and its background appear in the title only when
                            // there is no seats section; otherwise both are blank.
                            if (ListUtils.isEmpty(data.seats)) {
                                list.add(new UserRankTitleItem(title, data.currency, ResourceUtils.getAppDrawable(R.drawable.ttlive_rank_currency_bg)));
                            } else {
                                list.add(new UserRankTitleItem(title, "", null));
                            }
                        }
                        list.addAll(data.ranks);
                        // rankCount is the size after filtering. Combined with 200 ranks, the
                        // configured footer is added; with 150 ranks and 180 members, a no-data
                        // row reports 30.
                        int rankCountMax = 100;
                        if (isCombined) {
                            rankCountMax = 200;
                        }
                        if (rankCount >= rankCountMax) {
                            if (!isCombined) {
                                list.add(new RankNoMoreDataItem(ResourceUtils.getAppString(R.string.ttlive_keep_the_list)));
                            } else {
                                list.add(new RankNoMoreDataItem(LiveConfigSettingKeys.LIVE_AUDIENCE_LIST_COMBINE_CONFIG.getValue().footerTitle));
                            }
                        } else if (isCombined) {
                            // -1 means the member count is unknown, either because there is no
                            // dataCenter or because it holds no value; in that case no footer is
                            // added.
                            int userCount = -1;
                            if (this.dataCenter != null) {
                                userCount = this.dataCenter.get("data_member_count", Integer.valueOf(-1)).intValue();
                            }
                            if (userCount != -1) {
                                int diff = userCount - rankCount;
                                // A member count at or below the rank count adds no footer.
                                if (diff > 0) {
                                    list.add(new RankNoMoreDataItem(ResourceUtils.getAppStringWithArgs(R.string.ttlive_audience_list_no_data, CountFormatter.formatCountAdaptive(diff))));
                                }
                            }
                        }
                        // The adapter and binders are built once and reused on later responses, so
                        // the DailyRankItem binder keeps the rankCountMax and rankType of the
                        // first build.
                        if (this.adapter == null) {
                            this.adapter = new MultiTypeAdapter();
                            this.adapter.register(RankNoMoreDataItem.class, new RankItemBottomNoMoreDataViewBinder());
                            this.adapter.register(RankCacheKey.class, new RankTitleViewBinder());
                            this.adapter.register(UserRankTitleItem.class, new UserRankItemTitleViewBinder());
                            this.adapter.register(String.class, new RankListTopViewBinder());
                            this.adapter.register(DailyRankItem.class, new RankItemViewBinder(ServiceManager.getService(UserHostService.class).user(), this.isAnchor, rankCountMax, this.view.getFragment(), this.rankType));
                        }
                        this.adapter.setItems(list);
                        // fakeStatus comes from data.isFake and is passed with the adapter.
                        this.view.setAdapterWithState(this.adapter, fakeStatus);
                        boolean z = false;
                        // The self-rank row is shown only for viewers who are not the anchor,
                        // using the response's selfInfo and currency.
                        if (!this.isAnchor) {
                            z = true;
                        }
                        this.view.showSelfRank(z, this.response.data.selfInfo, this.response.data.currency);
                    }
                }
            }
        }
    }
}
