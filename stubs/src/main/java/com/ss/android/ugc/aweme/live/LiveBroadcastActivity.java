// Stands in for the host app's LiveBroadcastActivity (not in the tree): the host's broadcast (start live) page, which is
// not rebuilt. Opened for a pre-trial ("pre_trial" extra "1"), it shows the SDK's trial broadcast, and on the anchor's
// start (a BroadcastEvent) its helpers create the room with the trial's parameters and show the SDK's broadcast screen,
// covered until that screen is up. Opened with a current room (the start-live screen's), it shows the SDK's broadcast
// screen for it (LinkRouter.createBroadcastFragment). Otherwise it shows the extras it was opened with.
package com.ss.android.ugc.aweme.live;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.broadcast.LiveBroadcastFragmentForTrial;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.network.impl.ninepatch.PreTrialManager;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.event.BroadcastEvent;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

public class LiveBroadcastActivity extends FragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The page's fragment container, at the number its helpers name. */
    static final int CONTAINER_ID = 2131168521;

    ImageView coverView;
    Drawable coverDrawable;
    Fragment contentFragment;
    Bundle fragmentArgs;
    LiveMode liveMode = LiveMode.VIDEO;
    /** The room the page broadcasts, once created; 0 before. */
    long roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        fragmentArgs = extras == null ? new Bundle() : new Bundle(extras);
        if ("audio".equals(fragmentArgs.getString("mode"))) {
            liveMode = LiveMode.AUDIO;
        }
        boolean preTrial = "1".equals(fragmentArgs.getString("pre_trial"));
        if (!preTrial && ServiceManager.getService(RoomService2.class).getCurrentRoom() == null) {
            TextView text = new TextView(this);
            text.setText(String.valueOf(extras == null ? "" : extras.keySet()));
            setContentView(text);
            return;
        }
        FrameLayout root = new FrameLayout(this);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        root.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        coverView = new ImageView(this);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView.setVisibility(View.GONE);
        root.addView(coverView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(root);
        if (!preTrial) {
            // the room that the start-live screen created, the current one: the SDK's broadcast screen shows it
            getSupportFragmentManager().beginTransaction()
                    .add(CONTAINER_ID, Live.getService().createBroadcastFragment(liveMode, fragmentArgs)).commitNow();
            onRoomCreated();
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        for (String key : fragmentArgs.keySet()) {
            if (!"pre_trial".equals(key) && !"mode".equals(key)) {
                params.put(key, String.valueOf(fragmentArgs.get(key)));
            }
        }
        params.put("live_mode", String.valueOf(liveMode.ordinal()));
        PreTrialManager.getInstance().startTrial(params);
        contentFragment = new LiveBroadcastFragmentForTrial();
        getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, contentFragment).commitNow();
        ((AutoDisposeObservable) EventBus.getInstance().toObservable(BroadcastEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.bind(this)))
                .subscribe(new LiveBroadcastStartConsumer(this));
    }

    /** The room was created: the page now broadcasts it. */
    void onRoomCreated() {
        Room room = ServiceManager.getService(RoomService2.class).getCurrentRoom();
        roomId = room == null ? 0 : room.getId();
        setTitle(String.valueOf(roomId));
    }

    void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (contentFragment instanceof LiveBroadcastFragmentForTrial) {
            PreTrialManager.getInstance().finishTrial();
        }
    }
}
