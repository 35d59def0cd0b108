/*
 * Drives the PK match dialog. requestMatch checks a per-day match quota kept in plugin properties
 * before it starts the shared auto-match manager, and inviteBattle sends one battle invite through
 * LinkApi. The result of that request comes back through InviteBattleSuccessConsumer and
 * InviteBattleErrorConsumer, which call onInviteSuccess or onInviteFailed. Both of those clear the
 * inviting flag so another invite can go out. Invite details such as duration, reason, guest id,
 * vendor and channel are written into the inherited dataHolder, which is reset on failure. The
 * request is bound to the presenter lifecycle through bindLifecycle.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.liveinteract.api.log.LinkEventReporter;
import com.bytedance.android.live.liveinteract.api.model.state.vendor.VendorConfig;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch.AutoMatchManager;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogPKMatchContract;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.analytics.RoomJsonProvider;
import com.bytedance.android.livesdk.chatroom.interact.model.PkInviteResult;
import com.bytedance.android.livesdk.utils.TimeUtils;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * PK - pk匹配弹窗
 */
public final class InteractDialogPKMatchPresenter extends InteractDialogPKMatchContract.Presenter {
    public static ChangeQuickRedirect patchRedirect5;
    /**
     * Room last passed to inviteBattle; on success this room, not the callback's own room
     * argument, is what the view receives.
     */
    private Room targetRoom;
    /**
     * 保存正在邀请的状态
     */
    private boolean inviting;
    /**
     * release() disposes this and sets it to null, and isInviting reports true only while it is
     * non-null and not yet disposed.
     */
    private Disposable matchDisposable;

    public InteractDialogPKMatchPresenter(InteractDialogPKMatchContract.View view) {
        super(view);
    }

    @Override
    public final void requestMatch(long targetRoomId) {
        if (PatchProxy.proxy(new Object[]{new Long(targetRoomId)}, this, patchRedirect5, false, 11924).isSupported) {
            return;
        }
        boolean enableMatch = true;
        // Dates are compared as formatted strings. If the stored date string equals today's, the
        // saved left count is used; any other stored value refills the count from the daily count.
        String lastMatchDate = LivePluginProperties.PK_MATCH_LAST_DATE.getValue();
        String today = TimeUtils.formatDate(System.currentTimeMillis());
        // The remaining match count is reset once per day
        if (lastMatchDate.equals(today)) {
            int count = LivePluginProperties.PK_MATCH_LEFT_COUNT.getValue();
            // A left count of zero or below blocks matching. For example, a left count of 0 on the
            // same day shows the limit message instead of starting a match.
            if (count <= 0) {
                enableMatch = false;
            }
        } else {
            // On a new day the left count is refilled and today's date is stored, and enableMatch
            // stays true whatever the refilled value is, even zero.
            int count = LivePluginProperties.PK_MATCH_DAILY_COUNT.getValue();
            LivePluginProperties.PK_MATCH_LEFT_COUNT.setValue(count);
            LivePluginProperties.PK_MATCH_LAST_DATE.setValue(TimeUtils.formatDate(System.currentTimeMillis()));
        }
        if (enableMatch) {
            AutoMatchManager.getInstance().startMatching(targetRoomId);
        } else {
            // The message comes from a string resource, with the daily limit as its argument.
            view.onMatchLimitReached(ResourceUtils.getAppStringWithArgs(2131571302, LivePluginProperties.PK_MATCH_DAILY_LIMIT.getValue()));
        }
    }

    @Override
    public final void cancelMatch() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect5, false, 11921).isSupported) {
            return;
        }
        // Stops the AutoMatchManager singleton, which requestMatch also starts through
        // getInstance.
        AutoMatchManager.getInstance().stopMatching();
    }

    @Override
    public final void inviteBattle(final Room room, long targetUserId, String reason, int prepareTime, final int countLimit) {
        if (PatchProxy.proxy(new Object[]{room, new Long(targetUserId), reason, Integer.valueOf(300), Integer.valueOf(countLimit)}, this, patchRedirect5, false, 11917).isSupported) {
            return;
        }
        // While an invite request is in flight, further calls return without doing anything.
        if (inviting) {
            return;
        }
        // The flag and target room are set before the request is sent. The consumers subscribed
        // below send the result to onInviteSuccess or onInviteFailed, and both clear the flag
        // again.
        inviting = true;
        targetRoom = room;
        long ownerId = 0;
        String secUid = null;
        int duration = 300;
        dataHolder.duration = duration;
        dataHolder.inviteReason = reason;
        // Owner fields are read only when the room has an owner. Otherwise secUid stays null and
        // guestUserId keeps its previous value.
        if (room.getOwner() != null) {
            dataHolder.guestUserId = room.getOwner().getId();
            ownerId = room.getOwner().getId();
            secUid = room.getOwner().getSecUid();
        }
        if (ownerId == 0) {
            room.getOwnerUserId();
        }
        ((AutoDisposeObservable) ApiServiceProvider.getInstance().getService(LinkApi.class).inviteWithBattleOn(4, VendorConfig.VENDOR, room.getId(), targetUserId, reason, duration, dataHolder.battleMode, 0, countLimit, secUid).as(bindLifecycle())).subscribe(new InviteBattleSuccessConsumer(this, countLimit, reason, room), new InviteBattleErrorConsumer(this, room));
    }

    /**
     * Called by InviteBattleSuccessConsumer with the count limit, reason and room it captured.
     * Vendor and channel id are copied from the PkInviteResult into dataHolder before the view is
     * notified, so the view already sees them set. After that the inviting flag is cleared and the
     * success event and report are sent.
     */
    final void onInviteSuccess(int countLimit, String reason, Room room, ApiResponse2 response) throws Exception {
        if (PatchProxy.proxy(new Object[]{countLimit, reason, room, response}, this, patchRedirect5, false, 11927).isSupported) {
            return;
        }
        this.dataHolder.vendor = ((PkInviteResult)response.data).vendor;
        this.dataHolder.channelId = ((PkInviteResult)response.data).channelId;
        this.view.onInviteSucceed(this.targetRoom, countLimit);
        this.inviting = false;
        HashMap hashMap = new HashMap();
        hashMap.put("event_name", "INVITE_BATTLE_SUCCEED");
        hashMap.put("vendor", ((PkInviteResult)response.data).vendor);
        hashMap.put("channel_id", ((PkInviteResult)response.data).channelId);
        RoomJsonProvider.getInstance().log("ttlive_pk", hashMap);
        LinkEventReporter.reportInviteSuccess(reason, room.getOwner() != null ? room.getOwner().getSecUid() : null);
    }

    /**
     * Called by InviteBattleErrorConsumer. The error goes to handleError and to the view, and
     * reset clears the dataHolder invite state so no half-filled invite remains. Then the inviting
     * flag is freed and the failure is logged with the target room id.
     */
    final void onInviteFailed(Room room, Throwable t) throws Exception {
        if (PatchProxy.proxy(new Object[]{room, t}, this, patchRedirect5, false, 11918).isSupported) {
            return;
        }
        this.handleError(t);
        this.view.onInviteFailed(t);
        this.dataHolder.reset();
        this.inviting = false;
        HashMap hashMap = new HashMap();
        hashMap.put("event_name", "INVITE_BATTLE_FAILED");
        hashMap.put("target_room_id", room.getId());
        RoomJsonProvider.getInstance().log("ttlive_pk", hashMap);
    }

    @Override
    public final void release() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect5, false, 11922).isSupported) {
            return;
        }
        // The field is read into a local, disposed and set to null, so a second release call finds
        // null and does nothing.
        Disposable disposable = this.matchDisposable;
        if (disposable != null) {
            disposable.dispose();
            this.matchDisposable = null;
        }
    }

    @Override
    public final boolean isInviting() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect5, false, 11926);
        if (result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        }
        // Only the match subscription decides the answer; the inviting flag set by inviteBattle
        // plays no part here.
        return this.matchDisposable != null && !this.matchDisposable.isDisposed();
    }
}
