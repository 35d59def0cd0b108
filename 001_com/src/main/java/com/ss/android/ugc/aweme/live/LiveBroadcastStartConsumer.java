/*
 * Turns a running pre-trial broadcast into a real room when a successful BroadcastEvent arrives.
 * It shows a cover over the screen and opens a dialog that cannot be cancelled. It then lets the
 * trial fragment prepare, clears the pre-trial flags and posts PreTrialManager's stored room
 * parameters to the create-room API. The request runs on an IO thread, and its result comes back
 * on the main thread to LiveTrialSuccessConsumer or LiveTrialErrorConsumer. Both get the same
 * dialog so that either one can dismiss it.
 */
package com.ss.android.ugc.aweme.live;

import android.app.Dialog;
import android.view.View;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.broadcast.LiveBroadcastFragmentForTrial;
import com.bytedance.android.live.broadcast.accessibility.DefaultServiceProvider;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.network.impl.ninepatch.PreTrialManager;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.event.BroadcastEvent;
import com.bytedance.android.livesdk.utils.BlurPostprocessor;
import com.bytedance.android.livesdk.utils.DialogFactory;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public final class LiveBroadcastStartConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveBroadcastActivity activity;

    LiveBroadcastStartConsumer(LiveBroadcastActivity liveBroadcastActivity) {
        this.activity = liveBroadcastActivity;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 130691).isSupported) {
            return;
        }
        LiveBroadcastActivity liveBroadcastActivity = this.activity;
        BroadcastEvent event = (BroadcastEvent) obj;
        // Each PatchProxy.proxy call on the activity checks for a Robust patch of that activity
        // step; when a patch takes over, the default step here is skipped.
        if (PatchProxy.proxy(new Object[]{event}, liveBroadcastActivity, LiveBroadcastActivity.changeQuickRedirect, false, 130711).isSupported) {
            // Events that arrive outside a pre-trial, and null events, are ignored.
            return;
        } else if (PreTrialManager.getInstance().isPreTrial() && event != null) {
            // Whether the event allows starting the room; type 3 also needs status 1
            boolean valid = true;
            // A patched validity check supplies its own Boolean instead of the rule below.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], event, BroadcastEvent.changeQuickRedirect, false, 27348);
            if (result.isSupported) {
                valid = (Boolean) result.result;
            } else {
                boolean success = event.isSuccess();
                // Worked cases: type 3 that succeeded with status 1 is valid; type 3 that
                // succeeded with status 2 is not; any other type is valid exactly when it
                // succeeded, whatever its status.
                if (event.type == 3) {
                    if (!success || event.status != 1) {
                        valid = false;
                    }
                } else {
                    valid = success;
                }
            }
            if (!valid) {
                return;
            }
            // The room parameters come from PreTrialManager; when it holds none, the event is
            // dropped before any cover or dialog is shown.
            HashMap hashMap = PreTrialManager.getInstance().roomParams;
            if (hashMap == null) {
                return;
            }
            if (!PatchProxy.proxy(new Object[0], liveBroadcastActivity, LiveBroadcastActivity.changeQuickRedirect, false, 130718).isSupported) {
                // Show the trial cover if there is one, else the owner's blurred avatar
                boolean coverShown = false;
                if (liveBroadcastActivity.contentFragment instanceof LiveBroadcastFragmentForTrial) {
                    liveBroadcastActivity.coverDrawable = ((LiveBroadcastFragmentForTrial) liveBroadcastActivity.contentFragment).trialCoverDrawable;
                    if (liveBroadcastActivity.coverDrawable != null) {
                        liveBroadcastActivity.coverView.setImageDrawable(liveBroadcastActivity.coverDrawable);
                        liveBroadcastActivity.coverView.setVisibility(View.VISIBLE);
                        coverShown = true;
                    }
                }
                if (!coverShown) {
                    // With no current room, no owner or no avatar thumbnail, the cover view is
                    // left as it was.
                    Room currentRoom = ServiceManager.getService(RoomService2.class).getCurrentRoom();
                    ImageModel imageModel = null;
                    if (!(currentRoom == null || currentRoom.getOwner() == null)) {
                        imageModel = currentRoom.getOwner().getAvatarThumb();
                    }
                    if (imageModel != null) {
                        // Despite its name, this value is width divided by height: a 1080 by 2340
                        // screen gives about 0.46. It is passed to BlurPostprocessor together with
                        // 5.
                        float screenWidth = ((float) ResourceUtils.getScreenWidth()) / ResourceUtils.getScreenHeight();
                        liveBroadcastActivity.coverView.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(liveBroadcastActivity.coverView, imageModel, new BlurPostprocessor(5, screenWidth, null));
                    }
                }
            }
            // Back presses and outside touches cannot close this dialog; only the success or error
            // consumer dismisses it.
            Dialog createDialog = DialogFactory.createDialog(liveBroadcastActivity);
            createDialog.setCancelable(false);
            createDialog.setCanceledOnTouchOutside(false);
            // prepareBroadcast must run before contentFragment is set to null below, because that
            // reference is the only way to reach the trial fragment.
            if (!PatchProxy.proxy(new Object[0], liveBroadcastActivity, LiveBroadcastActivity.changeQuickRedirect, false, 130722).isSupported
                    && liveBroadcastActivity.contentFragment instanceof LiveBroadcastFragmentForTrial) {
                ((LiveBroadcastFragmentForTrial) liveBroadcastActivity.contentFragment).prepareBroadcast();
            }
            createDialog.show();
            // Clearing the pre-trial flag before the request means any later BroadcastEvent fails
            // the isPreTrial check, so the room is requested once per trial.
            PreTrialManager.getInstance().setPreTrial(false);
            PreTrialManager.getInstance().setTrialActive(false);
            // Both flags are written into PreTrialManager's own map object, not a copy, so they
            // stay in it after this call.
            hashMap.put("live_agreement", "1");
            hashMap.put("live_answer", "1");
            // The old trial fragment is no longer the activity's content fragment; on success,
            // LiveTrialSuccessConsumer removes every fragment and adds the real broadcast
            // fragment.
            liveBroadcastActivity.contentFragment = null;
            // Delivery on the main thread is required because both consumers change views, dialogs
            // and fragments.
            DefaultServiceProvider.getInstance().getApi().getBroadcastApi().createRoom(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LiveTrialSuccessConsumer(liveBroadcastActivity, createDialog), new LiveTrialErrorConsumer(liveBroadcastActivity, createDialog));
        }
    }
}
