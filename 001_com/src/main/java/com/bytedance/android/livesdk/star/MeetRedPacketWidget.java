package com.bytedance.android.livesdk.star;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.live.core.log2.JsonUtils;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.cnyc.CNYCTreeDialog;
import com.bytedance.android.livesdk.official.sendpacket.DouyinSendPacketService;
import com.bytedance.android.livesdk.official.sendpacket.RpOpenTimeData;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * A star room's red packet: once loaded in a room, it asks when the room's red packet opens
 * ({@code query_rp_open_time}) and, after the delay the answer gives, opens its page (the answer's,
 * else the default one); a failed request opens the default page at once. A guest, who is not asked
 * for, gets the default page when a short countdown ends (as OfficialSendPacketWidget does for one).
 */
public class MeetRedPacketWidget extends LiveRecyclableWidget {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The task key the room's red packet is asked by. */
    static final String TASK_KEY = "star_red_packet";
    /** Seconds a guest waits for the default page. */
    static final long GUEST_COUNTDOWN_SECONDS = 2;

    String redPacketUrl;

    @Override
    public void onLoad(Object... args) {
        Room room = dataCenter == null ? null : dataCenter.get("data_room", null);
        if (room == null) {
            return;
        }
        if (!TTLiveSDKContext.getHostService().user().isLogin()) {
            ((AutoDisposeObservable) Observable.timer(GUEST_COUNTDOWN_SECONDS, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).as(autoDispose()))
                    .subscribe(new CountdownFinishConsumer(this));
            return;
        }
        ((AutoDisposeObservable) AppDependenciesImpl.getInstance().getNetworkClient().create(DouyinSendPacketService.class)
                .queryRedPacket(room.getId(), TASK_KEY).filter(RedPacketResponsePredicate.instance)
                .flatMap(new RedPacketDelayFunction(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(autoDispose()))
                .subscribe(new RedPacketDefaultUrlConsumer(this), new RedPacketErrorConsumer(this));
    }

    @Override
    public void onUnload() {
    }

    /** An answer that holds data with the packet open. */
    static boolean isResponseValid(ApiResponse2 response) {
        return response != null && response.data instanceof RpOpenTimeData && ((RpOpenTimeData) response.data).openStatus;
    }

    /**
     * Opens the red packet page at url over the room (from an activity only), telling whether it is
     * the default page that stands in for the server's.
     */
    void openRedPacketPage(String url, boolean isDefault) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        LiveDialogFragment.showDialog((FragmentActivity) context, CNYCTreeDialog.buildRedPacketPage(context, url));
        JSONObject object = new JSONObject();
        JsonUtils.put(object, "url", url);
        JsonUtils.put(object, "is_default", isDefault ? "1" : "0");
        EventReporter.report("ttlive_star_red_packet_show", 0, object);
    }
}
