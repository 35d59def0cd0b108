/*
 * Drives a daily rank view through DailyRankCallbacks. Item callbacks request rank lists with a
 * style value from the room manager, and handleMsg routes the replies to the view. Messages with
 * what 12 clear isRequesting and go to onRankLoaded or onError; any other what goes, together with
 * its result, to onRankItemLoaded. isRequesting blocks repeat selections, and isDefaultLoaded
 * makes onEmpty push a placeholder result only once; onRefresh clears both flags and drops queued
 * handler messages.
 */
package com.bytedance.android.livesdk.rank.presenter;

import android.os.Message;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.rank.contract.DailyRankCallbacks;
import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.bytedance.android.livesdk.rank.model.DailyRankResult;
import com.bytedance.android.livesdk.rank.model.RankPatchHolder;
import com.bytedance.android.livesdk.rank.rankv2.style.RankStyleProvider;
import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class RankV2Presenter implements DailyRankCallbacks.RankV2Listener, WeakHandler.IHandler {
    public static ChangeQuickRedirect patchRedirect;
    private final WeakHandler handler = new WeakHandler(this);
    private boolean isDefaultLoaded;
    private boolean isRequesting = false;
    private final long roomId;
    private final long userId;
    private final DailyRankCallbacks.DailyRankListener view;

    /**
     * The second argument is stored in userId and the third in roomId, and both requests pass
     * roomId before userId.
     */
    public RankV2Presenter(DailyRankCallbacks.DailyRankListener dailyRankListener, long rankType, long rankScene) {
        this.view = dailyRankListener;
        this.userId = rankType;
        this.roomId = rankScene;
    }

    @Override
    public final void onRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37151).isSupported) {
            // Removing every callback and message with a null token drops replies still queued, so
            // they cannot reach the view after the reset.
            this.handler.removeCallbacksAndMessages(null);
            this.isRequesting = false;
            this.isDefaultLoaded = false;
        }
    }

    @Override
    public final void onItemUpdated(int rankType, RankStyleProvider.RankStyleHolder.RankStyle rankStyle) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(rankType), rankStyle}, this, patchRedirect, false, 37149).isSupported) {
            // There is no isRequesting guard here; each call issues a request for the given
            // rankType with the style's value.
            ServiceManager.getService(RoomService2.class).roomManager().fetchRankListWithStyle(this.handler, this.roomId, this.userId, rankType, 0, rankStyle.getValue());
        }
    }

    @Override
    public final void onItemSelected(RankStyleProvider.RankStyleHolder.RankStyle rankStyle) {
        // Skipped while a selection request is pending; the flag is cleared when a what-12 message
        // arrives.
        if (!PatchProxy.proxy(new Object[]{rankStyle}, this, patchRedirect, false, 37153).isSupported && !this.isRequesting) {
            this.isRequesting = true;
            ServiceManager.getService(RoomService2.class).roomManager().fetchRankListWithStyle(this.handler, this.roomId, this.userId, 12, 0, rankStyle.getValue());
        }
    }

    @Override
    public final void onEmpty() {
        // Runs at most once between refreshes.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37150).isSupported && !this.isDefaultLoaded) {
            this.isDefaultLoaded = true;
            // A supported result from RankPatchHolder's redirect is used as the default; otherwise
            // a placeholder is built below.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, RankPatchHolder.patchRedirect, true, 37110);
            DailyRankResult defaultRank;
            if (result.isSupported) {
                defaultRank = (DailyRankResult) result.result;
            } else {
                // Placeholder result filled with blank items
                DailyRankItem placeholder = new DailyRankItem();
                placeholder.user = new User();
                placeholder.user.setNickName(" ");
                placeholder.rank = Integer.MIN_VALUE;
                defaultRank = new DailyRankResult();
                defaultRank.currentRank = placeholder;
                defaultRank.countdown = 1000L;
                defaultRank.ranks = new ArrayList<>();
                // The list holds the same item object ten times, so a change to one entry shows in
                // all ten.
                for (int i = 0; i < 10; i++) {
                    defaultRank.ranks.add(placeholder);
                }
                defaultRank.title = " ";
                defaultRank.subtitle = "\t";
                // Marks the result as a placeholder for the view.
                defaultRank.isPlaceholder = true;
            }
            // Only a result from the redirect can be null here.
            if (defaultRank != null) {
                this.view.onRankLoaded(defaultRank);
            }
        }
    }

    public final void handleMsg(Message message) {
        if (!PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 37152).isSupported) {
            if (message.what == 12) {
                // Cleared before the error check, so a failed request also allows the next
                // selection.
                this.isRequesting = false;
                if (message.obj instanceof Exception) {
                    this.view.onError((Exception) message.obj);
                    return;
                }
                // Any payload that is not an Exception is cast to BaseResponse2, and its data must
                // be non-null because serverTime is written into it.
                BaseResponse2<DailyRankResult, Extra> response = (BaseResponse2<DailyRankResult, Extra>) message.obj;
                DailyRankResult dailyRankResult = response.data;
                long now = 0;
                // serverTime falls back to 0 when the response has no extra.
                if (response.extra != null) {
                    now = response.extra.now;
                }
                dailyRankResult.serverTime = now;
                this.view.onRankLoaded(dailyRankResult);
            } else if (message.obj instanceof Exception) {
                // Failures for other message kinds reach the view as a null result with the same
                // what.
                this.view.onRankItemLoaded(null, message.what);
            } else {
                BaseResponse2<DailyRankResult, Extra> response = (BaseResponse2<DailyRankResult, Extra>) message.obj;
                DailyRankResult dailyRankResult = response.data;
                long now = 0;
                if (response.extra != null) {
                    now = response.extra.now;
                }
                dailyRankResult.serverTime = now;
                this.view.onRankItemLoaded(dailyRankResult, message.what);
            }
        }
    }
}
