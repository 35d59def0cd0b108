package com.example.host;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.FollowInfo;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.chatroom.ui.LivePlayFragment;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

/**
 * The host's room page: it opens the live SDK's room screen for the room it is given.
 */
public class RoomActivity extends FragmentActivity {
    LivePlayFragment playFragment;
    LiveRoomFragment roomFragment;

    static Intent intent(Context context, long roomId, String title, long ownerId, String ownerName, int userCount) {
        return new Intent(context, RoomActivity.class)
                .putExtra("room_id", roomId).putExtra("title", title)
                .putExtra("owner_id", ownerId).putExtra("owner_name", ownerName)
                .putExtra("user_count", userCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        Intent intent = getIntent();
        User owner = new User();
        owner.setId(intent.getLongExtra("owner_id", 0));
        owner.setNickName(intent.getStringExtra("owner_name"));
        // the viewer does not follow the anchor yet
        owner.setFollowInfo(new FollowInfo());
        Room room = new Room();
        room.setId(intent.getLongExtra("room_id", 0));
        room.title = intent.getStringExtra("title");
        room.userCount = intent.getIntExtra("user_count", 0);
        // the room's stats as the server gives them with the room
        room.stats = new com.bytedance.android.live.base.model.live.RoomStats();
        room.stats.totalUser = room.userCount;
        room.ownerUserId = owner.getId();
        room.setOwner(owner);
        room.isOfficial = intent.getBooleanExtra("official", false);
        // the room's link as the server gives it with the room: viewers linked, a video talk room, a PK's id
        room.isWithLinkMic = intent.getBooleanExtra("with_linkmic", false);
        room.isLiveTypeLinkMic = intent.getBooleanExtra("live_type_linkmic", false);
        if (intent.hasExtra("pk_id")) {
            room.linkMap = java.util.Collections.singletonMap(Room.LINK_KEY_PK, intent.getLongExtra("pk_id", 0));
        }
        // whether the room sells goods, as the server gives it with the room
        room.hasCommerceGoods = intent.getBooleanExtra("commerce_goods", false);
        room.isStar = intent.getBooleanExtra("star", false);
        if (intent.hasExtra("stream_type")) {
            // a game room: its kind, its picture's orientation and what it allows, as the server gives them with the room
            room.streamType = intent.getIntExtra("stream_type", 0);
            room.orientation = intent.getIntExtra("orientation", 0);
            room.mRoomAuthStatus = new com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus();
            room.mRoomAuthStatus.enableChat = room.mRoomAuthStatus.enableDanmaku = room.mRoomAuthStatus.enableGift = true;
            room.mRoomAuthStatus.landscapeChat = 1;
        }
        // the SDK's play page plays the room: it holds the room screen and switches rooms when asked
        playFragment = LivePlayFragment.newInstance(room, "example_host", "click");
        getSupportFragmentManager().beginTransaction().add(container.getId(), playFragment, "live_play").commitNow();
        roomFragment = playFragment.roomFragment;
    }

    /**
     * Hands the room two messages as the server sends them (a viewer's chat, a member's entry), decoded
     * by the live SDK's decoders.
     */
    void receiveMessages() throws Exception {
        long roomId = getIntent().getLongExtra("room_id", 0);
        byte[] chat = new Wire()
                .message(1, new Wire().string(1, "WebcastChatMessage").varint(2, roomId).varint(3, 1))
                .message(2, new Wire().varint(1, 3).string(3, "viewer"))
                .string(4, "hello anchor").bytes();
        byte[] member = new Wire()
                .message(1, new Wire().string(1, "WebcastMemberMessage").varint(2, roomId).varint(3, 2))
                .message(2, new Wire().varint(1, 12).string(3, "newbie"))
                .message(18, new Wire().string(2, "{0:user} joined")
                        .message(4, new Wire().varint(1, 11).message(21, new Wire().message(1, new Wire().varint(1, 12).string(3, "newbie")))))
                .bytes();
        com.bytedance.android.live.network.api.INetworkService network =
                com.bytedance.android.live.service.ServiceManager.getService(com.bytedance.android.live.network.api.INetworkService.class);
        roomFragment.messageManager.insertMessage((com.ss.ugc.live.sdk.message.data.IMessage) network.getProtoDecoder(
                com.bytedance.android.livesdk.message.model.ChatTextMessage.class).decode(new com.bytedance.android.tools.pbadapter.runtime.ProtoReader(chat)));
        roomFragment.messageManager.insertMessage((com.ss.ugc.live.sdk.message.data.IMessage) network.getProtoDecoder(
                com.bytedance.android.livesdk.message.model.FanClubMessage.class).decode(new com.bytedance.android.tools.pbadapter.runtime.ProtoReader(member)));
    }

    /** Hands the room a portal invitation (lucky money sent through a portal), decoded by the live SDK. */
    void inviteThroughPortal() throws Exception {
        com.bytedance.android.live.network.api.INetworkService network =
                com.bytedance.android.live.service.ServiceManager.getService(com.bytedance.android.live.network.api.INetworkService.class);
        byte[] portal = new Wire().varint(2, 88)
                .message(4, new Wire().varint(1, 30).varint(2, 5).message(3, new Wire().varint(1, 3).string(3, "viewer"))
                        .message(4, new Wire().varint(1, 42).string(3, "anchor"))).bytes();
        roomFragment.messageManager.insertMessage((com.ss.ugc.live.sdk.message.data.IMessage) network.getProtoDecoder(
                com.bytedance.android.livesdk.message.model.PortalMessage.class).decode(new com.bytedance.android.tools.pbadapter.runtime.ProtoReader(portal)));
    }

    /** Clicks the anchor's card's follow button: the room screen follows the anchor through the live server. */
    void followAnchor() {
        View follow = followButton();
        if (follow != null) {
            follow.performClick();
        }
    }

    /** Whether the anchor's card still offers to follow (gone once the anchor is followed). */
    boolean followShown() {
        View follow = followButton();
        return follow != null && follow.getVisibility() == View.VISIBLE;
    }

    private View followButton() {
        return roomFragment.getView() == null ? null : roomFragment.getView().findViewById(com.bytedance.android.livesdk.R.id.follow);
    }

    /** Hands the room the server's control message that the room ended (action 3), decoded by the live SDK. */
    void endRoom() throws Exception {
        long roomId = getIntent().getLongExtra("room_id", 0);
        byte[] control = new Wire()
                .message(1, new Wire().string(1, "WebcastControlMessage").varint(2, roomId).varint(3, 3))
                .varint(2, com.bytedance.android.livesdk.message.model.ControlMessage.ACTION_ROOM_END).bytes();
        com.bytedance.android.live.network.api.INetworkService network =
                com.bytedance.android.live.service.ServiceManager.getService(com.bytedance.android.live.network.api.INetworkService.class);
        roomFragment.messageManager.insertMessage((com.ss.ugc.live.sdk.message.data.IMessage) network.getProtoDecoder(
                com.bytedance.android.livesdk.message.model.ControlMessage.class).decode(new com.bytedance.android.tools.pbadapter.runtime.ProtoReader(control)));
    }

    /**
     * Asks the play page for another room by its id, as the SDK's banners and feeds do: it fetches the room
     * and shows its screen in place of this one.
     */
    void switchRoom(long roomId) {
        com.bytedance.android.livesdk.bus.EventBus.getInstance().post(
                new com.bytedance.android.livesdkapi.request.BundleParams(roomId, "example_host", new Bundle()));
    }

    /**
     * A web page of the room calls the SDK's bridge method {@code method} with {@code params}, as the page's script
     * does: the page's web view comes from the SDK's browser service. What the method answered.
     */
    java.util.List<Object> callPage(String method, org.json.JSONObject params) {
        com.bytedance.android.live.browser.webview.WebViewHolder page = com.bytedance.android.live.service.ServiceManager
                .getService(com.bytedance.android.live.browser.BrowserService.class).createWebViewRecord(this, null);
        java.util.List<Object> answers = new java.util.ArrayList<>();
        try {
            page.getJsBridge().bridge().call(method, params,
                    new com.bytedance.ies.jsbridge.core.BridgeContext(this, "https://page.example/room", (e, d) -> { }),
                    new com.bytedance.ies.jsbridge.typed.AbstractJsMethod.Callback() {
                        public void onResult(Object result) { answers.add(result); }
                        public void onFailure(Throwable error) { answers.add(error); }
                    });
        } catch (Exception e) {
            answers.add(e);
        }
        return answers;
    }

    /** The room's layer (the room kind's interaction fragment) and the widgets it loaded. */
    String describeLayer() {
        com.bytedance.android.livesdk.chatroom.ui.AbsInteractionFragment layer = roomFragment.interactionFragment;
        StringBuilder out = new StringBuilder(layer.getClass().getSimpleName()).append(" loaded");
        for (com.bytedance.ies.sdk.widgets.Widget widget : layer.widgetManager.widgetViewGroupHashMap.keySet()) {
            out.append(' ').append(widget.getClass().getSimpleName());
        }
        return out.toString();
    }

    /** Protobuf fields as the message server writes them. */
    static final class Wire {
        private final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();

        Wire varint(int field, long value) {
            raw(field << 3);
            raw(value);
            return this;
        }

        Wire string(int field, String value) {
            return bytes(field, value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }

        Wire message(int field, Wire value) {
            return bytes(field, value.bytes());
        }

        private Wire bytes(int field, byte[] value) {
            raw((field << 3) | 2);
            raw(value.length);
            out.write(value, 0, value.length);
            return this;
        }

        private void raw(long v) {
            while ((v & ~0x7FL) != 0) {
                out.write((int) ((v & 0x7F) | 0x80));
                v >>>= 7;
            }
            out.write((int) v);
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }

    /** The texts that the room's top row shows (red packet, lucky boxes, portal, lottery, vote), one line each. */
    String describeTopRow() {
        View row = playFragment.getView() == null ? null : playFragment.getView().findViewById(com.bytedance.android.livesdk.R.id.live_aweme_layout);
        StringBuilder out = new StringBuilder();
        describe(row, out);
        return row == null ? "(no top row)" : ((ViewGroup) row).getChildCount() + " frame(s)\n" + out;
    }

    /** The room's welfare red packet: its countdown while the viewer watches, then ready to open. */
    String describeRedPacket() {
        View screen = playFragment.getView();
        View counting = screen == null ? null : screen.findViewById(com.bytedance.android.livesdk.R.id.ttlive_lucky_box_countdown);
        if (counting == null || ((View) counting.getParent()).getVisibility() != View.VISIBLE) {
            return "not shown";
        }
        if (counting.getVisibility() == View.VISIBLE) {
            return "counting down, " + ((TextView) counting.findViewById(com.bytedance.android.livesdk.R.id.ttlive_lucky_box_time_value)).getText() + " left";
        }
        return "ready: " + ((TextView) screen.findViewById(com.bytedance.android.livesdk.R.id.ttlive_lucky_box_idle)).getText();
    }

    /** The room the play page shows now: entered through the live server (its time) and its voice comment setting. */
    String describeEntered() {
        LiveRoomFragment screen = playFragment.roomFragment;
        com.bytedance.ies.sdk.widgets.DataCenter data = screen.interactionFragment.dataCenter;
        Object extra = data.get("data_enter_room_extra", null);
        return "room " + screen.room.getId() + (extra == null ? " not entered" : " entered at server time " + screen.room.nowTime)
                + ", voice comments " + (data.get("data_room_audio_comment_enable", Boolean.TRUE) ? "allowed" : "off");
    }

    /** Swipes across the room shown, to the right and then to the left: its layer is cleared, then back. */
    String swipeRoom() {
        View room = playFragment.roomFragment.getView().findViewById(com.bytedance.android.livesdk.R.id.interaction_container);
        View layer = playFragment.roomFragment.interactionFragment.getView();
        swipe(room, 40, 400);
        String right = layer.getVisibility() == View.VISIBLE ? "shown" : "cleared";
        swipe(room, 400, 40);
        return "swiped to the right: room layer " + right + "; to the left: " + (layer.getVisibility() == View.VISIBLE ? "shown" : "cleared");
    }

    private static void swipe(View view, float fromX, float toX) {
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, fromX, 300, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 80, android.view.MotionEvent.ACTION_UP, toX, 320, 0));
    }

    /** The texts that the room screen shows, one line each. */
    String describe() {
        StringBuilder out = new StringBuilder();
        describe(playFragment.getView(), out);
        return out.toString();
    }

    static void describe(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            // lay the list out so that its rows exist
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, 800);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
