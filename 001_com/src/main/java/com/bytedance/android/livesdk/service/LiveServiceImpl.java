package com.bytedance.android.livesdk.service;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.broadcast.LiveBroadcastFragment;
import com.bytedance.android.live.broadcast.bgbroadcast.BgBroadcastFragment;
import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.service.LinkRouter;

/**
 * The live service that the SDK registers for its host (LinkRouter): its services by interface,
 * schemas handed to the SDK's action handler, and the anchor's broadcast screen.
 */
public class LiveServiceImpl implements LinkRouter {
    @Override
    public <T> T getService(Class<T> cls) {
        return ServiceManager.getService(cls);
    }

    @Override
    public void openUri(Context context, Uri uri) {
        handleSchema(context, uri);
    }

    @Override
    public void handleSchema(Context context, Uri uri) {
        ILiveActionHandler handler = ServiceManager.getService(ILiveActionHandler.class);
        if (handler == null || uri == null || !handler.handle(context, uri.toString())) {
            LiveLogger.warn("LiveService", "not handled: " + uri);
        }
    }

    @Override
    public void notifyStatus(int status) {
        LiveLogger.i("LiveService", "commerce status " + status);
    }

    /**
     * The room of the current broadcast (RoomService2's current room), shown in {@code mode}; a screen-record or
     * third-party room in the background broadcast screen.
     */
    @Override
    public Fragment createBroadcastFragment(LiveMode mode, Bundle args) {
        RoomService2 rooms = ServiceManager.getService(RoomService2.class);
        Room room = rooms == null ? null : rooms.getCurrentRoom();
        LiveBroadcastFragment fragment = mode == LiveMode.SCREEN_RECORD || room != null && room.isThirdParty()
                ? BgBroadcastFragment.newInstance(room) : LiveBroadcastFragment.newInstance(room);
        Bundle arguments = args == null ? new Bundle() : new Bundle(args);
        arguments.putInt("live_mode", (mode == null ? LiveMode.VIDEO : mode).ordinal());
        fragment.setArguments(arguments);
        return fragment;
    }

    private final PreviewPlayer previewPlayer = new PreviewPlayer();

    @Override
    public com.bytedance.android.livesdkapi.depend.live.LivePlayer getPreviewPlayer() {
        return previewPlayer;
    }

    @Override
    public com.bytedance.android.livesdkapi.depend.live.LiveConfig getLiveConfig() {
        return previewPlayer;
    }

    /** The room's messages of the given push methods, for a feed card's comments. */
    @Override
    public com.ss.ugc.live.sdk.message.interfaces.IMessageManager createMessageManager(long roomId, android.content.Context context, String wsMethods) {
        return new com.ss.ugc.live.sdk.message.MessageManager(roomId);
    }
}
