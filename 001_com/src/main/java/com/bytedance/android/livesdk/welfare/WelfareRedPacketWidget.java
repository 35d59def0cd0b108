/*
 * Queries the welfare red packet view for a room when a logged-in user entered from the welfare
 * event, at most once in a row per ownerHash value. onLoad checks these conditions, runs the
 * request on the io scheduler and delivers the result to the consumers on the main thread.
 * handleLink shows web links in a dialog, hands other links to the room's action handler and
 * records the handling time.
 */
package com.bytedance.android.livesdk.welfare;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.webview.fragment.BaseWebDialogFragment;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.analytics.node.EventNode;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.chatroom.NearbyDrawerManager;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WelfareRedPacketWidget extends LiveRecyclableWidget {


    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static, so it outlives widget instances. It holds the last ownerHash value queried, and a
     * repeat load with the same value does nothing.
     */
    private static int lastRoomId;

    @Override
    public void onLoad(Object[] objArr) {
        if (PatchProxy.proxy(new Object[]{objArr}, this, patchRedirect, false, 39306).isSupported) {
            return;
        }
        // Without a room in the data center there is nothing to query.
        if(dataCenter==null || dataCenter.get("data_room", null) == null){
            return;
        }
        EventNode eventNode = EventTracker.getInstance().getNode(ReportBuilder.class);
        // A missing entry counts as empty, which fails the check below.
        String eourceType = eventNode.getMap().containsKey("enter_from_merge") ? eventNode.getMap().get("enter_from_merge") : "";
        if(!"event_welfare".equals(eourceType)){
            return;
        }
        if(!TTLiveSDKContext.getHostService().user().isLogin()){
            return;
        }
        // The guard value is stored before the room check and the request, so a null room or a
        // failed request still blocks a retry with the same value.
        int ownerHash = NearbyDrawerManager.getInstance().ownerHash;
        if (lastRoomId == ownerHash) {
            return;
        }
        lastRoomId = ownerHash;
        String curSecUserId = TTLiveSDKContext.getHostService().user().getSecUserId(TTLiveSDKContext.getHostService().user().getCurrentUserId());
        Room room = ((Room) this.dataCenter.get("data_room"));
        if (room == null) {
            return;
        }
        ((AutoDisposeObservable)AppDependenciesImpl.getInstance()
                .getNetworkClient()
                .create(WelfareRedPacketService.class)
                .queryWelfareRedPacket("XFLS_01",
                        curSecUserId,
                        room.getOwner().getSecUid(),
                        room.getId())
                .filter(ResponseFilter.INSTANCE)
                .flatMap(ResponseMapper.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDispose()))
                .subscribe(new RedPacketSuccessConsumer(this), new RedPacketErrorConsumer(this));
    }

    @Override
    public void onInit(Object[] objArr) {
    }

    @Override
    public void onUnload() {
    }

    /**
     * Empty links are ignored. http and https links open in a web dialog, which is shown only when
     * the context is a FragmentActivity. Any other link goes to the room's action handler.
     */
    void handleLink(String link) {
        if (PatchProxy.proxy(new Object[]{link}, this, patchRedirect, false, 39303).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(link)) {
            return;
        }
        if (link.startsWith("http://") || link.startsWith("https://")) {
            BaseWebDialogFragment webDialogFragment = ServiceManager.getService(BrowserService.class).buildWebDialog(link).setWidth(206).setHeight(500).setRadius(0).setMargin(0).setBackgroundColor(getContext().getResources().getColor(R.color.ttlive_white)).setGravity(17).setShowDim(false).build();
            if (context instanceof FragmentActivity) {
                LiveDialogFragment.show((FragmentActivity) context, webDialogFragment);
            }
        } else {
            ServiceManager.getService(RoomService2.class).actionHandler().handle(context, link);
        }
        // The time is recorded for every non-empty link, even when no dialog could be shown.
        LivePluginProperties.WELFARE_LINK_HANDLED_TIME.setValue(System.currentTimeMillis());
    }
}
