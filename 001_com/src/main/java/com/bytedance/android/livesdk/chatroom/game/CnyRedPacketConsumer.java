/*
 * Reacts to a WebViewEvent by opening one of two festive red-packet flows on the fragment: for
 * type "cny_c_bowl" or "cny_c_tree" it marks the fragment as having shown a packet, posts
 * CnyRedPacketOpenEvent on LiveBus, shows a loading dialog, then, after a random delay, hands the
 * dialog, event and activity to the fragment's treasure or tree consumer. The delayed work is
 * bound with AutoDispose to the fragment, so it is disposed with the fragment's lifecycle. When
 * the DISABLE_CNY_C setting is on, it only reports a disabled-type event instead. The fragment's
 * cnyRedPacketShown flag is the shared state that keeps a second event from reopening the flow.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeUtils;
import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.livesdk.bus.LiveBus;
import com.bytedance.android.livesdk.chatroom.event.CnyRedPacketOpenEvent;
import com.bytedance.android.livesdk.chatroom.event.WebViewEvent;
import com.bytedance.android.livesdk.cnyc.CNYRedPacketLoadingDialog;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class CnyRedPacketConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GameInteractionFragment fragment;

    CnyRedPacketConsumer(GameInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18832).isSupported) {
            return;
        }
        GameInteractionFragment fragment = this.fragment;
        WebViewEvent event = (WebViewEvent) obj;
        // This second check uses the fragment's redirect, so a supported result there skips all
        // red-packet handling even though this consumer's own check passed.
        if (!PatchProxy.proxy(new Object[]{event}, fragment, GameInteractionFragment.changeQuickRedirect, false, 19113).isSupported) {
            // All four conditions must hold to open a packet; an event that fails them falls to
            // the else-if below, which only acts when the setting is on.
            if (event != null && !LiveConfigSettingKeys.DISABLE_CNY_C.getValue().booleanValue() && !fragment.cnyRedPacketShown && fragment.canShowCnyRedPacket()) {
                // The delay is drawn once per event from 0 to 1999 ms, so a value of 1500 makes
                // the consumer run 1.5 seconds after the dialog appears.
                Random random = new Random();
                FragmentActivity activity = ActivityUtils.toFragmentActivity(fragment.getContext());
                // the red packet is opened after a random delay of up to two seconds
                int delay = random.nextInt(2000);
                // Both branches also need non-empty data and an activity, since the dialog is
                // shown through the activity's support fragment manager.
                if (TextUtils.equals(event.type, "cny_c_bowl") && !TextUtils.isEmpty(event.data) && activity != null) {
                    // The flag is set before anything else, so while it stays true later events
                    // fail the guard above.
                    fragment.cnyRedPacketShown = true;
                    LiveBus.getInstance().post(new CnyRedPacketOpenEvent());
                    CNYRedPacketLoadingDialog dialog = new CNYRedPacketLoadingDialog();
                    dialog.show(activity.getSupportFragmentManager(), "CNYRedPacketLoadingDialog");
                    ((AutoDisposeObservable) Observable.just(fragment)
                            .delay(delay, TimeUnit.MILLISECONDS)
                            .compose(RxUtils.createSubject())
                            .as(AutoDisposeUtils.bind(fragment)))
                            .subscribe(fragment.cnyTreasureConsumer(dialog, event, activity), RxUtils.ignoreError());
                    EventReporter.report("ttlive_cnyc_bowl_jsb", 0, (JSONObject) null);
                }
                // The bowl branch does not return, but an event has one type, so at most one of
                // the two branches runs for it.
                if (TextUtils.equals(event.type, "cny_c_tree") && !TextUtils.isEmpty(event.data) && activity != null) {
                    fragment.cnyRedPacketShown = true;
                    LiveBus.getInstance().post(new CnyRedPacketOpenEvent());
                    CNYRedPacketLoadingDialog dialog = new CNYRedPacketLoadingDialog();
                    dialog.show(activity.getSupportFragmentManager(), "CNYRedPacketLoadingDialog");
                    ((AutoDisposeObservable) Observable.just(fragment)
                            .delay(delay, TimeUnit.MILLISECONDS)
                            .compose(RxUtils.createSubject())
                            .as(AutoDisposeUtils.bind(fragment)))
                            .subscribe(fragment.cnyTreeConsumer(dialog, event, activity), RxUtils.ignoreError());
                    EventReporter.report("ttlive_cnyc_tree_jsb", 0, (JSONObject) null);
                    // The return leaves the method only after the tree flow has been started and
                    // reported.
                    return;
                }
            } else if (LiveConfigSettingKeys.DISABLE_CNY_C.getValue().booleanValue()) {
                // The map carries type 1 as the only field of the disabled-state report.
                Map map = new HashMap<>();
                map.put("type", 1);
                String service;
                // Any type other than "cny_c_bowl" is counted under the tree service name.
                if (TextUtils.equals(event.type, "cny_c_bowl")) {
                    service = "ttlive_cnyc_bowl_red_packet";
                } else {
                    service = "ttlive_cnyc_tree_red_packet";
                }
                EventReporter.reportWithMap(service, 1, map);
            }
        }
    }
}
