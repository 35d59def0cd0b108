package com.example.host;

import android.app.Activity;
import android.view.View;

import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.message.model.LuckyBoxMessage;
import com.bytedance.android.livesdk.official.red.LuckyBoxDialog;
import com.bytedance.android.livesdk.utils.ntp.LiveNtpUtil;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.ss.ugc.live.sdk.message.data.IMessage;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * An official room's lucky box as the host's signed-in viewer meets it: the live server holds a box
 * for the room, the room hears of it (a decoded LuckyBoxMessage), the viewer taps the box, its dialog
 * opens and a tap rushes it. And an ordinary room's box: the room asks the server for its running boxes,
 * the viewer taps the entrance and rushes the box in its rush dialog (refused before it opens, then rushed).
 */
final class RoomLuckyBoxRun {
    private RoomLuckyBoxRun() {
    }

    static String rush(Activity host) throws Exception {
        long roomId = 7002;
        ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, new HostUser(77L, "viewer-sec-77", "viewer"));
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class,
                RoomActivity.intent(host, roomId, "Channel", 43, "channel", 100).putExtra("official", true)).setup().get();
        // the box: 90 diamonds in 3 shares, open now for a minute
        localserver.OpenPlatformServer.start().luckyBoxes.send(roomId, 1, 90, 3, 0, 60);
        byte[] box = new RoomActivity.Wire()
                .message(1, new RoomActivity.Wire().string(1, "WebcastLuckyBoxMessage").varint(2, roomId).varint(3, 3))
                .varint(2, 1).varint(4, 90).varint(5, LiveNtpUtil.getServerTime()).varint(6, 0).varint(7, 60).bytes();
        room.roomFragment.messageManager.insertMessage((IMessage) ServiceManager.getService(INetworkService.class)
                .getProtoDecoder(LuckyBoxMessage.class).decode(new ProtoReader(box)));
        ShadowLooper.idleMainLooper();
        View boxView = (View) room.roomFragment.getView().findViewById(R.id.lucky_box_pulse).getParent();
        if (boxView.getVisibility() != View.VISIBLE) {
            return "official room " + roomId + ": no lucky box shows";
        }
        boxView.performClick();
        ShadowLooper.idleMainLooper();
        LuckyBoxDialog dialog = (LuckyBoxDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> dialog.statusImage.hasOnClickListeners());
        dialog.statusImage.performClick();
        waitFor(() -> dialog.resultView.getVisibility() == View.VISIBLE
                && dialog.listView.getAdapter() != null);
        return "official room " + roomId + ": lucky box of "
                + ((android.widget.TextView) dialog.findViewById(R.id.lucky_box_amount)).getText() + " rushed: "
                + dialog.resultView.getText() + ", " + dialog.listView.getAdapter().getItemCount() + " rusher(s)";
    }

    static String rushOrdinary(Activity host) throws Exception {
        long roomId = 7003;
        // the anchor sent a box before the viewer came in: 60 diamonds in 2 shares, to open in 30 s for a minute
        localserver.OpenPlatformServer.start().luckyBoxes.send(roomId, 2, 60, 2, 30, 60);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class,
                RoomActivity.intent(host, roomId, "Evening", 44, "anchor", 20)).setup().get();
        android.widget.TextView count = room.roomFragment.getView().findViewById(R.id.lucky_box_count);
        View entrance = (View) count.getParent();
        waitFor(() -> entrance.getVisibility() == View.VISIBLE);
        if (entrance.getVisibility() != View.VISIBLE) {
            return "room " + roomId + ": no lucky box shows";
        }
        // the viewer rushes it before it opens: the server refuses, the dialog tells so and goes, the box stays
        entrance.performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog early = ShadowDialog.getLatestDialog();
        early.findViewById(R.id.rush_envelope).performClick();
        waitFor(() -> !early.isShowing());
        String refused = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        // the box opens (the server's clock passes its delay), and the viewer rushes it again from the entrance
        localserver.OpenPlatformServer.start().luckyBoxes.send(roomId, 2, 60, 2, 0, 60);
        entrance.performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rush_envelope).performClick();
        android.widget.TextView result = dialog.findViewById(R.id.rush_result);
        waitFor(() -> result.getVisibility() == View.VISIBLE);
        return "room " + roomId + ": " + count.getText() + " lucky box(es); a rush before it opens: \"" + refused + "\"; once open, "
                + ((android.widget.TextView) dialog.findViewById(R.id.rush_amount)).getText() + " rushed: " + result.getText();
    }

    /** The signed-in viewer's room asks the wallet whether the viewer never charged (the toolbar reads it). */
    static String firstCharge(Activity host) throws Exception {
        long roomId = 7005;
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class,
                RoomActivity.intent(host, roomId, "Late night", 45, "anchor", 10)).setup().get();
        waitFor(() -> room.roomFragment.dataCenter.get("data_first_charge_in_room") != null);
        com.bytedance.android.livesdkapi.depend.model.FirstChargeInfo info = room.roomFragment.dataCenter.get("data_first_charge_in_room");
        return "room " + roomId + ": the wallet tells the room the viewer "
                + (info == null ? "(no answer)" : info.firstCharge ? "never charged (first-charge offer kept for the toolbar)" : "has charged");
    }

    /** Runs the main thread until the condition holds (the live server answers on threads of its own). */
    static String cnyBowl(Activity host) throws Exception {
        long roomId = 7004;
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class,
                RoomActivity.intent(host, roomId, "Channel", 43, "channel", 100).putExtra("official", true)).setup().get();
        // the room's page tells of its CNY bowl through the bridge's event method
        room.callPage("dispatchEvent", new org.json.JSONObject().put("type", "webview")
                .put("extra", new org.json.JSONObject().put("type", "cny_c_bowl").put("url", "https://host.test/bowl").put("level", 0)));
        androidx.fragment.app.FragmentManager fragments = room.getSupportFragmentManager();
        waitFor(() -> fragments.findFragmentByTag("CNYCTreasureDialog") != null);
        return "official room " + roomId + " (" + room.roomFragment.interactionFragment.getClass().getSimpleName()
                + "): a page's CNY bowl opens " + (fragments.findFragmentByTag("CNYCTreasureDialog") != null ? "the treasure dialog" : "nothing");
    }

    /**
     * The anchor's own room: its toolbar's decoration button opens the cards the live server offers the room;
     * the text card picked goes up on the room, and the anchor's text on it shows once the server's audit passes it.
     */
    static String decorate(Activity host) throws Exception {
        long roomId = 7006;
        localserver.OpenPlatformServer server = localserver.OpenPlatformServer.start();
        server.decorations.offer(roomId, 21, false, null, 0);
        server.decorations.offer(roomId, 22, true, "Welcome in", 20);
        com.bytedance.android.livesdk.user.CurrentUser viewer = ServiceManager.getService(com.bytedance.android.livesdk.user.CurrentUser.class);
        ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, new HostUser(46L, "anchor-sec-46", "anchor"));
        com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager toolbar =
                (com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager) com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager.getFansToolbar();
        try {
            RoomActivity room = Robolectric.buildActivity(RoomActivity.class,
                    RoomActivity.intent(host, roomId, "My decorations", 46, "anchor", 5)).setup().get();
            waitFor(() -> room.roomFragment.interactionFragment.dataCenter.get("data_room_decoration_list", null) != null);
            // the anchor toolbar's decoration button; the dialog read is the one its tap opened (earlier rooms' CNY dialogs still open)
            toolbar.getViewMap().get(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.DECORATION.extended()).performClick();
            ShadowLooper.idleMainLooper();
            android.app.Dialog dialog = ((com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.DecorationToolbarBehavior)
                    toolbar.getBehavior(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.DECORATION)).dialog;
            androidx.recyclerview.widget.RecyclerView list = dialog.findViewById(R.id.ttlive_rv_room_decoration_list);
            list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 900, 1600);
            int offered = list.getAdapter().getItemCount() - 2;
            // the text card (under the second title) goes up; the anchor writes on it
            list.findViewHolderForAdapterPosition(3).itemView.performClick();
            ShadowLooper.idleMainLooper();
            android.view.ViewGroup layer = (android.view.ViewGroup) ((android.view.ViewGroup) room.roomFragment.interactionFragment.getView()
                    .findViewById(R.id.room_decoration_container)).getChildAt(0);
            android.widget.TextView card = (android.widget.TextView) layer.getChildAt(0);
            card.performClick();
            android.app.AlertDialog input = room.roomFragment.interactionFragment.widgetManager.widgetViewGroupHashMap.keySet().stream()
                    .filter(com.bytedance.android.livesdk.chatroom.widget.RoomDecorationWidget.class::isInstance)
                    .map(widget -> ((com.bytedance.android.livesdk.chatroom.widget.RoomDecorationWidget) widget).inputDialog).findFirst().get();
            ((android.widget.EditText) input.findViewById(R.id.ttlive_decoration_text_input)).setText("Live at eight");
            input.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> "Live at eight".equals(card.getText().toString()));
            return "the anchor's room " + roomId + ": " + offered + " decoration card(s) offered; the text card up reads \""
                    + card.getText() + "\" (audited by the server: " + server.decorations.text(roomId) + ")";
        } finally {
            ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, viewer);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
