package com.bytedance.android.live.broadcast.bgbroadcast;

import android.app.Activity;

import com.bytedance.android.live.room.LivePlayControllerExt;
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

/**
 * A part of the background broadcast screen (its BgBroadcastHost): what it shows while the stream does
 * not come from the phone's camera, set up once the screen is up (its views are the activity's) and
 * released with it. The host tells it when it shows, hides or stops, when the stream is ready, and of
 * the room's action events.
 */
public abstract class BgBroadcastBaseFragment {
    protected final Room room;
    protected final BgBroadcastHost host;
    protected Activity activity;

    protected BgBroadcastBaseFragment(Room room, BgBroadcastHost host) {
        this.room = room;
        this.host = host;
    }

    public void setup() {
        activity = host.getActivity();
    }

    public void release() {
    }

    /** The player of the room's stream that the part plays; none by default. */
    public LivePlayControllerExt getLivePlayController() {
        return null;
    }

    public abstract boolean usesCamera();

    public abstract boolean usesMicrophone();

    public void onShow() {
    }

    public void onHide() {
    }

    public void stop() {
    }

    public void onStreamReady() {
    }

    public void onEvent(ChatroomActionEvent event) {
    }
}
