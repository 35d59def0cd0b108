/*
 * Keeps a watching-user list view up to date from two sources. loadWatchUsers runs one query at a
 * time, and its reply arrives on the main-thread WeakHandler as message 24. attachView also
 * listens for USER_SEQ pushes, which onMessage turns into seat and rank lists directly. Both paths
 * send the total to the broadcast service and the view before passing the lists. detachView resets
 * the request flag and swaps in a new handler, so a later attach can load again.
 */
package com.bytedance.android.livesdk.rank.presenter;

import android.os.Looper;
import android.os.Message;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdk.message.model.BaseMessage;
import com.bytedance.android.livesdk.message.model.UserLevelMessage;
import com.bytedance.android.livesdk.message.model.UserSeqMessage;
import com.bytedance.android.livesdk.rank.IWatchUserListView;
import com.bytedance.android.livesdk.rank.model.CurrentRankListResponse;
import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import java.util.ArrayList;
import java.util.List;

public final class WatchUserListPresenter extends BasePresenter<IWatchUserListView> implements WeakHandler.IHandler, OnMessageListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built on the main looper so replies are handled on the UI thread.
     */
    private WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * True from a query until its message 24 is handled or the view detaches; while it is set,
     * further loads are dropped.
     */
    private boolean isRequesting;

    @Override
    public final void detachView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37215).isSupported) {
            return;
        }
        super.detachView();
        // Clearing the flag lets the next attach issue a query even if the last reply never came.
        handler = new WeakHandler(Looper.getMainLooper(), this);
        isRequesting = false;
    }

    public final void loadWatchUsers(long roomId, long lastTime, int rankingScene) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(roomId), Long.valueOf(lastTime), Integer.valueOf(rankingScene)}, this, patchRedirect, false, 37218).isSupported) {
            return;
        }
        // A duplicate call while a query is pending does nothing.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        ServiceManager.getService(RoomService2.class).roomManager().queryWatchUserList(handler, roomId, lastTime, rankingScene);
    }

    @Override
    public final void attachView(IWatchUserListView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 37217).isSupported) {
            return;
        }
        super.attachView(view);
        // messageManager comes from BasePresenter. When it is null, only queried lists reach the
        // view.
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.USER_SEQ.getIntType(), this);
        }
    }

    @Override
    public final void handleMsg(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 37216).isSupported) {
            return;
        }
        int what = msg.what;
        // With no view the reply is dropped, and isRequesting also stays set.
        if (getView() == null) {
            return;
        }
        if (what == 24) {
            if (msg.obj instanceof Exception) {
                getView().showError((Exception)msg.obj);
            } else if (msg.obj instanceof BaseResponse2) {
                BaseResponse2<?, ?> obj = (BaseResponse2<?, ?>) msg.obj;
                if (obj.data instanceof CurrentRankListResponse) {
                    CurrentRankListResponse data = (CurrentRankListResponse) obj.data;
                    // The total is narrowed to int before use.
                    int total = (int) data.total;
                    ServiceManager.getService(IBroadcastService.class).updateGameMsgViewUserCount(total);
                    getView().setUserCount(total);
                    // When both lists are empty, the count is still updated but the view's list is
                    // left as it was.
                    if (CollectionUtils.isEmpty(data.ranks) && CollectionUtils.isEmpty(data.seats)) {
                        isRequesting = false;
                        return;
                    }
                    getView().setUserList(data.seats, data.ranks);
                }
            }
            // Cleared for every code-24 message, including exceptions and data of another type.
            isRequesting = false;
        }
    }

    @Override
    public final void onMessage(IMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 37214).isSupported) {
            return;
        }
        if (getView() == null || message == null) {
            return;
        }

        if (!(message instanceof BaseMessage)) {
            return;
        }
        BaseMessage baseMessage = (BaseMessage) message;
        // Only BaseMessage instances of type USER_SEQ that are also UserSeqMessage objects get
        // past these checks.
        if (baseMessage.getMessageType() != MessageType.USER_SEQ) {
            return;
        }

        if (!(message instanceof UserSeqMessage)) {
            return;
        }

        UserSeqMessage seqMessage = (UserSeqMessage) message;

        int total = (int) seqMessage.total;
        ServiceManager.getService(IBroadcastService.class).updateGameMsgViewUserCount(total);
        getView().setUserCount(total);
        // Stops only when ranks is null and the total is negative. For example, total -1 with no
        // ranks updates the count and ends here. Total 0 goes on, and the view gets empty lists if
        // seats are empty too.
        if (seqMessage.ranks == null && total < 0) {
            return;
        }

        // Each push builds new lists rather than changing ones the view already holds.
        List<DailyRankItem> ranks = new ArrayList<>();
        List<DailyRankItem> seats = new ArrayList<>();
        if (!CollectionUtils.isEmpty(seqMessage.seats)) {
            // Null entries are skipped; the rank (the entry's level, tag 1) is narrowed to int, the score
            // is its points (tag 4) and the gap to the one above its next level (tag 3).
            for (UserLevelMessage levelMessage : seqMessage.seats) {
                if (null == levelMessage) {
                    continue;
                }
                DailyRankItem seat = new DailyRankItem();
                seat.user = levelMessage.user;
                seat.score = levelMessage.points;
                seat.rank = (int) levelMessage.level;
                seat.delta = levelMessage.nextLevel;
                seats.add(seat);
            }
        }

        if (!CollectionUtils.isEmpty(seqMessage.ranks)) {
            // Ranks are converted the same way as seats.
            for (UserLevelMessage levelMessage : seqMessage.ranks) {
                if (null == levelMessage) {
                    continue;
                }
                DailyRankItem seat = new DailyRankItem();
                seat.user = levelMessage.user;
                seat.score = levelMessage.points;
                seat.rank = (int) levelMessage.level;
                seat.delta = levelMessage.nextLevel;
                ranks.add(seat);
            }
        }
        // Seats come first, then ranks, in the same argument order as the queried path.
        getView().setUserList(seats, ranks);
    }
}
