/*
 * Decides whether to open a task web dialog in a live room, using flags that showWebDialog writes.
 * onInit opens the preference store, and onLoad reads it for logged-in users or a global flag for
 * guests. onLoad then starts a request chain: queryRedPacket, then SendPacketPredicate,
 * TaskDelayFunction's delayed flatMap, TaskEnabledPredicate, and finally TaskCountConsumer, with
 * ErrorReportConsumer on failure. For guests, onLoad also schedules the dialog after two seconds.
 */
package com.bytedance.android.livesdk.official.sendpacket;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.webview.fragment.BaseWebDialogFragment;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.live.core.log2.JsonUtils;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.preference.PreferenceStore;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class OfficialSendPacketWidget extends LiveRecyclableWidget {
    static final String GIFT_URL = "https://static.example/activity/task_gift/package/index.html?web_bg_color=%2300FFFFFF&type=1";
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written by TaskDelayFunction from the response's openUrl and read by TaskCountConsumer,
     * which falls back to GIFT_URL when it is empty.
     */
    String giftUrl;
    Room room;
    /**
     * Preference file live_official_send_packet, keyed by user id as a string; a present key means
     * the dialog was shown to that user. It is opened in onInit, so onInit must run before onLoad
     * or showWebDialog.
     */
    private PreferenceStore sharedPrefs;

    @Override
    public void onUnload() {
    }

    @Override
    public void onInit(Object[] objArr) {
        if (!PatchProxy.proxy(new Object[]{objArr}, this, patchRedirect, false, 36145).isSupported) {
            this.sharedPrefs = PreferenceStore.getInstance(this.context, "live_official_send_packet");
        }
    }

    @Override
    public void onLoad(Object[] objArr) {
        Object[] objArr2 = objArr;
        // Nothing runs without a data center holding data_room, because the room id is needed for
        // the query.
        if (!PatchProxy.proxy(new Object[]{objArr2}, this, patchRedirect, false, 36146).isSupported && this.dataCenter != null && this.dataCenter.get("data_room", null) != null) {
            boolean alreadyShown = false;
            // Logged-in users are remembered per user id, guests by a global flag
            if (TTLiveSDKContext.getHostService().user().isLogin()) {
                if (!(TTLiveSDKContext.getHostService() == null || TTLiveSDKContext.getHostService().user() == null)) {
                    long userId = TTLiveSDKContext.getHostService().user().getCurrentUserId();
                    if (this.sharedPrefs.preferences.contains(String.valueOf(userId))) {
                        return;
                    }
                }
            } else {
                // Guest: a true OFFICIAL_SEND_PACKET_SHOWN ends onLoad. Otherwise a two-second
                // timer opens the default page on the main thread through PacketWebDialogConsumer,
                // and the request chain below still starts.
                if (LivePluginProperties.OFFICIAL_SEND_PACKET_SHOWN.getValue().booleanValue()) {
                    alreadyShown = true;
                }
                if (alreadyShown) {
                    return;
                }
                ((AutoDisposeObservable) Observable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(autoDispose())).subscribe(new PacketWebDialogConsumer(this));
            }
            // The chain queries with the room id and code D10001 on the io scheduler, delivers
            // results on the main thread, and is bound through autoDispose().
            this.room = this.dataCenter.get("data_room", null);
            ((AutoDisposeObservable) AppDependenciesImpl.getInstance().getNetworkClient().create(DouyinSendPacketService.class)
                    .queryRedPacket(this.room.getId(), "D10001").filter(SendPacketPredicate.instance)
                    .flatMap(new TaskDelayFunction(this)).filter(TaskEnabledPredicate.instance)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(autoDispose()))
                    .subscribe(new TaskCountConsumer(this), ErrorReportConsumer.instance);
        }
    }

    /**
     * Body of TaskUpdatePredicate. It reports ttlive_dtask_update_packet with value 0, carrying
     * left_task_count and show_panel as "1" or "0", or data "null" when the response or its data
     * is null. It returns true exactly when data is present.
     */
    static final boolean reportTaskUpdate(ApiResponse2 response) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, null, patchRedirect, true, 36151);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        JSONObject jSONObject = new JSONObject();
        String dataKey = "data";
        if (response == null || response.data == null) {
            JsonUtils.putString(jSONObject, dataKey, "null");
        } else {
            JsonUtils.putLong(jSONObject, "left_task_count", ((SendPacketInfo) response.data).leftTaskCount);
            String showPanelKey = "show_panel";
            if (((SendPacketInfo) response.data).showPanel) {
                JsonUtils.putString(jSONObject, showPanelKey, "1");
            } else {
                JsonUtils.putString(jSONObject, showPanelKey, "0");
            }
        }
        EventReporter.report("ttlive_dtask_update_packet", 0, jSONObject);
        return (response == null || response.data == null) ? false : true;
    }

    /**
     * Body of SendPacketPredicate. It reports ttlive_dtask_send_packet with openStatus as "1" or
     * "0", or data "null" when either is null, and passes the response only if data exists and
     * openStatus is true. For example, data with openStatus false reports "0" and returns false,
     * which ends the chain.
     */
    static final boolean reportSendPacket(ApiResponse2 response) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, null, patchRedirect, true, 36144);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        JSONObject jSONObject = new JSONObject();
        String dataKey = "data";
        if (response == null || response.data == null) {
            JsonUtils.putString(jSONObject, dataKey, "null");
        } else {
            String openStatusKey = "openStatus";
            if (((RpOpenTimeData) response.data).openStatus) {
                JsonUtils.putString(jSONObject, openStatusKey, "1");
            } else {
                JsonUtils.putString(jSONObject, openStatusKey, "0");
            }
        }
        EventReporter.report("ttlive_dtask_send_packet", 0, jSONObject);
        return response != null && response.data != null && ((RpOpenTimeData) response.data).openStatus;
    }

    /**
     * Builds a 274 by 500 centered web dialog (gravity 17 is Gravity.CENTER) with no radius,
     * margin or dim. It shows the dialog only when the context is a FragmentActivity, then records
     * it as shown.
     */
    void showWebDialog(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, patchRedirect, false, 36141).isSupported) {
            BaseWebDialogFragment dialogFragment = ServiceManager.getService(BrowserService.class).buildWebDialog(str).setWidth(274).setHeight(500).setRadius(0).setMargin(0).setBackgroundColor(getContext().getResources().getColor(2131623937)).setGravity(17).setShowDim(false).build();
            if (this.context instanceof FragmentActivity) {
                LiveDialogFragment.show((FragmentActivity) this.context, dialogFragment);
            }
            // The per-user key and the global flag are both written after the show attempt,
            // whatever the type of the context.
            if (TTLiveSDKContext.getHostService().user().isLogin() && TTLiveSDKContext.getHostService() != null && TTLiveSDKContext.getHostService().user() != null) {
                this.sharedPrefs.put(String.valueOf(TTLiveSDKContext.getHostService().user().getCurrentUserId()), Boolean.valueOf(true));
            }
            LivePluginProperties.OFFICIAL_SEND_PACKET_SHOWN.setValue(Boolean.valueOf(true));
        }
    }
}
