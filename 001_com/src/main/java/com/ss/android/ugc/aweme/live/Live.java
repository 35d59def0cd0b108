package com.ss.android.ugc.aweme.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.android.livehostapi.HostServiceProvider;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdkapi.service.LinkRouter;
import com.bytedance.livesdk.LiveSdkServices;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.services.AsyncAVService;
import com.ss.android.ugc.aweme.services.ExternalService;
import com.ss.android.ugc.aweme.services.external.ui.RecordConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * The host app's entry to the live SDK: its live service and domain, watching a room, and opening
 * the live record (broadcast) page from a schema. The pages are those that the host's
 * LiveHostService names.
 */
public final class Live {
    /** The extra that a watched room's entry text travels in. */
    public static final String EXTRA_ENTER_EXTRA = "live.intent.extra.ENTER_EXTRA";
    static final String EXTRA_ROOM_ID = "live.intent.extra.ROOM_ID";

    private Live() {
    }

    /** The live SDK's live service, null before the SDK registered it. */
    public static LinkRouter getService() {
        return TTLiveSDKContext.getLiveService();
    }

    /** The live server's domain: the "live.domain" system property, this machine unless it is set. */
    public static String getLiveDomain() {
        return System.getProperty("live.domain", "localhost");
    }

    /** Opens room {@code roomId} in the host's live player, with the bundle's extras and the entry text. */
    public static void watchLive(Context context, long roomId, Bundle bundle, String extra) {
        Bundle extras = bundle == null ? new Bundle() : new Bundle(bundle);
        extras.putLong(EXTRA_ROOM_ID, roomId);
        if (extra != null) {
            extras.putString(EXTRA_ENTER_EXTRA, extra);
        }
        Intent intent = new Intent(context, LiveSdkServices.getService(LiveHostService.class).getLivePlayActivityClass());
        intent.putExtras(extras);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the room that {@code user} is live in; false when the user is not live. */
    public static boolean showLive(User user) {
        if (user == null || !user.isLive()) {
            return false;
        }
        watchLive(HostServiceProvider.getContext(), user.roomId, null, "");
        return true;
    }

    /**
     * Opens the live record page (the host's broadcast page, LiveHostService's activity of type 5)
     * with the schema's query parameters as extras; false when the schema is empty.
     */
    public static boolean openLiveRecordBySchema(String schema) {
        if (schema == null || schema.isEmpty()) {
            return false;
        }
        Context context = HostServiceProvider.getContext();
        Uri uri = Uri.parse(schema);
        Intent intent = new Intent(context, LiveSdkServices.getService(LiveHostService.class).getActivityClass(5));
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /** Opens the host's record page with {@code config}, once the host's AV service has loaded. */
    public static void jumpToLive(Activity activity, RecordConfig config) {
        ExternalService.get().asyncService(new LiveJumpLoader(activity, config));
    }

    static void _lambda$jumpToLive$1$Live(Activity activity, RecordConfig config, AsyncAVService service, long loadDuration) {
        service.uiService().recordService().startRecord(activity, config);
    }

    /** Whether the host's user is signed in, told once to each subscriber. */
    public static Observable<Boolean> refreshLoginState() {
        return Observable.create(LoginStateOnSubscribe.instance);
    }

    @SuppressWarnings("unchecked")
    static void _lambda$refreshLoginState$0$Live(ObservableEmitter emitter) {
        emitter.onNext(TTLiveSDKContext.getHostService().getAccountService().isLogin());
        emitter.onComplete();
    }
}
