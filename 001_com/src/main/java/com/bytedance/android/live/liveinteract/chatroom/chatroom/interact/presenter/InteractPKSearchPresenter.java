package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.chatroom.model.linkmic.PkRival;
import com.bytedance.android.livesdk.chatroom.model.pk.PkPageInfo;
import com.bytedance.android.livesdk.chatroom.model.pk.PkSearchResult;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The PK rival search: a keyword's rivals come page by page from the server's search
 * (LinkPKApi.searchRivals) into {@link #items} and the page's live data; a paged list that its
 * page keeps (PkPageInfo) loads the same way; the keywords searched are kept, newest first; a found
 * anchor is invited to a PK in that anchor's room.
 */
public class InteractPKSearchPresenter {
    public static ChangeQuickRedirect patchRedirect;
    /** The keywords kept at most. */
    public static final int HISTORY_SIZE = 10;

    /** What the search page shows. */
    public interface IView {
        /** The invite to the anchor of room {@code roomId} went through. */
        void onRoomIdLoaded(long roomId);

        void onSearchResult(PkSearchResult result);

        void onSearchFailed(Throwable throwable);

        /** The invite to {@code rival} was taken back. */
        default void onInviteCancelled(PkRival rival) {
        }
    }

    public IView view;
    public Boolean isLoading = Boolean.FALSE;
    public boolean hasMore;
    public long total;
    public int page;
    public int offset;
    public String keyword;
    public final List<PkRival> items = new ArrayList<>();
    public final List<String> history = new ArrayList<>();
    public final MutableLiveData<List<PkRival>> listData = new MutableLiveData<>();
    /** The last page found (a PkSearchResult), or null after a failure. */
    public final MutableLiveData<Object> resultData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingData = new MutableLiveData<>();
    /** What the rivals panel shows: the last page found, null (its empty hint) before one or after a failure. */
    public final MutableLiveData<Object> panelState = resultData;
    public final MutableLiveData<Boolean> loadMoreData = new MutableLiveData<>();
    /** The keywords kept, told on each change. */
    public final MutableLiveData<List<String>> historyData = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final String tag = getClass().getSimpleName();

    public InteractPKSearchPresenter(IView view) {
        this.view = view;
    }

    /**
     * Searches {@code keyword} from {@code offset}, {@code count} at a time; {@code fresh} starts a
     * new search (the found rivals so far are dropped and the keyword is kept in the history).
     */
    public void search(String keyword, int offset, int count, String source, boolean fresh) {
        if (Boolean.TRUE.equals(isLoading) || keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        if (fresh) {
            items.clear();
            page = 0;
            this.offset = 0;
            offset = 0;
            history.remove(keyword);
            history.add(0, keyword);
            while (history.size() > HISTORY_SIZE) {
                history.remove(history.size() - 1);
            }
            historyData.setValue(history);
        }
        this.keyword = keyword;
        isLoading = Boolean.TRUE;
        (fresh ? loadingData : loadMoreData).postValue(Boolean.TRUE);
        disposables.add(ApiServiceProvider.getInstance().getService(LinkPKApi.class)
                .searchRivals(keyword, offset, count)
                .map(LinkControlPresenter::checked)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListLoadSuccessConsumer(this, count), new ListLoadErrorConsumer(this)));
    }

    /** The next page of the current keyword, while there is one. */
    public void loadMore(int count) {
        if (hasMore && keyword != null) {
            search(keyword, offset, count, "", false);
        }
    }

    /** The next {@code count} rivals of the list that {@code pageInfo} pages through. */
    public void loadPage(PkPageInfo pageInfo, int count) {
        if (!pageInfo.hasMore) {
            return;
        }
        disposables.add(ApiServiceProvider.getInstance().getService(LinkPKApi.class)
                .searchRivals(pageInfo.keyword, pageInfo.offset, count)
                .map(LinkControlPresenter::checked)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSuccessConsumer(this, pageInfo, count), new RequestErrorConsumer(this, pageInfo)));
    }

    /** A page of {@code pageInfo}'s list came: it moves on and the view shows the rivals. */
    public void onRequestSuccess(PkPageInfo pageInfo, int count, ApiResponse2 response) {
        PkSearchResult result = (PkSearchResult) response.data;
        pageInfo.failed = false;
        pageInfo.offset += count;
        pageInfo.hasMore = result != null && result.hasMore;
        if (view != null && result != null) {
            view.onSearchResult(result);
        }
    }

    public void onRequestError(PkPageInfo pageInfo, Throwable throwable) {
        pageInfo.failed = true;
        handleError(throwable);
        if (view != null) {
            view.onSearchFailed(throwable);
        }
    }

    /** Invites the found anchor {@code rival} to a PK in room {@code roomId}. */
    public void invite(PkRival rival, long roomId, long rivalRoomId, int duration) {
        LinkCrossRoomDataHolder holder = LinkCrossRoomDataHolder.inst();
        disposables.add(ApiServiceProvider.getInstance().getService(LinkApi.class)
                .inviteWithBattleOn(InteractDialogPKUserListPresenter.LINK_TYPE_PK, holder.vendor, roomId, rival.userId, "search",
                        duration, holder.battleMode, holder.battleType, 0, null)
                .map(LinkControlPresenter::checked)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    holder.channelId = response.data != null ? response.data.channelId : 0;
                    holder.inviteeUserId = rival.userId;
                    holder.targetUserId = rival.userId;
                    holder.pkDuration = duration;
                    holder.inviter = true;
                    holder.opponentId = rival.userId;
                    holder.inviteSource = LinkCrossRoomDataHolder.INVITE_SOURCE_SEARCH;
                })
                .subscribe(new RoomIdSuccessConsumer(this, rivalRoomId), new ErrorForwardConsumer(this)));
    }

    /** Takes back the PK invite to {@code rival} sent from room {@code roomId}. */
    public void cancelInvite(PkRival rival, long roomId) {
        LinkCrossRoomDataHolder holder = LinkCrossRoomDataHolder.inst();
        disposables.add(ApiServiceProvider.getInstance().getService(LinkApi.class)
                .cancel(holder.channelId, roomId, rival.roomId, rival.userId, null)
                .map(LinkControlPresenter::checked)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (holder.targetUserId == rival.userId) {
                        holder.channelId = 0;
                        holder.inviteeUserId = 0;
                        holder.targetUserId = 0;
                    }
                    if (view != null) {
                        view.onInviteCancelled(rival);
                    }
                }, new ErrorForwardConsumer(this)));
    }

    public void removeHistory(String keyword) {
        history.remove(keyword);
        historyData.setValue(history);
    }

    public void clearHistory() {
        history.clear();
        historyData.setValue(history);
    }

    public void handleError(Throwable throwable) {
        LiveLogger.logThrowable(tag, throwable);
    }

    /** The rivals panel {@code owner} is gone: it hears no more. */
    public void release(LifecycleOwner owner) {
        panelState.removeObservers(owner);
        loadingData.removeObservers(owner);
    }

    /** The page is gone: requests on their way are dropped. */
    public void release() {
        disposables.clear();
        view = null;
    }
}
