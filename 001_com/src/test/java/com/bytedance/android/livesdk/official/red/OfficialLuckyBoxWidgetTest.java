/*
 * Tests of the official room's lucky box. A decoded LuckyBoxMessage shows a countdown widget, a
 * tap on it opens LuckyBoxDialog, and the dialog checks and rushes the box against the local
 * server. openBox fixes the order: sign the viewer in, send the box on the server, open the room,
 * insert the encoded message, then optionally cut the network just before the tap. A network
 * failure is made by swapping ApiServiceProvider's host config for one whose interceptor throws;
 * the old config waits in a static field until it is restored. waitFor polls because the requests
 * answer on other threads.
 */
package com.bytedance.android.livesdk.official.red;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livehostapi.platform.IHostLog;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.LuckyBoxMessage;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdk.utils.ntp.LiveNtpUtil;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.retrofit2.Retrofit;
import com.ss.ugc.live.sdk.message.data.IMessage;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfficialLuckyBoxWidgetTest {

    @After
    public void noServices() {
        // Rooms are closed first; then each service the helpers register is set to null, so the
        // next test starts signed out and with no host log.
        LiveRoomFragmentTest.closeRooms();
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(IUserService.class, null);
        ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostContext.class, null);
        ServiceManager.registerService(IHostLog.class, null);
    }

    /** The host's signed-in viewer (id 7), as the SDK's user services see it. */
    public static void loggedIn() {
        // The model CurrentUser is written fully qualified because the imported CurrentUser is the
        // service key its wrapper is registered under.
        com.bytedance.android.live.base.model.user.CurrentUser me = new com.bytedance.android.live.base.model.user.CurrentUser();
        me.setId(7);
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(me));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        ServiceManager.registerService(IUserService.class, new com.bytedance.android.livesdk.module.UserService());
    }

    /**
     * Writes the message by hand with ProtoWire and decodes it with the registered LuckyBoxMessage
     * adapter. Field 1 is a nested header with the method name, the room id and a message id of
     * 900 plus the box id (box 55 gives 955). Field 5 is the current server time, so the delay in
     * field 6 counts from now. Field 7 is 60, the 60 s the box stays open according to the test
     * comment.
     */
    private static IMessage box(long roomId, long boxId, long diamonds, int delaySeconds) throws Exception {
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        // The registry fills the map with its adapters; only the LuckyBoxMessage one is taken.
        new ProtoAdapterRegistry().registerAdapters(decoders);
        return (IMessage) decoders.get(LuckyBoxMessage.class).decode(new ProtoReader(new ProtoWire()
                .message(1, new ProtoWire().string(1, "WebcastLuckyBoxMessage").varint(2, roomId).varint(3, 900 + boxId))
                .varint(2, boxId).varint(4, diamonds).varint(5, LiveNtpUtil.getServerTime()).varint(6, delaySeconds).varint(7, 60).bytes()));
    }

    /** Runs the main looper until the condition holds (the requests answer on other threads). */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 s. The closing assert fails the test if the
        // condition still does not hold.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The signed-in viewer opens the dialog of box {@code boxId} (90 diamonds in 3 shares, open now) in the official
     * room {@code roomId}; with {@code network} the live server is reached, else every request fails.
     */
    private static LuckyBoxDialog openBox(long roomId, long boxId, boolean network) throws Exception {
        loggedIn();
        Room official = LiveRoomFragmentTest.room(roomId, "Channel", "channel", 10);
        official.isOfficial = true;
        // the room's host sent the box on the server
        LiveRoomFragmentTest.server().luckyBoxes.send(roomId, boxId, 90, 3, 0, 60);
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(official);
        // The inserted message also has delay 0, so the widget can be tapped at once.
        fragment.messageManager.insertMessage(box(roomId, boxId, 90, 0));
        ShadowLooper.idleMainLooper();
        // Cut only after the room is open and the message is in, so only requests made after this
        // point fail.
        offline(!network);
        ((View) fragment.getView().findViewById(R.id.lucky_box_pulse).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        return (LuckyBoxDialog) ShadowDialog.getLatestDialog();
    }

    /** The network goes down (every request fails), or comes back. */
    private static void offline(boolean down) throws Exception {
        // The cached provider instance is nulled by reflection on every switch, so the next lookup
        // is not served from a client built on the previous config.
        Field instance = ApiServiceProvider.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        if (down) {
            // Keeps the working config so offline(false) can put it back.
            online = ApiServiceProvider.hostConfig;
            // Same base URL, but the interceptor throws IOException("offline") for every call; the
            // failure test looks for that text in the logged error.
            ApiServiceProvider.hostConfig = () -> new Retrofit.Builder().baseUrl(LiveRoomFragmentTest.server().getBaseUrl() + "/")
                    .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                        throw new IOException("offline");
                    }).build()).build();
        } else if (online != null) {
            ApiServiceProvider.hostConfig = online;
            online = null;
        }
    }

    /**
     * Holds the config replaced by offline(true); null means there is nothing to restore.
     */
    private static com.bytedance.android.live.HostConfig online;

    @Test
    public void aDecodedLuckyBoxShowsItsCountdownAndItsDialogOpensFromIt() throws Exception {
        loggedIn();
        Room official = LiveRoomFragmentTest.room(7010, "Channel", "channel", 10);
        official.isOfficial = true;
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(official);
        View box = fragment.getView().findViewById(R.id.lucky_box_container);

        // box 55: 100 diamonds, open to rushing 30 s after it was sent, for 60 s
        fragment.messageManager.insertMessage(box(7010, 55, 100, 30));
        ShadowLooper.idleMainLooper();

        View content = (View) box.findViewById(R.id.lucky_box_pulse).getParent();
        assertEquals(View.VISIBLE, content.getVisibility());
        String countdown = ((TextView) box.findViewById(R.id.lucky_box_amount_text)).getText().toString();
        assertTrue(countdown, countdown.contains("30") || countdown.contains("29"));

        content.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LuckyBoxDialog);
        assertTrue(dialog.isShowing());
        // The dialog shows the message's 100 diamonds.
        assertEquals("100 diamonds", ((TextView) dialog.findViewById(R.id.lucky_box_amount)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lucky_box_progress).getVisibility());
    }

    @Test
    public void anOpenBoxIsRushedOnceAndTheViewersShareAndTheRushersShow() throws Exception {
        LuckyBoxDialog dialog = openBox(7011, 56, true);

        // the server says the viewer may rush: the box opens, and a tap rushes it
        waitFor(() -> dialog.statusImage.hasOnClickListeners());
        dialog.statusImage.performClick();
        waitFor(() -> dialog.resultView.getVisibility() == View.VISIBLE);
        // 30 is one share of the server's 90 diamonds split in 3.
        assertEquals("You got 30 diamonds", dialog.resultView.getText().toString());
        // One rusher is listed, the viewer.
        waitFor(() -> dialog.listView.getAdapter() != null && dialog.listView.getAdapter().getItemCount() == 1);
        // With its listener gone, the box cannot be rushed a second time.
        assertTrue(!dialog.statusImage.hasOnClickListeners());
    }

    @Test
    public void aRushThatCannotReachTheServerIsReportedAsTheBoxRushFailure() throws Exception {
        Map<String, Map<String, String>> logged = new java.util.concurrent.ConcurrentHashMap<>();
        // The host log stores each event's params under its name; a concurrent map is used because
        // request threads may write while the test thread reads.
        ServiceManager.registerService(IHostLog.class, (IHostLog) logged::put);
        LuckyBoxDialog dialog = openBox(7012, 57, true);
        waitFor(() -> dialog.statusImage.hasOnClickListeners());

        // the network goes down before the viewer taps the box
        try {
            // Inside try so the finally restores the network even if the wait fails.
            offline(true);
            dialog.statusImage.performClick();
            waitFor(() -> logged.containsKey("ttlive_projectD_box_rush"));
        } finally {
            offline(false);
        }
        // Status "1" marks the failed rush, and error_msg carries the interceptor's "offline".
        assertEquals("1", logged.get("ttlive_projectD_box_rush").get("status"));
        assertTrue(logged.get("ttlive_projectD_box_rush").get("error_msg").contains("offline"));
        // the box asks for another tap
        assertTrue(dialog.statusImage.hasOnClickListeners());
    }

    @Test
    public void aRushTheServerRefusesIsAFailedRushAndTheBoxAsksForAnotherTap() throws Exception {
        Map<String, Map<String, String>> logged = new java.util.concurrent.ConcurrentHashMap<>();
        ServiceManager.registerService(IHostLog.class, (IHostLog) logged::put);
        LuckyBoxDialog dialog = openBox(7016, 58, true);
        waitFor(() -> dialog.statusImage.hasOnClickListeners());

        // the room's host sends the box again, to open in 30 s: the server refuses the viewer's rush
        LiveRoomFragmentTest.server().luckyBoxes.send(7016, 58, 90, 3, 30, 60);
        dialog.statusImage.performClick();
        // Waits for both the failure log and the listener coming back.
        waitFor(() -> logged.containsKey("ttlive_projectD_box_rush") && dialog.statusImage.hasOnClickListeners());
        assertEquals("1", logged.get("ttlive_projectD_box_rush").get("status"));
        // A refused rush shows no result.
        assertEquals(View.GONE, dialog.resultView.getVisibility());
    }

    @Test
    public void aBoxWhoseStatusCannotBeAskedSaysTheRequestFailed() throws Exception {
        try {
            // With no network, the dialog's status request fails and the test waits for the toast.
            openBox(7017, 59, false);
            waitFor(() -> "The request failed".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            offline(false);
        }
    }
}
