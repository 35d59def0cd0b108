/*
 * Handles a WebViewEvent for the fragment by starting one of two red packet flows, bowl or tree. A
 * flow starts only if the feature is enabled, no loading dialog is showing and the fragment is
 * active. Starting a flow sets cnyLoadingShowing, posts CnyRedPacketStartEvent, shows a loading
 * dialog, then after a random delay runs the fragment's treasure or tree consumer.
 * CnyLoadingDismissListener later clears the flag. When the feature is disabled, the event is only
 * reported.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeUtils;
import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.livesdk.chatroom.event.CnyRedPacketStartEvent;
import com.bytedance.android.livesdk.chatroom.event.WebViewEvent;
import com.bytedance.android.livesdk.cnyc.CNYRedPacketLoadingDialog;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.eventbus.EventBus;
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
    public static ChangeQuickRedirect quickRedirect;
    private final AbsInteractionFragment fragment;

    CnyRedPacketConsumer(AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 21094).isSupported) {
            return;
        }
        AbsInteractionFragment fragment = this.fragment;
        WebViewEvent event = (WebViewEvent) obj;
        // Two patch checks run: the first on this adapter, the second on the fragment's own
        // handler slot, and either can take over the whole call.
        if (PatchProxy.proxy(new Object[]{event}, fragment, AbsInteractionFragment.quickRedirect, false, 21385).isSupported) {
            return;
        }
        // The cnyLoadingShowing test drops events that arrive while a dialog from an earlier event
        // is still open.
        if (event != null && !LiveConfigSettingKeys.DISABLE_CNY_C.getValue().booleanValue()
                && !fragment.cnyLoadingShowing && fragment.isFragmentActive()) {
            Random random = new Random();
            FragmentActivity activity = ActivityUtils.getFragmentActivity(fragment.getContext());
            // Random delay of up to 2 seconds
            int delay = random.nextInt(2000);
            // A bowl event also needs non-empty data and a FragmentActivity, since the dialog is
            // shown through its support fragment manager.
            if (TextUtils.equals(event.type, "cny_c_bowl") && !TextUtils.isEmpty(event.data) && activity != null) {
                // The flag is set before the dialog opens, so a second event arriving during the
                // delay is rejected by the gate above.
                fragment.cnyLoadingShowing = true;
                EventBus.getInstance().post(new CnyRedPacketStartEvent());
                CNYRedPacketLoadingDialog dialog = new CNYRedPacketLoadingDialog();
                dialog.show(activity.getSupportFragmentManager(), "CNYRedPacketLoadingDialog");
                // The fragment is emitted after delay milliseconds, 0 to 1999, and is bound to the
                // fragment's lifecycle; errors are ignored, so a failed consumer leaves no trace
                // here.
                Observable.just(fragment)
                        .delay(delay, TimeUnit.MILLISECONDS)
                        .compose(RxUtils.createSubject())
                        .as(AutoDisposeUtils.bind(fragment))
                        .subscribe(fragment.cnyTreasureConsumer(dialog, event, activity), RxUtils.ignoreError());
                EventReporter.report("ttlive_cnyc_bowl_jsb", 0, (JSONObject) null);
            }
            // Checked separately rather than with else, but a type cannot equal both strings, so
            // at most one flow starts per event.
            if (TextUtils.equals(event.type, "cny_c_tree") && !TextUtils.isEmpty(event.data) && activity != null) {
                fragment.cnyLoadingShowing = true;
                EventBus.getInstance().post(new CnyRedPacketStartEvent());
                CNYRedPacketLoadingDialog dialog = new CNYRedPacketLoadingDialog();
                dialog.show(activity.getSupportFragmentManager(), "CNYRedPacketLoadingDialog");
                Observable.just(fragment)
                        .delay(delay, TimeUnit.MILLISECONDS)
                        .compose(RxUtils.createSubject())
                        .as(AutoDisposeUtils.bind(fragment))
                        .subscribe(fragment.cnyTreeConsumer(dialog, event, activity), RxUtils.ignoreError());
                EventReporter.report("ttlive_cnyc_tree_jsb", 0, (JSONObject) null);
            }
        } else if (LiveConfigSettingKeys.DISABLE_CNY_C.getValue().booleanValue()) {
            Map map = new HashMap<>();
            map.put("type", 1);
            String serviceName;
            // Any type other than cny_c_bowl is counted as a tree event, including unrelated
            // types.
            if (TextUtils.equals(event.type, "cny_c_bowl")) {
                serviceName = "ttlive_cnyc_bowl_red_packet";
            } else {
                serviceName = "ttlive_cnyc_tree_red_packet";
            }
            EventReporter.reportMap(serviceName, 1, map);
        }
    }
}
