/*
 * Requests a daily rank list for a time window and supplies a ten-row placeholder response when a
 * listener attaches before any message has arrived. loadRange stores the window and asks the room
 * manager to load the list, passing it the inherited messageHandler. createMessage is what
 * RankMessagePresenter.setListener calls when nothing is pending.
 */
package com.bytedance.android.livesdk.rank.model;

import android.os.Message;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class DailyRankPresenter extends RankMessagePresenter {
    public static ChangeQuickRedirect patchRedirect32;
    private long endTime;
    private long startTime;

    @Override
    public final void loadRange(long startTime, long endTime) {
        Long boxedStart = new Long(startTime);
        Long boxedEnd = new Long(endTime);
        ChangeQuickRedirect changeQuickRedirect = patchRedirect32;
        // The first patch check can replace the whole call. The second, with its own id, runs
        // after the window is stored, so a patch there replaces only the load request.
        if (PatchProxy.proxy(new Object[]{boxedStart, boxedEnd}, this, changeQuickRedirect, false, 37105).isSupported) {
            return;
        }
        this.startTime = startTime;
        this.endTime = endTime;
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect32;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 37107).isSupported) {
            return;
        }
        // Passes the window just stored, the inherited messageHandler and the fixed value 30.
        ServiceManager.getService(RoomService2.class).roomManager().loadRankList(this.messageHandler, this.startTime, this.endTime, 30);
    }

    @Override
    public final Message createMessage() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect32;
        int i = 0;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37106);
        if (proxy.isSupported) {
            return (Message) proxy.result;
        }
        // With no handler there is no source for a Message, so null is returned and setListener
        // delivers nothing.
        if (this.messageHandler == null) {
            return null;
        }
        Message obtainMessage = this.messageHandler.obtainMessage(24);
        BaseResponse2 baseResponse2 = new BaseResponse2<>();
        // A static patch check on RankPatchHolder can supply the response body instead of the
        // placeholder built below.
        ChangeQuickRedirect changeQuickRedirect2 = RankPatchHolder.patchRedirect;
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], null, changeQuickRedirect2, true, 37111);
        CurrentRankListResponse currentRankListResponse;
        if (proxy2.isSupported) {
            currentRankListResponse = (CurrentRankListResponse) proxy2.result;
        } else {
            // Placeholder list of ten empty entries, flagged as fake
            DailyRankItem dailyRankItem = new DailyRankItem();
            dailyRankItem.user = new User();
            dailyRankItem.user.setNickName("");
            dailyRankItem.rank = Integer.MIN_VALUE;
            dailyRankItem.score = 1L;
            CurrentRankListResponse currentRankListResponse2 = new CurrentRankListResponse();
            currentRankListResponse2.ranks = new ArrayList<>(10);
            while (i < 10) {
                // The same DailyRankItem instance is added ten times, so all rows share one object
                // and a change to one row shows in every row.
                currentRankListResponse2.ranks.add(dailyRankItem);
                i++;
            }
            currentRankListResponse2.isFake = true;
            currentRankListResponse = currentRankListResponse2;
        }
        // The body is wrapped in a BaseResponse2 and attached as the Message's obj, whose what
        // code is the 24 given to obtainMessage.
        baseResponse2.data = currentRankListResponse;
        obtainMessage.obj = baseResponse2;
        return obtainMessage;
    }
}
