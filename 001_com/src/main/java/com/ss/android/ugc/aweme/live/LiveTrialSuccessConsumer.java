/*
 * Success path of the create-room request, which replaces the trial screen with the real
 * broadcast. Every existing fragment is removed at once, and the returned room becomes the current
 * room. A broadcast fragment is then built from the activity's live mode and its arguments marked
 * from_trial, and added to the container. LiveBroadcastClearConsumer is subscribed to
 * HideCoverEvent, so the cover stays until such an event arrives. Finally, the room is reported as
 * created, the dialog is dismissed and the pre-trial is finished.
 */
package com.ss.android.ugc.aweme.live;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.broadcast.event.HideCoverEvent;
import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.network.impl.ninepatch.PreTrialManager;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public final class LiveTrialSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveBroadcastActivity activity;
    private final Dialog dialog;

    LiveTrialSuccessConsumer(LiveBroadcastActivity liveBroadcastActivity, Dialog dialog) {
        this.activity = liveBroadcastActivity;
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 130692).isSupported) {
            return;
        }
        LiveBroadcastActivity liveBroadcastActivity = this.activity;
        Dialog dialog = this.dialog;
        ApiResponse2 response = (ApiResponse2) obj;
        if (PatchProxy.proxy(new Object[]{dialog, response}, liveBroadcastActivity, LiveBroadcastActivity.changeQuickRedirect, false, 130712).isSupported) {
            return;
        }
        // commitNow removes each old fragment before the new one is added below. The
        // AllowingStateLoss variants let the transactions run even if the activity's state has
        // already been saved.
        for (Fragment fragment : liveBroadcastActivity.getSupportFragmentManager().getFragments()) {
            if (fragment != null) {
                liveBroadcastActivity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            }
        }
        // The response data is cast to Room and becomes the current room in RoomService2, where
        // the rest of the live SDK can read it.
        ServiceManager.getService(RoomService2.class).setCurrentRoom((Room) response.data);
        // A bundle is created when the activity has none, so the from_trial flag always has
        // somewhere to go.
        if (liveBroadcastActivity.fragmentArgs == null) {
            liveBroadcastActivity.fragmentArgs = new Bundle();
        }
        liveBroadcastActivity.fragmentArgs.putBoolean("from_trial", true);
        Fragment broadcastFragment = Live.getService().createBroadcastFragment(liveBroadcastActivity.liveMode, liveBroadcastActivity.fragmentArgs);
        // 2131168521 is the fragment container id
        liveBroadcastActivity.getSupportFragmentManager().beginTransaction().add(2131168521, broadcastFragment).commitAllowingStateLoss();
        ((AutoDisposeObservable) EventBus.getInstance().toObservable(HideCoverEvent.class).observeOn(AndroidSchedulers.mainThread()).compose(RxUtils.bindActivity(liveBroadcastActivity)).as(AutoDispose.bind(liveBroadcastActivity))).subscribe(new LiveBroadcastClearConsumer(liveBroadcastActivity));
        liveBroadcastActivity.onRoomCreated();
        liveBroadcastActivity.dismissDialog(dialog);
        PreTrialManager.getInstance().finishTrial();
    }
}
