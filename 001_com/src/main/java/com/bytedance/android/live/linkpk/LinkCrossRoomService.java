/*
 * Live service that exposes cross-room PK state both as a current value and as an Observable
 * stream, and gives the cross-room log and calls to register or remove its observing.
 */
package com.bytedance.android.live.linkpk;

import com.bytedance.android.live.base.LiveService;
import com.bytedance.android.livesdk.report.model.LinkCrossRoomLog;

import io.reactivex.Observable;

public interface LinkCrossRoomService extends LiveService {

    Observable<LinkCrossRoomDataHolder.PkState> observePkState();

    LinkCrossRoomDataHolder.PkState getCurrentPkState();

    LinkCrossRoomLog getLinkCrossRoomLog();

    void registerObserve();

    void removeObserve();
}
