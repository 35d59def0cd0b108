/*
 * Robolectric tests that open a live room through the LiveRoomFragmentTest helpers and check the
 * portrait interaction layer. They cover the long-press overlay panel and its countdown, the
 * count-down view's finish flag, several toolbar buttons (recreation center, gifts, voice
 * comments, cart, viewers' link) and the PK panel that a battle message brings up. Time is moved
 * forward by idling the main looper, and asynchronous server replies are awaited with
 * OfficialLuckyBoxWidgetTest.waitFor. Services a test registers are global, so each test clears
 * them in a finally block, and noServices clears the rest after every test.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PortraitInteractionFragmentTest {

    @After
    public void noServices() {
        // The shared teardown is an instance method, so a throwaway LiveRoomFragmentTest is made
        // just to run it after each test here.
        new LiveRoomFragmentTest().noServices();
    }

    @Test
    public void aLongPressOpensThePanelWhichCountsDownAndGoesOrClosesAtOnce() {
        LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7011, "Panel", "anchor", 4));
        PortraitInteractionFragment layer = (PortraitInteractionFragment) screen.interactionFragment;
        View root = layer.getView();
        TextView timer = root.findViewById(R.id.interaction_overlay_timer);
        // The panel starts hidden; only the long press on the layer's root view brings it up.
        assertEquals(View.GONE, layer.mainView.getVisibility());

        assertTrue(root.performLongClick());
        assertEquals(View.VISIBLE, layer.mainView.getVisibility());
        // The label starts at 5 s on open. After 2.5 s it reads 3 rather than a fractional value,
        // so it moves in whole-second steps.
        assertEquals("Closes in 5 s", timer.getText().toString());
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals("Closes in 3 s", timer.getText().toString());
        // This adds 3 s, for 5.5 s in all, which passes the 5 s mark, so the panel has closed by
        // itself.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, layer.mainView.getVisibility());

        // again: a tap beside the panel hides it at once, and its time running out later changes nothing
        root.performLongClick();
        // The main view is the backdrop around the panel, so clicking it is the tap beside the
        // panel.
        layer.mainView.performClick();
        assertEquals(View.GONE, layer.mainView.getVisibility());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // After 6 s the hidden label still shows its starting 5 s, which shows the countdown did
        // not keep ticking after the early hide.
        assertEquals("Closes in 5 s", timer.getText().toString());

        // its close hides it with its views, and it takes no taps until opened again
        root.performLongClick();
        // The close button does more than the backdrop tap: it also hides the timer and makes the
        // backdrop unclickable, so stray taps do nothing while the panel is shut.
        root.findViewById(R.id.interaction_overlay_close).performClick();
        assertEquals(View.GONE, layer.mainView.getVisibility());
        assertEquals(View.GONE, timer.getVisibility());
        assertFalse(layer.mainView.isClickable());
        // Reopening must restore both the timer and the backdrop's clickability, or the next tap
        // beside the panel would not close it.
        root.performLongClick();
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertTrue(layer.mainView.isClickable());
    }

    @Test
    public void theCountDownsEndTellsTheRoomItHasFinished() {
        LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7015, "Count", "anchor", 4));
        AbsInteractionFragment layer = screen.interactionFragment;
        // The countdown is started directly on the view, not through any room event.
        layer.mCountDownView.begin();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // At 2 s the key has not been written at all, so the value is null rather than false. By 4
        // s the countdown has ended, set it to true and hidden its view.
        assertEquals(null, layer.dataCenter.get("data_count_down_finished"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(true, layer.dataCenter.get("data_count_down_finished"));
        assertEquals(View.GONE, layer.mCountDownView.getVisibility());
    }

    @Test
    public void aRadioRoomsToolbarShowsTheRecreationCenterThatTheToolbarListsGiveIt() throws Exception {
        // Radio interaction is switched on, and the entertainment center config gives exactly one
        // entry, whose title the dialog should list.
        com.bytedance.android.live.core.setting.SettingsCache.update(new org.json.JSONObject().put("live_radio_interact_enable", true)
                .put("live_entertainment_center_config", new org.json.JSONObject("{\"item_list\": [{\"id\": 1, \"title\": \"Lucky wheel\","
                        + " \"url\": \"sslocal://webcast_webview?url=wheel\", \"version\": 1}]}")));
        com.bytedance.android.livesdkapi.depend.model.live.Room radio = LiveRoomFragmentTest.room(7041, "Radio", "anchor", 4);
        // A room counts as a radio room when its stream type is the AUDIO mode's ordinal.
        radio.streamType = com.bytedance.android.livesdkapi.depend.model.live.LiveMode.AUDIO.ordinal();
        LiveRoomFragmentTest.open(radio);
        // Toolbar views are keyed in the view map by the button's extended form, not by the button
        // itself.
        View center = ((com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager) com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager
                .getRoomToolbar()).getViewMap().get(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.INTERACTION_ROOM.extended());
        assertEquals(View.VISIBLE, center.getVisibility());

        center.performClick();
        android.app.AlertDialog entries = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // The click opens a plain AlertDialog whose list adapter holds the config entries' titles
        // in order.
        assertEquals("Lucky wheel", entries.getListView().getAdapter().getItem(0));
    }

    /**
     * This casts the room toolbar to ToolbarBehaviorManager to reach its view map. It returns null
     * when the room gave the button no view, which the no-goods test relies on.
     */
    private static View toolbarButton(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton button) {
        return ((com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager) com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager
                .getRoomToolbar()).getViewMap().get(button.extended());
    }

    @Test
    public void theViewersGiftButtonOpensTheGiftPanelAndTheSentGiftsChatRowReadsTheSendsText() throws Exception {
        // the wallet service, as the SDK's start registers it (the panel's balance), the host's chat-list service
        // (the rows' colours) and its signed-in viewer
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.live.wallet.IWalletService.class,
                new com.bytedance.android.live.wallet.WalletService());
        ((com.bytedance.android.livesdk.services.ServiceLocator) com.bytedance.android.livesdk.services.AppDependenciesImpl.getInstance()
                .getServiceLookup()).register(com.bytedance.android.livesdkapi.depend.live.CommonService.class,
                new com.bytedance.android.livesdk.services.CommonServiceImpl.Provider());
        // The signed-in viewer's nickname is what the chat row's text is checked against at the
        // end.
        com.bytedance.android.live.base.model.user.CurrentUser me = new com.bytedance.android.live.base.model.user.CurrentUser();
        me.setId(77);
        me.setNickName("Wren");
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, LiveRoomFragmentTest.user(me));
        LiveRoomFragmentTest.buyDiamonds(1);
        // The finally block unregisters the wallet service even when an assertion fails, so later
        // tests don't see it.
        try {
            LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7043, "Gifts", "anchor", 4));
            toolbarButton(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.FAST_GIFT).performClick();
            // Idling lets the fragment transaction that adds the gift panel run before the panel
            // is looked up by its tag.
            ShadowLooper.idleMainLooper();
            androidx.fragment.app.Fragment panel = screen.getActivity().getSupportFragmentManager()
                    .findFragmentByTag(com.bytedance.android.livesdk.gift.platform.business.dialog.v2.SendGiftPanelObserver.TAG);
            assertTrue(panel instanceof com.bytedance.android.livesdk.gift.platform.business.dialog.v2.GiftDialogFragmentV2);

            // the viewer sends the rose from its cell: the chat list's new row reads the send's text
            // the panel's gifts come from the server: the first page shows once they are in
            androidx.viewpager.widget.ViewPager pager = panel.getView().findViewById(R.id.viewpager);
            // Each poll lays the panel out again, because the page's RecyclerView only creates
            // cells during a layout pass. Tag 1 finds the first page once the server's gifts are
            // in.
            com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.waitFor(() -> {
                com.bytedance.android.livesdk.gift.GiftRoomFixtures.layout(panel.getView());
                androidx.recyclerview.widget.RecyclerView first = pager.findViewWithTag(1);
                return first != null && first.getChildCount() > 0;
            });
            androidx.recyclerview.widget.RecyclerView page = pager.findViewWithTag(1);
            // The first click selects the cell. The panel is then laid out again so the cell's
            // send button exists before it is clicked.
            page.getChildAt(0).performClick();
            com.bytedance.android.livesdk.gift.GiftRoomFixtures.layout(panel.getView());
            page.getChildAt(0).findViewById(R.id.ttlive_gift_send).performClick();
            androidx.recyclerview.widget.RecyclerView chat = screen.getView().findViewById(R.id.message_list_view);
            com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.waitFor(() -> {
                com.bytedance.android.livesdk.gift.GiftRoomFixtures.layout(chat);
                return chat.getChildCount() > 0;
            });
            // The newest chat row is the last child. Its text joins the nickname and the gift text
            // with two spaces.
            assertEquals("Wren  sent Rose x1", ((TextView) chat.getChildAt(chat.getChildCount() - 1)
                    .findViewById(R.id.ttlive_text_message)).getText().toString());
            ((androidx.fragment.app.DialogFragment) panel).dismissAllowingStateLoss();
        } finally {
            com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.live.wallet.IWalletService.class, null);
        }
    }

    @Test
    public void withVoiceCommentsOnTheAudioCommentButtonShowsAndOpensTheRecorder() throws Exception {
        com.bytedance.android.live.core.setting.SettingsCache.update(new org.json.JSONObject().put("live_audio_comment_enable", true));
        LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7044, "Voices", "anchor", 4));
        View button = toolbarButton(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.AUDIO_COMMENT);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // The voice-comment setting makes the AUDIO_COMMENT button visible, and a click opens the
        // recorder dialog.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof LiveAudioCommentDialog);
    }

    /** The host's shop (its commerce): its cart view, made in {@code cart}, and the rooms whose goods it opened. */
    private static java.util.List<Long> hostShop(View[] cart) {
        // The one-element array lets the anonymous host code hand back the cart view it makes; it
        // stays null if the room never asks for one. The returned list records, in call order, the
        // ids of the rooms whose goods were opened. This replaces the global IHostCommerce
        // registration, and callers reset it in finally.
        java.util.List<Long> opened = new java.util.ArrayList<>();
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.business.IHostCommerce.class,
                new com.bytedance.android.livehostapi.business.IHostCommerce() {
                    @Override
                    public com.bytedance.android.livesdkapi.state.commerce.MiniAppCommerceView createCommerceView(android.content.Context context,
                            String source, androidx.lifecycle.ViewModel dataCenter) {
                        // Each createCommerceView call makes a new view and overwrites the
                        // previous one in the array.
                        cart[0] = new View(context);
                        return new com.bytedance.android.livesdkapi.state.commerce.MiniAppCommerceView() {
                            @Override
                            public View getView() {
                                return cart[0];
                            }

                            @Override
                            public void setOnClickListener(View.OnClickListener listener) {
                                cart[0].setOnClickListener(listener);
                            }
                        };
                    }

                    @Override
                    public void openCommerce(android.content.Context context, com.bytedance.android.livesdkapi.depend.model.live.Room room) {
                        opened.add(room.getId());
                    }
                });
        return opened;
    }

    @Test
    public void aRoomWithoutGoodsShowsNoCartEntry() {
        View[] cart = {null};
        hostShop(cart);
        try {
            LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7046, "Talk", "anchor", 4));
            new com.bytedance.android.livesdk.livead.LiveMiniAppService().updateCommerceCount(2);
            ShadowLooper.idleMainLooper();
            // Even after a goods count of 2, a room without goods keeps the more entry hidden,
            // gets no cart button view at all, and never asks the host for a cart view.
            assertEquals(View.GONE, toolbarButton(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.COMMERCE_MORE).getVisibility());
            assertEquals(null, toolbarButton(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.COMMERCE));
            assertEquals(null, cart[0]);
        } finally {
            com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.business.IHostCommerce.class, null);
        }
    }

    @Test
    public void aRoomWithGoodsShowsTheCartOnceItsGoodsAreCountedAndItsTapOpensThem() {
        View[] cart = {null};
        java.util.List<Long> opened = hostShop(cart);
        try {
            com.bytedance.android.livesdkapi.depend.model.live.Room room = LiveRoomFragmentTest.room(7045, "Goods", "anchor", 4);
            // Only this flag differs from the no-goods room, and it is what makes the COMMERCE
            // button exist.
            room.hasCommerceGoods = true;
            LiveRoomFragmentTest.open(room);
            View button = toolbarButton(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.COMMERCE);
            ShadowLooper.idleMainLooper();
            // The button exists but stays hidden until the host reports a goods count.
            assertEquals(View.GONE, button.getVisibility());
            // the host's mini app counts the room's goods: the cart shows, and a tap opens them through the host's shop
            new com.bytedance.android.livesdk.livead.LiveMiniAppService().updateCommerceCount(2);
            ShadowLooper.idleMainLooper();
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            // One tap means one openCommerce call, with this room's id.
            assertEquals(java.util.Collections.singletonList(7045L), opened);
            // the host's cart view sits in the more toolbar's entry, which the room's mini app state keeps hidden
            View more = toolbarButton(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.COMMERCE_MORE);
            // The host's cart view is added as a child of the COMMERCE_MORE entry, yet that entry
            // stays hidden.
            assertEquals(more, cart[0].getParent());
            assertEquals(View.GONE, more.getVisibility());
        } finally {
            com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.business.IHostCommerce.class, null);
        }
    }

    @Test
    public void aViewersLinkButtonOpensTheLinkSheet() throws Exception {
        com.bytedance.android.live.core.setting.SettingsCache.update(new org.json.JSONObject().put("live_radio_interact_enable", true));
        com.bytedance.android.livesdkapi.depend.model.live.Room radio = LiveRoomFragmentTest.room(7042, "Radio", "anchor", 4);
        radio.streamType = com.bytedance.android.livesdkapi.depend.model.live.LiveMode.AUDIO.ordinal();
        LiveRoomFragmentTest.open(radio);
        // In an audio room with radio interaction on, the INTERACTION button opens the guest link
        // sheet.
        toolbarButton(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.INTERACTION).performClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof com.bytedance.android.live.liveinteract.chatroom.chatroom.ui.LinkInRoomVideoGuestDialog);
        assertTrue(sheet.isShowing());
    }

    /** A video room (no PK) with its viewers' link on, as the server gives it. */
    private static com.bytedance.android.livesdkapi.depend.model.live.Room linkRoom(long id) {
        // Only isWithLinkMic is set on top of the plain helper room.
        com.bytedance.android.livesdkapi.depend.model.live.Room room = LiveRoomFragmentTest.room(id, "Link", "anchor", 4);
        room.isWithLinkMic = true;
        return room;
    }

    @Test
    public void aViewerInAVideoRoomWithTheViewersLinkGetsTheLinkSheetFromTheLinkButton() {
        LiveRoomFragmentTest.open(linkRoom(7047));
        toolbarButton(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.INTERACTION).performClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof com.bytedance.android.live.liveinteract.chatroom.chatroom.ui.LinkInRoomVideoGuestDialog);
        assertTrue(sheet.isShowing());
    }

    @Test
    public void aViewerTakesBackTheApplicationThroughTheLinkSheetsDisconnect() throws Exception {
        LiveRoomFragmentTest.open(linkRoom(7048));
        // The local server's link-mic record is what the waits below poll to see whether the
        // viewer has applied.
        localserver.LinkMicRooms linkMic = LiveRoomFragmentTest.server().linkMic;
        View link = toolbarButton(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.INTERACTION);
        link.performClick();
        // Tapping open_video sends the application, and the wait holds until the server has
        // recorded it for this room.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.open_video).performClick();
        com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.waitFor(() -> linkMic.applied(7048));

        // the sheet offers Disconnect now; confirmed, the application is taken back and the sheet offers the link again
        link.performClick();
        // Disconnect opens a confirm dialog, which then becomes the latest dialog, so its right
        // button is taken from that dialog.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.disconnect).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ttlive_confirm_right).performClick();
        // The wait covers both the server dropping the application and the client's link state
        // returning to 0, because the sheet is rebuilt from that state on the next click.
        com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.waitFor(() -> !linkMic.applied(7048)
                && Integer.valueOf(0).equals(com.bytedance.android.live.liveinteract.api.link.state.LinkPlayerState.inst().getLinkState()));
        link.performClick();
        // Once the state has reset, reopening the sheet offers open_video again.
        assertEquals(View.VISIBLE, org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.open_video).getVisibility());
    }

    @Test
    public void aBattleMessageShowsThePkPanels() throws Exception {
        LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7046, "PK", "anchor", 4));
        // The registry fills this map from message class to decoder, so a BattleInfoMessage can be
        // built from raw protobuf bytes.
        java.util.Map<Class, com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter> decoders = new java.util.HashMap<>();
        new com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry().registerAdapters(decoders);
        View panel = screen.interactionFragment.getView().findViewById(R.id.pk_progress_bar);
        // Before any battle the PK progress bar is not in the layer's view tree at all.
        assertEquals(null, panel);

        // the server's battle message: a PK of 300 s starting now
        screen.messageManager.insertMessage((com.ss.ugc.live.sdk.message.data.IMessage) decoders.get(com.bytedance.android.livesdk.message.model.BattleInfoMessage.class)
                .decode(new com.bytedance.android.tools.pbadapter.runtime.ProtoReader(new com.bytedance.android.livesdk.gift.model.ProtoWire()
                        .message(2, new com.bytedance.android.livesdk.gift.model.ProtoWire().varint(3, System.currentTimeMillis()).varint(4, 300)).bytes())));
        // Idling lets the message reach its listeners before the panel and the cross-room PK state
        // are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.interactionFragment.getView().findViewById(R.id.pk_progress_bar).isShown());
        assertEquals(com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder.PkState.PK,
                com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder.inst().get("data_pk_state"));
    }
}
