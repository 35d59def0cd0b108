/*
 * The PK state travels from the shared holder's "data_pk_state" key through pkStateObserver into
 * pkStates, and observePkState() hands out that subject. New states reach the stream only between
 * registerObserve() and removeObserve(). getCurrentPkState() and getLinkCrossRoomLog() read the
 * holder directly and need no registration.
 */
package com.bytedance.android.livesdk.module;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.linkpk.LinkCrossRoomService;
import com.bytedance.android.livesdk.report.model.LinkCrossRoomLog;
import com.bytedance.ies.sdk.widgets.KVData;

import androidx.lifecycle.Observer;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The cross-room link service that LiveService$$livesdk registers: the PK state of the shared
 * LinkCrossRoomDataHolder ("data_pk_state") as a stream, while registerObserve() watches it, and the
 * link's log parameters.
 */
public class LinkPkService implements LinkCrossRoomService {
    /**
     * A BehaviorSubject gives each new subscriber the last state pushed, so late subscribers still
     * see the current PK state once the observer has fired.
     */
    private final BehaviorSubject<LinkCrossRoomDataHolder.PkState> pkStates = BehaviorSubject.create();
    private final Observer<KVData> pkStateObserver = data -> {
        LinkCrossRoomDataHolder.PkState state = data == null ? null : data.getData();
        // A missing KVData or empty value becomes DISABLED, so the stream never carries null,
        // which RxJava would reject in onNext.
        pkStates.onNext(state == null ? LinkCrossRoomDataHolder.PkState.DISABLED : state);
    };

    @Override
    public Observable<LinkCrossRoomDataHolder.PkState> observePkState() {
        return pkStates;
    }

    @Override
    public LinkCrossRoomDataHolder.PkState getCurrentPkState() {
        return LinkCrossRoomDataHolder.inst().get("data_pk_state", LinkCrossRoomDataHolder.PkState.DISABLED);
    }

    @Override
    public LinkCrossRoomLog getLinkCrossRoomLog() {
        LinkCrossRoomDataHolder holder = LinkCrossRoomDataHolder.inst();
        return new LinkCrossRoomLog(holder.channelId, holder.pkId, holder.rivalUserId, holder.connectionType);
    }

    @Override
    public void registerObserve() {
        LinkCrossRoomDataHolder.inst().observeForever("data_pk_state", pkStateObserver, true);
    }

    @Override
    public void removeObserve() {
        // The same observer instance passed to observeForever must be given back here, which is
        // why it is kept in a final field.
        LinkCrossRoomDataHolder.inst().removeObserver("data_pk_state", pkStateObserver);
    }
}
