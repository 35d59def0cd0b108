package com.bytedance.android.livesdk.schema;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdk.schema.interfaces.SchemaHandler;
import com.bytedance.android.livesdk.schema.interfaces.SchemaRequests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The live SDK's schema service: every link that the SDK opens (sslocal://webcast_..., or a web
 * link with the commerce flag) goes to the first registered handler whose canHandle accepts it;
 * handle(context, String) hands a link that none knows to the host app. Rooms are opened through
 * links of their own kind, user profiles through the host's user page.
 */
public final class LiveActionHandlerImpl implements ILiveActionHandler {
    static final String SCHEME = "sslocal";

    private final List<SchemaHandler> handlers = new ArrayList<>();

    public LiveActionHandlerImpl() {
        handlers.add(new OfficialChannelRoomActionHandler());
        handlers.add(new RoomActionHandler());
        handlers.add(new SignSchemaHandler());
        handlers.add(new WithdrawSchemaHandler());
        handlers.add(new CjWithdrawSchemaHandler());
        handlers.add(new com.bytedance.android.live.wallet.WalletDialogSchemaHandler());
        handlers.add(new LynxViewSchemaHandler());
        handlers.add(new AdPopupSchemeHandler());
        handlers.add(new CommerceSchemeHandler());
    }

    @Override
    public SchemaHandler getHandler(Uri uri) {
        if (uri == null) {
            return null;
        }
        for (SchemaHandler handler : handlers) {
            if (handler.canHandle(uri)) {
                return handler;
            }
        }
        return null;
    }

    @Override
    public boolean handle(Context context, Uri uri) {
        SchemaHandler handler = getHandler(uri);
        if (handler == null) {
            LiveLogger.warn("LiveActionHandler", "no handler for " + uri);
            return false;
        }
        return handler.handle(context, uri);
    }

    /** The SDK's own handlers first; a link that none of them knows goes to the host app. */
    @Override
    public boolean handle(Context context, String url) {
        if (handleWithoutHost(context, url)) {
            return true;
        }
        return !TextUtils.isEmpty(url) && ServiceManager.getService(IHostAction.class).handleSchema(context, url, null);
    }

    @Override
    public boolean handleWithoutHost(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return handle(context, Uri.parse(url));
    }

    @Override
    public boolean openRoom(Context context, SchemaRequests.SchemaParams schemaParams) {
        if (schemaParams == null) {
            return false;
        }
        long roomId = schemaParams.room != null ? schemaParams.room.getId() : schemaParams.roomId;
        Uri.Builder link = new Uri.Builder().scheme(SCHEME).authority("webcast_room")
                .appendQueryParameter("room_id", String.valueOf(roomId));
        if (!TextUtils.isEmpty(schemaParams.enterFrom)) {
            link.appendQueryParameter("enter_from", schemaParams.enterFrom);
        }
        return handle(context, link.build());
    }

    @Override
    public boolean showUserProfile(long userId) {
        return showUserProfile(userId, null, null);
    }

    /**
     * Opens the user's profile through the host's user page (by default the room's profile card);
     * false without a host. The profile type (such as "half") goes with the extras.
     */
    @Override
    public boolean showUserProfile(long userId, String profileType, Map<String, String> extra) {
        IHostAction host = ServiceManager.getService(IHostAction.class);
        if (host == null) {
            return false;
        }
        Map<String, String> extras = extra != null ? new HashMap<>(extra) : new HashMap<>();
        if (!TextUtils.isEmpty(profileType)) {
            extras.put("profile_type", profileType);
        }
        host.openUserProfilePage(userId, extras);
        return true;
    }

    static void _lambda$postReportReason$0$LiveActionHandlerImpl(ApiResponse2 response) {
        LiveLogger.info("LiveActionHandler", "report reason posted");
    }

    static void _lambda$postReportReason$1$LiveActionHandlerImpl(Throwable throwable) {
        LiveLogger.error("LiveActionHandler", "report reason failed: " + throwable);
    }
}
