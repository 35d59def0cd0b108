/*
 * Opens official rooms through LiveRoomFragmentTest and checks the official interaction layer. A
 * room UI event on the bus hands the room to the data center again. A decoded official room
 * message changes the header line. A bowl web event opens the red packet page without the treasure
 * or loading dialogs. The long-press panel counts down and then hides. Tests set static properties
 * and register the browser service, and the @After method puts all of these back to null. Most
 * checks drain the main looper before they assert.
 */
package com.bytedance.android.livesdk.chatroom.official;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.browser.webview.fragment.BaseWebDialogFragment;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.WebViewEvent;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.OfficialRoomMessage;
import com.bytedance.android.livesdkapi.depend.model.live.OfficialRoomInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.ss.ugc.live.sdk.message.data.IMessage;

import java.util.HashMap;
import java.util.Map;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OfficialPortraitInteractionFragmentTest {

    @After
    public void noServices() {
        new LiveRoomFragmentTest().noServices();
        // These properties hold values that outlast a test, so they are cleared here and a value
        // set by one test cannot reach the next.
        LivePluginProperties.OFFICIAL_SEND_PACKET_SHOWN.setValue(null);
        LiveConfigSettingKeys.CNY_C_DISABLE_PRE_TREASURE_ANIMATION.setValue(null);
        ServiceManager.registerService(BrowserService.class, null);
    }

    @Test
    public void aRoomUiChangeOnTheBusHandsTheOfficialRoomToItsWidgetsAgain() {
        Room official = LiveRoomFragmentTest.room(7033, "Channel", "channel", 5);
        official.isOfficial = true;
        LiveRoomFragment screen = LiveRoomFragmentTest.open(official);
        OfficialInteractionFragment layer = (OfficialInteractionFragment) screen.interactionFragment;
        java.util.List<Object> rooms = new java.util.ArrayList<>();
        // Collects every value posted under data_room from here on, so the list shows only what
        // the bus event caused.
        layer.dataCenter.observeForever("data_room", data -> rooms.add(data.getData()), false);

        EventBus.getInstance().post(new com.bytedance.android.livesdk.chatroom.event.RoomUiEvent());
        ShadowLooper.idleMainLooper();
        // One entry, the official room itself, shows that the layer posted the room again in
        // answer to the event.
        assertEquals(java.util.Collections.singletonList(official), rooms);
    }

    @Test
    public void aDecodedOfficialRoomMessageTakesTheHeaderFromItsInfoTextBackToTheViewerCount() throws Exception {
        Room official = LiveRoomFragmentTest.room(7035, "Channel", "channel", 5);
        official.isOfficial = true;
        official.officialRoomInfo = new OfficialRoomInfo();
        official.officialRoomInfo.showInfo = true;
        official.officialRoomInfo.infoText = "The gala starts at eight";
        // Marks the packet page as already seen, so its widget does not open it while this test
        // runs.
        LivePluginProperties.OFFICIAL_SEND_PACKET_SHOWN.setValue(true);
        LiveRoomFragment screen = LiveRoomFragmentTest.open(official);
        TextView line = screen.getView().findViewById(R.id.official_member_count);
        // With showInfo set, the header line first shows the info text and not the viewer count.
        assertEquals("The gala starts at eight", line.getText().toString());

        // the server's official room message: its room info asks for no text
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        // Fills the map with the registered decoders, so the message can be decoded from wire
        // bytes the way a server message arrives.
        new ProtoAdapterRegistry().registerAdapters(decoders);
        // Field 1 nests a message with a name string and 7035, the id of the opened room. Field 2
        // nests a message with only field 3 set.
        screen.messageManager.insertMessage((IMessage) decoders.get(OfficialRoomMessage.class).decode(new ProtoReader(new ProtoWire()
                .message(1, new ProtoWire().string(1, "WebcastOfficialRoomMessage").varint(2, 7035))
                .message(2, new ProtoWire().string(3, "10:00")).bytes())));
        ShadowLooper.idleMainLooper();
        // The room was built with 5 as its last argument, which comes back here as "5 watching".
        assertEquals("5 watching", line.getText().toString());
    }

    @Test
    public void aBowlEventInTheOfficialRoomOpensTheRedPacketAtOnceWithoutThePreAnimation() throws Exception {
        // A real browser service is registered so the web dialog can be shown; the @After method
        // clears it.
        ServiceManager.registerService(BrowserService.class, new BrowserServiceImpl());
        // With the pre-treasure animation disabled, the bowl event should go straight to the page.
        LiveConfigSettingKeys.CNY_C_DISABLE_PRE_TREASURE_ANIMATION.setValue(true);
        Room official = LiveRoomFragmentTest.room(7014, "Channel", "channel", 5);
        official.isOfficial = true;
        LivePluginProperties.OFFICIAL_SEND_PACKET_SHOWN.setValue(true);
        LiveRoomFragment screen = LiveRoomFragmentTest.open(official);
        OfficialInteractionFragment layer = (OfficialInteractionFragment) screen.interactionFragment;
        FragmentManager fragments = screen.getActivity().getSupportFragmentManager();

        // The layer should open a web dialog whose arguments carry this URL.
        EventBus.getInstance().post(new WebViewEvent("cny_c_bowl", "https://host.test/bowl", 0));
        BaseWebDialogFragment page = null;
        // The dialog appears later, so the loop polls up to 100 times, 50 ms apart (about 5 s).
        // Each round drains the looper and scans the activity's fragments. If no dialog appears,
        // page stays null and the next line fails the test.
        for (int i = 0; i < 100 && page == null; i++) {
            ShadowLooper.idleMainLooper();
            for (Fragment shown : fragments.getFragments()) {
                if (shown instanceof BaseWebDialogFragment) {
                    page = (BaseWebDialogFragment) shown;
                }
            }
            Thread.sleep(50);
        }
        assertEquals("https://host.test/bowl", page.getArguments().getString("arg_url"));
        // Neither dialog tag may be present, since the animation is turned off.
        assertNull(fragments.findFragmentByTag("CNYCTreasureDialog"));
        assertNull(fragments.findFragmentByTag("CNYRedPacketLoadingDialog"));
        // The flag is set while the page is open.
        assertTrue(layer.cnyLoadingShowing);

        // the page closes: the layer may show the next red packet
        page.dismiss();
        ShadowLooper.idleMainLooper();
        assertFalse(layer.cnyLoadingShowing);
    }

    @Test
    public void theOfficialLayersPanelCountsDownThenFadesOrItsCloseHidesIt() {
        Room official = LiveRoomFragmentTest.room(7013, "Channel", "channel", 5);
        official.isOfficial = true;
        // the guest has seen the packet page (else its widget opens it 2 s later, after this test)
        LivePluginProperties.OFFICIAL_SEND_PACKET_SHOWN.setValue(true);
        LiveRoomFragment screen = LiveRoomFragmentTest.open(official);
        OfficialPortraitInteractionFragment layer = (OfficialPortraitInteractionFragment) screen.interactionFragment;
        View root = layer.getView();
        TextView timer = root.findViewById(R.id.interaction_overlay_timer);

        // performLongClick returns true only when a listener handled the press, which here opens
        // the panel.
        assertTrue(root.performLongClick());
        assertEquals(View.VISIBLE, layer.toggleView.getVisibility());
        // After 2.5 s of looper time the timer reads "Closes in 3 s". Four more seconds pass the
        // end of the count, after which the panel is no longer clickable and the interaction view
        // is invisible.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals("Closes in 3 s", timer.getText().toString());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(layer.toggleView.isClickable());
        assertEquals(View.INVISIBLE, layer.interactionView.getVisibility());

        // The panel is opened again, and the close button hides the panel and its timer at once,
        // without waiting for the count.
        root.performLongClick();
        root.findViewById(R.id.interaction_overlay_close).performClick();
        assertEquals(View.GONE, layer.toggleView.getVisibility());
        assertEquals(View.GONE, timer.getVisibility());
        assertFalse(layer.toggleView.isClickable());
    }

    @Test
    public void theOfficialLayersCountDownEndTellsTheRoomItHasFinished() {
        Room official = LiveRoomFragmentTest.room(7016, "Channel", "channel", 5);
        official.isOfficial = true;
        LivePluginProperties.OFFICIAL_SEND_PACKET_SHOWN.setValue(true);
        OfficialInteractionFragment layer = (OfficialInteractionFragment) LiveRoomFragmentTest.open(official).interactionFragment;
        // Starts the count directly, without a long press. Four seconds of looper time is enough
        // for it to end.
        layer.mCountDownView.begin();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // assertEquals with true is used because get returns an Object and not a boolean.
        assertEquals(true, layer.dataCenter.get("data_count_down_finished"));
    }
}
