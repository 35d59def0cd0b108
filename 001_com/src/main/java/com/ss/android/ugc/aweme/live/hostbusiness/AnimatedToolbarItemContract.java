package com.ss.android.ugc.aweme.live.hostbusiness;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livehostapi.platform.IHostLog;
import com.bytedance.android.livesdk.observable.Observer2;
import com.bytedance.android.livesdkapi.douplus.DouPlusEntryListener;
import com.bytedance.android.livesdkapi.douplus.DouPlusService;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.framework.services.IRetrofitService;
import com.ss.android.ugc.aweme.live.ILiveOuterService;
import com.ss.android.ugc.aweme.live.Live;
import com.ss.android.ugc.aweme.services.RetrofitService;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The host's promotion (Dou+) service of a live: the SDK asks it whether a room shows the promotion
 * entry, the room's orders and the coupon toast (each answer on the main thread, a failure as "none"),
 * and has it open the promotion page of an entry; the host's share panel opens the page and logs
 * through it too.
 */
public final class AnimatedToolbarItemContract implements DouPlusService, ILiveOuterService.LiveDouPlusService {
    public static ChangeQuickRedirect patchRedirect;

    private ILiveDouPlusApi api;

    private ILiveDouPlusApi api() {
        if (api == null) {
            api = ((IRetrofitService) RetrofitService.createIRetrofitServicebyMonsterPlugin(false))
                    .createNewRetrofit("https://" + Live.getLiveDomain()).create(ILiveDouPlusApi.class);
        }
        return api;
    }

    @Override
    public void requestDouPlusEntry(String secAnchorId, long roomId, String enterFrom, Observer2 callback) {
        api().douPlusLiveEntry(secAnchorId, roomId, enterFrom).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BattleSettingInRoom(callback), new BattleTask(callback));
    }

    /** The room's promotion orders, a {@link com.bytedance.android.live.base.model.douplus.DouPlusIndicator}. */
    public void requestDouPlusIndicator(String anchorId, long roomId, boolean itemOwnerType, Observer2 callback) {
        api().douPlusLiveIndicator(anchorId, roomId, itemOwnerType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ChannelInfo(callback), new ChannelInfoInRoom(callback));
    }

    /** The coupon toast of this session; nothing is told when it fails. */
    public void requestCouponToast(Observer2 callback) {
        api().douPlusCouponToast().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BurstInfo(callback), e -> { });
    }

    /** The promotion page is the host's: the entry's link, with the params added, goes to the host's pages. */
    @Override
    public void openDouPlusEntry(Context context, Map<String, String> params, String entry, DouPlusEntryListener listener) {
        if (TextUtils.isEmpty(entry)) {
            return;
        }
        Uri.Builder link = Uri.parse(entry).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                link.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        IHostAction action = ServiceManager.getService(IHostAction.class);
        if (action != null && action.handleSchema(context, link.build().toString(), null) && listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void openPanel(Context context, Map<String, String> params, String entry, DouPlusEntryListener listener) {
        openDouPlusEntry(context, params, entry, listener);
    }

    /** To the host's event log, the label among the params when there is one. */
    @Override
    public void logEvent(boolean isV1, String event, String label, Map<String, String> params) {
        IHostLog log = ServiceManager.getService(IHostLog.class);
        if (log == null) {
            return;
        }
        Map<String, String> logged = params == null ? new HashMap<>() : new HashMap<>(params);
        if (!TextUtils.isEmpty(label)) {
            logged.put("label", label);
        }
        log.logEvent(event, logged);
    }
}
