/*
 * Observer of KVData changes that may start a contributor rank request on LinkUserInfoCenter. It
 * unwraps an InteractStateChangeEvent and, when the center is enabled and no rank request is
 * pending, calls LinkApi.contributorRank for the center's room. RankResultConsumer later clears
 * the pending flag and passes the user list to the center's callbacks.
 */
package com.bytedance.android.live.liveinteract.plantform.core;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.chatroom.event.InteractStateChangeEvent;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class LinkUserInfoCenter$$Lambda$0 implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinkUserInfoCenter userInfoCenter;

    LinkUserInfoCenter$$Lambda$0(LinkUserInfoCenter linkUserInfoCenter) {
        this.userInfoCenter = linkUserInfoCenter;
    }

    @Override
    public final void onChanged(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13430).isSupported) {
            return;
        }
        LinkUserInfoCenter center = this.userInfoCenter;
        KVData data = (KVData) obj;
        // A null data object, a null key or a null payload ends the call with nothing requested; a
        // non-null payload is cast to InteractStateChangeEvent.
        if (!PatchProxy.proxy(new Object[]{data}, center, LinkUserInfoCenter.changeQuickRedirect, false, 13454).isSupported
                && data != null && data.getKey() != null) {
            if (data.getData() == null) {
                return;
            }
            InteractStateChangeEvent event = (InteractStateChangeEvent) data.getData();
            // Only a type 6 event carrying a Long starts a contributor rank request
            if (!PatchProxy.proxy(new Object[]{event}, center, LinkUserInfoCenter.changeQuickRedirect, false, 13461).isSupported
                    && center.enabled && 6 == event.type && event.value instanceof Long && !center.rankRequesting) {
                // The flag is set before subscribing, so further type 6 events are ignored until
                // it is cleared; for example, a value of 42L requests contributorRank(roomId, 42,
                // 0).
                center.rankRequesting = true;
                long longValue = (Long) event.value;
                // The request runs on io with results on the main thread, and its disposable joins
                // the center's compositeDisposable.
                center.compositeDisposable.add(ApiServiceProvider.getInstance().getService(LinkApi.class)
                        .contributorRank(center.room.getId(), longValue, 0).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RankResultConsumer(center), new RankErrorConsumer(center)));
            }
        }
    }
}
