/*
 * Runs the anchor's broadcast screen under Robolectric against rooms created on the
 * LocalBroadcastServer rule. It checks the widgets, toolbar, interaction menu, games, lottery,
 * chat, task notices, float window and hashtag against what the server and services record. Each
 * test creates its room through BroadcastRoomApi, calls LiveService init, then adds
 * LiveBroadcastFragment to the activity's content with commitNow; the open helper does these three
 * steps. Posted work and timers run only when a test idles or advances the main looper.
 */
package com.bytedance.android.live.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.broadcast.api.BroadcastRoomApi;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import com.bytedance.android.live.broadcast.draw.DrawPictionaryDialog;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** The broadcast screen over a room of the local server: its widgets load, and ending it finishes the room. */
@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastFragmentTest {
    /**
     * Supplies the activity, the server (room state, hashtags, base url) and the activity's
     * lifecycle controller used throughout.
     */
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    @Test
    public void theBroadcastShowsItsWidgetsAndEndingItFinishesTheRoom() {
        FragmentActivity activity = local.activity();
        // The room is created on the server through the API client; blockingFirst waits for the
        // reply, and data is the room in it.
        Room room = ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class)
                .createRoom("Evening songs", 3, 0).blockingFirst().data;
        assertTrue(local.server.isRoomOpen(room.getId()));

        // init runs before the IBroadcastService lookup below and before the fragment is added.
        LiveService.getInstance().init();
        IBroadcastService broadcast = ServiceManager.getService(IBroadcastService.class);
        LiveBroadcastFragment fragment = LiveBroadcastFragment.newInstance(room);
        // commitNow adds the fragment synchronously, so getView below already returns its view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Other features ask the module's service what the broadcast does: no song is sung yet.
        assertFalse(broadcast.isInKtv());
        TextView duration = fragment.getView().findViewById(R.id.broadcast_info_duration);
        // Advancing the main looper 2.1 seconds lets the duration update; 2.1 s shows as two whole
        // seconds in the 00.00.02 form.
        shadowOf(Looper.getMainLooper()).idleFor(2100, TimeUnit.MILLISECONDS);
        assertEquals("00.00.02", duration.getText().toString());

        fragment.getView().findViewById(R.id.broadcast_close).performClick();
        // Closing does not end the room at once: it first shows a confirm dialog, and only its
        // positive button goes on.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the confirmation posted, after which the room is closed on the
        // server, its status is finished and the activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(local.server.isRoomOpen(room.getId()));
        assertEquals(Room.STATUS_FINISHED, room.getStatus());
        assertTrue(activity.isFinishing());
        assertFalse(broadcast.isInKtv());
    }

    @Test
    public void theAnchorsLayerShowsTheToolbarWithTheBroadcastsButtons() {
        LiveBroadcastFragment fragment = open("Toolbar night");
        // The toolbar container belongs to the interaction fragment's view, not to the broadcast
        // fragment's own view.
        android.view.ViewGroup toolbar = fragment.interactionFragment.getView().findViewById(R.id.toolbar_container);
        for (ToolbarButton button : new ToolbarButton[]{ToolbarButton.INCOME_MORE, ToolbarButton.HASH_TAG, ToolbarButton.COMMERCE,
                ToolbarButton.LOTTERY, ToolbarButton.SOUND_EFFECT, ToolbarButton.DECORATION}) {
            // Toolbar views are keyed by the button's extended() form. The button name is the
            // assertion message, so a failure says which button it was.
            android.view.View view = anchorToolbar().toolbarViews.get(button.extended());
            assertEquals(button.name(), android.view.View.VISIBLE, view.getVisibility());
            assertTrue(button.name(), isInside(view, toolbar));
        }
    }

    @Test
    public void theDrawAndGuessButtonOfTheInteractionMenuOpensTheGameWithTheServersWords() {
        // the game's timers wait on the main looper, not in place
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        // Set for this test only; the finally block clears it so later tests do not run with it.
        com.bytedance.android.livesdk.config.LiveConfigSettingKeys.DRAW_SOMETHING_ENABLE.setValue(true);
        try {
            LiveBroadcastFragment fragment = open("Evening drawing");
            tapInteractionMenu("draw and guess");

            // The dialog is kept on the fragment's drawPictionaryDialog field, set by the menu
            // tap.
            DrawPictionaryDialog game = fragment.drawPictionaryDialog;
            assertTrue(game.isShowing());
            // The three words come from the local server's answer.
            assertEquals(Arrays.asList("Apple", "Bicycle", "Lighthouse"), game.getWordsSelectView().getWords());
            // The draw-and-guess mode is also recorded on the shared LiveBroadcastContext.
            assertTrue(LiveBroadcastContext.inst().isDrawGuessMode());
            game.release();
        } finally {
            com.bytedance.android.livesdk.config.LiveConfigSettingKeys.DRAW_SOMETHING_ENABLE.setValue(null);
        }
    }

    @Test
    public void theInteractionMenusGameOnTheStreamPlaysTheRoomsEyesBlinkedGameAndWithNoneTheServersRefusalIsTold() {
        // Turns the stream-game entry on for this test; the finally block clears it.
        com.bytedance.android.livesdk.config.LiveConfigSettingKeys.LIVE_BROADCAST_GAME_ENABLE.setValue(true);
        try {
            LiveBroadcastFragment fragment = open("Evening game");
            // the SDK's start registers the link service, which tells whether a game may start now
            com.bytedance.android.live.misc.LiveService$$liveinteractimpl.registerService();
            android.view.View panel = fragment.getView().findViewById(R.id.game_control_panel);
            androidx.recyclerview.widget.RecyclerView menu = openInteractionMenu();
            // The first menu entry is the stream-game entry this test taps.
            assertEquals("douyin game", ((TextView) menu.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
            menu.getChildAt(0).performClick();
            // The tap's effects are posted, so the looper is idled before the panel is checked.
            shadowOf(Looper.getMainLooper()).idle();

            // the entry names no game: the room's first eyes-blinked game (Racing) shows how it is played
            assertEquals(android.view.View.VISIBLE, panel.getVisibility());
            assertEquals("Tilt your head to steer", ((TextView) panel.findViewById(R.id.game_control_info)).getText().toString());
            panel.findViewById(R.id.game_control_close).performClick();
            assertEquals(android.view.View.GONE, panel.getVisibility());

            // a room with no eyes-blinked game: the local server knows no game 0, its controls could not be loaded
            fragment.dataCenter.put("data_broadcast_game_list", java.util.Collections.emptyList());
            openInteractionMenu().getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(android.view.View.GONE, panel.getVisibility());
            assertEquals("The game's controls could not be loaded", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            ServiceManager.registerService(com.bytedance.android.live.liveinteract.api.IInteractService.class, null);
            com.bytedance.android.livesdk.config.LiveConfigSettingKeys.LIVE_BROADCAST_GAME_ENABLE.setValue(null);
        }
    }

    @Test
    public void theLotteryButtonOpensTheServersCreatePageOnceTheHostsGrantIsGivenAndNothingWhenRefused() throws Exception {
        // The create page is served by the local server, so its url depends on the server's base
        // url.
        String createPage = local.server.getBaseUrl() + "/falcon/live/lottery/create";
        // The lottery config turns the lottery on (1) and names the page that the anchor's create
        // button opens.
        com.bytedance.android.live.core.setting.SettingsCache.update(new org.json.JSONObject()
                .put("lottery_config", new org.json.JSONObject().put("live_lottery_enable", 1).put("live_lottery_anchor_create_page", createPage)));
        // as the SDK's start and the host's live module register them: the web dialogs and the host's business (its grant dialog)
        ServiceManager.registerService(com.bytedance.android.live.browser.BrowserService.class, new com.bytedance.android.live.browser.BrowserServiceImpl());
        ServiceManager.registerService(com.bytedance.android.livehostapi.business.IHostBusiness.class, com.bytedance.android.live.service.ServiceWrapper.wrap(
                new com.ss.android.ugc.aweme.live.livehostimpl.HostBusinessDelegateImpl(), com.bytedance.android.livehostapi.business.IHostBusiness.class));
        try {
            LiveBroadcastFragment fragment = open("Lottery night");
            android.view.View lottery = anchorToolbar().toolbarViews.get(ToolbarButton.LOTTERY.extended());
            lottery.performClick();
            // The host's grant dialog is answered with its negative button first.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // No BaseWebDialogFragment among the activity's fragments means the refusal opened
            // nothing.
            assertTrue(fragment.requireActivity().getSupportFragmentManager().getFragments().stream()
                    .noneMatch(f -> f instanceof com.bytedance.android.live.browser.webview.fragment.BaseWebDialogFragment));

            lottery.performClick();
            // Second click, positive answer: a BaseWebDialogFragment is opened with the create
            // page as its arg_url argument.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            androidx.fragment.app.Fragment page = fragment.requireActivity().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof com.bytedance.android.live.browser.webview.fragment.BaseWebDialogFragment).findFirst().get();
            assertEquals(createPage, page.getArguments().getString("arg_url"));
        } finally {
            // An empty settings object and null registrations undo what the test set up.
            com.bytedance.android.live.core.setting.SettingsCache.update(new org.json.JSONObject());
            ServiceManager.registerService(com.bytedance.android.live.browser.BrowserService.class, null);
            ServiceManager.registerService(com.bytedance.android.livehostapi.business.IHostBusiness.class, null);
        }
    }

    @Test
    public void aRoomChatMessageReachesTheAnchorsChatList() {
        LiveBroadcastFragment fragment = open("Chat night");
        // The room's message manager is shared through the data center under data_message_manager.
        com.ss.ugc.live.sdk.message.MessageManager messages = fragment.dataCenter.get("data_message_manager", null);
        com.bytedance.android.livesdk.message.model.ChatTextMessage chat = new com.bytedance.android.livesdk.message.model.ChatTextMessage();
        chat.user = new com.bytedance.android.live.base.model.user.User();
        chat.user.nickName = "Mia";
        chat.content = "Lovely song";
        // The message is inserted locally, not sent through the server, and reaches the chat
        // widget once the looper is idled.
        messages.insertMessage(chat);
        shadowOf(Looper.getMainLooper()).idle();

        androidx.recyclerview.widget.RecyclerView list = fragment.interactionFragment.textMessageWidget.recyclerView;
        // The list is measured and laid out by hand at 480 by 800 so that its first row is bound
        // and getChildAt(0) can be read.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        // The chat list joins name and text with a full-width colon, unlike the float window's ":
        // ".
        assertEquals("Mia：Lovely song", ((TextView) list.getChildAt(0).findViewById(R.id.ttlive_text_message)).getText().toString());
    }

    @Test
    public void theLayersCloseAsksBeforeEndingTheRoom() {
        LiveBroadcastFragment fragment = open("Closing night");
        fragment.interactionFragment.getView().findViewById(R.id.close).performClick();
        // The interaction layer's close button shows a confirmation, and nothing ends until it is
        // confirmed.
        assertFalse(fragment.requireActivity().isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after confirming runs the room-ending work before the server and activity are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(local.server.isRoomOpen(fragment.room.getId()));
        assertTrue(fragment.requireActivity().isFinishing());
    }

    /**
     * Each call creates a new room on the server, so tests never share a room.
     */
    private LiveBroadcastFragment open(String title) {
        FragmentActivity activity = local.activity();
        Room room = ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class)
                .createRoom(title, 3, 0).blockingFirst().data;
        LiveService.getInstance().init();
        LiveBroadcastFragment fragment = LiveBroadcastFragment.newInstance(room);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Taps the anchor toolbar's interaction button; gives its menu's list, laid out. */
    private static androidx.recyclerview.widget.RecyclerView openInteractionMenu() {
        // INCOME_MORE is the toolbar button that opens the interaction menu; its dialog is the
        // latest one shown after idling.
        anchorToolbar().toolbarViews.get(ToolbarButton.INCOME_MORE.extended()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView menu = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.button_list);
        // Laid out at 1080 by 800 so the menu's entries exist as children before callers read
        // them.
        menu.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 800);
        return menu;
    }

    /** Taps the entry of the anchor's interaction menu named so. */
    public static void tapInteractionMenu(String entry) {
        androidx.recyclerview.widget.RecyclerView menu = openInteractionMenu();
        // Each title is compared with contentEquals, so a styled CharSequence title also matches.
        // Every matching entry is clicked, and none is clicked if no title matches.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (entry.contentEquals(((TextView) menu.getChildAt(i).findViewById(R.id.item_title)).getText())) {
                menu.getChildAt(i).performClick();
            }
        }
        // Idles once after all clicks so their posted work runs before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ToolbarBehaviorManager anchorToolbar() {
        // The anchor's toolbar is the one ToolbarManager returns as its fans toolbar, cast to
        // reach its toolbarViews.
        return (ToolbarBehaviorManager) ToolbarManager.getFansToolbar();
    }

    private static boolean isInside(android.view.View view, android.view.View parent) {
        // Starts from the view's parent, so a view is never counted as inside itself; reaching the
        // root without meeting parent gives false.
        for (android.view.ViewParent up = view.getParent(); up != null; up = up.getParent()) {
            if (up == parent) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aFinishedTaskShowsItsTitleAndContentAndAsksForItsAnimation() {
        FragmentActivity activity = local.activity();
        // Animation ids the assets manager was asked for, in order.
        java.util.List<Long> asked = new java.util.ArrayList<>();
        // Records every animation id the broadcast asks to load and loads nothing.
        com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetsManager assets =
                new com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetsManager("effects") {
                    @Override
                    public void loadAssets(long id, com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetsDownloadListener listener, int type) {
                        asked.add(id);
                    }
                };
        // A proxy gift service whose getAssetsManager returns the recording manager; every other
        // method returns null.
        ServiceManager.registerService(com.bytedance.android.live.gift.IGiftService.class, (com.bytedance.android.live.gift.IGiftService)
                java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{com.bytedance.android.live.gift.IGiftService.class},
                        (proxy, method, args) -> method.getName().equals("getAssetsManager") ? assets : null));
        com.bytedance.android.livesdk.config.AssetAnimIdConfig ids = new com.bytedance.android.livesdk.config.AssetAnimIdConfig();
        // Task and lottery animations get distinct ids, 31 and 32, so the recorded ids tell which
        // one was asked for.
        ids.taskAnimId = 31;
        ids.lotteryAnimId = 32;
        // Set before the fragment is created, and cleared in the finally block.
        com.bytedance.android.livesdk.config.LiveSettingKeys.ASSET_ANIM_ID_MAP.setValue(ids);
        try {
            Room room = ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class)
                    .createRoom("Evening tasks", 3, 0).blockingFirst().data;
            LiveService.getInstance().init();
            LiveBroadcastFragment fragment = LiveBroadcastFragment.newInstance(room);
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

            // A finished task that is not a lottery (false): its title and content are joined by a
            // newline in the message view, and only the task animation, 31, is asked for.
            com.bytedance.android.livesdk.rxbus.EventBus.getInstance().post(
                    new com.bytedance.android.live.broadcast.api.model.TaskFinishEvent(false, "Task done", "10 new fans"));
            shadowOf(Looper.getMainLooper()).idle();
            TextView message = fragment.getView().findViewById(R.id.task_finish_message);
            assertEquals("Task done\n10 new fans", message.getText().toString());
            assertTrue(asked.contains(31L));
            assertFalse(asked.contains(32L));
            // a lottery's reward leaves the message as it is and asks for the lottery's animation
            com.bytedance.android.livesdk.rxbus.EventBus.getInstance().post(
                    new com.bytedance.android.live.broadcast.api.model.TaskFinishEvent(true, "Lottery", "won"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Task done\n10 new fans", message.getText().toString());
            assertEquals(Long.valueOf(32), asked.get(asked.size() - 1));
        } finally {
            // Clearing the id map and the gift service keeps them from reaching later tests.
            com.bytedance.android.livesdk.config.LiveSettingKeys.ASSET_ANIM_ID_MAP.setValue(null);
            ServiceManager.registerService(com.bytedance.android.live.gift.IGiftService.class, null);
        }
    }
    @Test
    public void leavingTheAppShowsTheFloatWindowWithTheRoomsMessagesUntilTheAnchorIsBack() {
        FragmentActivity activity = local.activity();
        Room room = ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class)
                .createRoom("Night drive", 3, 0).blockingFirst().data;
        LiveService.getInstance().init();
        com.bytedance.android.live.broadcast.floatview.BroadcastFloatWindowManager windows =
                ServiceManager.getService(IBroadcastService.class).broadcastFloatWindowManager();
        LiveBroadcastFragment fragment = LiveBroadcastFragment.newInstance(room);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        com.ss.ugc.live.sdk.message.MessageManager messages = fragment.dataCenter.get("data_message_manager", null);
        try {
            // the anchor leaves the app: a second on, the float window is over the other apps
            local.controller(activity).pause().stop();
            // Right after stop there is no widget yet, so the window depends on delayed
            // main-looper work, not on stop itself.
            org.junit.Assert.assertNull(windows.getWidget());
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            com.bytedance.android.live.broadcast.floatview.BroadcastFloatWindowWidget window = windows.getWidget();
            // A further idle lets the window attach its view.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(window.view.isAttachedToWindow());

            com.bytedance.android.livesdk.message.model.ChatTextMessage chat = new com.bytedance.android.livesdk.message.model.ChatTextMessage();
            chat.user = new com.bytedance.android.live.base.model.user.User();
            chat.user.nickName = "Mia";
            chat.content = "Lovely song";
            // Both messages go through the room's message manager while the screen is stopped, and
            // they are shown in the window's rows.
            messages.insertMessage(chat);
            com.bytedance.android.livesdk.message.model.FanClubMessage fan = new com.bytedance.android.livesdk.message.model.FanClubMessage();
            fan.fromUser = new com.bytedance.android.live.base.model.user.User();
            fan.fromUser.nickName = "Leo";
            fan.hint = "joined the fan club";
            messages.insertMessage(fan);
            // 1.5 seconds of main-looper time lets the window show both messages and update its
            // duration.
            shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
            android.view.ViewGroup rows = window.getMessageView();
            // Rows come in insertion order: the chat as "name: text" and the fan-club message as
            // "name hint".
            assertEquals(2, rows.getChildCount());
            assertEquals("Mia: Lovely song", ((TextView) rows.getChildAt(0).findViewById(R.id.nickname_tv)).getText().toString());
            assertEquals("Leo joined the fan club", ((TextView) rows.getChildAt(1).findViewById(R.id.nickname_tv)).getText().toString());
            // The float window shows the duration as minutes and seconds with a colon, unlike the
            // broadcast screen's dotted form.
            assertEquals("00:01", ((TextView) window.view.findViewById(R.id.broadcast_float_duration)).getText().toString());

            // back in the app: the window goes and shows no more messages
            local.controller(activity).restart().start().resume();
            org.junit.Assert.assertNull(windows.getWidget());
            // The old widget also drops its message view, so nothing more can be shown in it.
            org.junit.Assert.assertNull(window.getMessageView());
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(window.view.isAttachedToWindow());
        } finally {
            // dismiss runs even when an assertion fails, so no window stays attached for later
            // tests.
            windows.dismiss(activity);
        }
    }

    @Test
    public void theFloatWindowShowsAGiftThatTheGiftListDoesNotKnow() {
        FragmentActivity activity = local.activity();
        Room room = ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class)
                .createRoom("Gift night", 3, 0).blockingFirst().data;
        LiveService.getInstance().init();
        // the gift service and the chat list's colours, as the SDK's start registers them
        ServiceManager.registerService(com.bytedance.android.live.gift.IGiftService.class,
                new com.bytedance.android.livesdk.gift.platform.core.GiftService());
        ((com.bytedance.android.livesdk.services.ServiceLocator) com.bytedance.android.livesdk.services.AppDependenciesImpl.getInstance()
                .getServiceLookup()).register(com.bytedance.android.livesdkapi.depend.live.CommonService.class,
                new com.bytedance.android.livesdk.services.CommonServiceImpl.Provider());
        com.bytedance.android.live.broadcast.floatview.BroadcastFloatWindowManager windows =
                ServiceManager.getService(IBroadcastService.class).broadcastFloatWindowManager();
        LiveBroadcastFragment fragment = LiveBroadcastFragment.newInstance(room);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        com.ss.ugc.live.sdk.message.MessageManager messages = fragment.dataCenter.get("data_message_manager", null);
        try {
            // Leaves the app as in the previous test, so the float window exists before the gift
            // arrives.
            local.controller(activity).pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            com.bytedance.android.livesdk.message.model.GiftMessage3 gift = new com.bytedance.android.livesdk.message.model.GiftMessage3();
            gift.user = new com.bytedance.android.live.base.model.user.User();
            gift.user.nickName = "Leo";
            // Gift id 404 is not in the gift list, so the row falls back to a generic "sent a
            // gift" text after "@name" and two spaces.
            gift.giftId = 404;
            messages.insertMessage(gift);
            shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
            TextView row = windows.getWidget().getMessageView().getChildAt(0).findViewById(R.id.nickname_tv);
            assertEquals("@Leo  sent a gift", row.getText().toString());
        } finally {
            windows.dismiss(activity);
            ServiceManager.registerService(com.bytedance.android.live.gift.IGiftService.class, null);
        }
    }

    @Test
    public void theTopicTheAnchorPicksFilesTheRoomUnderItsHashtagOnTheServer() {
        FragmentActivity activity = local.activity();
        Room room = ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class)
                .createRoom("Street food", 3, 0).blockingFirst().data;
        LiveService.getInstance().init();
        LiveBroadcastFragment fragment = LiveBroadcastFragment.newInstance(room);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(null, local.server.hashTagOf(room.getId()));

        // as the toolbar's hashtag picker hands on the topic picked (ChallengeCallback.onSelect)
        fragment.dataCenter.put("cmd_update_live_challenge",
                new com.bytedance.android.livehostapi.business.depend.message.MessageInfo("31", "Night markets"));
        // The update is not done after one idle, so the loop idles until the room has hashtag
        // info. It is bounded by five seconds of real time so that a lost update fails the
        // assertions below rather than hanging.
        long deadline = System.currentTimeMillis() + 5000;
        while (room.getLiveHashTagInfo() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Night markets", local.server.hashTagOf(room.getId()));
        // The id text "31" is parsed into the long 31.
        assertEquals(31L, room.getLiveHashTagInfo().id);
        assertEquals("Night markets", room.getLiveHashTagInfo().tagName);

        // a topic without a numeric id is not sent
        fragment.dataCenter.put("cmd_update_live_challenge",
                new com.bytedance.android.livehostapi.business.depend.message.MessageInfo("none", "Nothing"));
        // Idling runs whatever the put set off; the server still holds the earlier topic
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Night markets", local.server.hashTagOf(room.getId()));
    }
}
