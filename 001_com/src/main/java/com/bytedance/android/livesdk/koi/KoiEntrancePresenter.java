/*
 * Supplies koi room status to a bound view from two sources: one HTTP request made at bind time,
 * and pushed room messages of the koi status type. Both bindWidget and bindComponent cast their
 * argument to the nested View, store it, register for messages and then start the fetch. Fetch
 * results arrive in StatusResponseConsumer and failures in ErrorConsumer, and both call back into
 * this presenter. The view field is package-visible so those consumers can reach it.
 */
package com.bytedance.android.livesdk.koi;

import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.bytedance.android.livesdk.message.model.GiftBannerMessage;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.ies.mvp.BaseView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class KoiEntrancePresenter extends BasePresenter implements OnMessageListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stays null until bindView runs; the message handler and the response consumer skip their
     * work while it is null.
     */
    View view;

    private void bindView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 32234).isSupported) {
            return;
        }
        // The cast in the callers fails with ClassCastException if the argument does not implement
        // View.
        super.bindWidget(view);
        this.view = view;
        // If the base presenter has no message manager, registration is skipped and only the
        // fetched status is ever shown.
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.UPDATE_KOI_ROOM_STATUS_MESSAGE.getIntType(), this);
        }
        fetchStatus();
    }

    @Override
    public final void bindWidget(IWidget iWidget) {
        bindView((View) iWidget);
    }

    @Override
    public final void bindComponent(BaseView baseView) {
        bindView((View) baseView);
    }

    /**
     * updateStatus receives the fetched response body, which may be null, and updateStatusMessage
     * receives a pushed status message.
     */
    public interface View extends IWidget {
        void updateStatus(KoiRoomStatusResponse koiRoomStatusResponse);

        void updateStatusMessage(GiftBannerMessage giftBannerMessage);
    }

    private void fetchStatus() {
        // No request is made when the data center is missing.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 32237).isSupported && dataCenter != null) {
            // The room id falls back to 0 when none is stored, and it is sent as decimal text, so
            // 0 becomes "0".
            long longValue = dataCenter.get("data_room_id", Long.valueOf(0L)).longValue();
            // The host comes from a system property with a fixed default, and the status path is
            // appended to it; the result is subscribed with one success consumer and one error
            // consumer.
            AppDependenciesImpl.getInstance().getNetworkClient().create(EntranceApi.class).getKoiEntranceStatus(System.getProperty("douyin.webcast.host", "https://live.example") + "/webcast/koi/status/", String.valueOf(longValue)).compose(RxUtils.createSubject()).subscribe(new StatusResponseConsumer(this), new ErrorConsumer(this));
        }
    }

    /**
     * Reports an event with the given code (0 after a successful response, 1 after an error) and
     * the text as content, and logs the text at error level in both cases.
     */
    void reportStatus(String str, int i) {
        if (!PatchProxy.proxy(new Object[]{str, Integer.valueOf(i)}, this, patchRedirect, false, 32238).isSupported) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("content", str);
            } catch (JSONException unused) {
            }
            EventReporter.report("ttlive_koi_director_api", i, jSONObject);
            LiveLogger.error("KOI_INDICATOR_API", str);
        }
    }

    @Override
    public final void onMessage(IMessage iMessage) {
        // Only the koi status message type is handled, and it is cast to GiftBannerMessage;
        // nothing happens before a view is bound.
        if (!PatchProxy.proxy(new Object[]{iMessage}, this, patchRedirect, false, 32235).isSupported && this.view != null && iMessage.getIntType() == MessageType.UPDATE_KOI_ROOM_STATUS_MESSAGE.getIntType()) {
            this.view.updateStatusMessage((GiftBannerMessage) iMessage);
        }
    }
}
