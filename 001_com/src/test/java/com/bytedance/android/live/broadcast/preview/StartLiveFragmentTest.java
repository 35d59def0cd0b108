/*
 * Runs the start-live screen under Robolectric, with the LocalBroadcastServer rule supplying a
 * host activity and a server that records rooms, permissions, stream types, forenotices and
 * uploads. Most tests add StartLiveFragment to android.R.id.content with commitNow, idle the main
 * looper, then tap its views or set values on its StartLiveViewModel and check views and server
 * records. Host services go into ServiceManager for one test and are registered as null again once
 * it is done with them; several settings a test changes are reset the same way. The HostForenotice
 * and HostPromotion stubs record what the screen asked of the host, and firstCategory and
 * openSettings are shared steps.
 */
package com.bytedance.android.live.broadcast.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.NumberPicker;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.broadcast.LiveBroadcastFragment;
import com.bytedance.android.live.broadcast.LiveService;
import com.bytedance.android.live.broadcast.LocalBroadcastServer;
import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.live.broadcast.bgbroadcast.BgBroadcastFragment;
import com.bytedance.android.live.broadcast.bgbroadcast.BgBroadcastServiceImpl;
import com.bytedance.android.live.broadcast.category.ui.PreviewCategoryDialog;
import com.bytedance.android.live.broadcast.api.model.ForenoticeInfo;
import com.bytedance.android.live.broadcast.dialog.ForenoticeSettingDialog;
import com.bytedance.android.live.broadcast.widget.PreLiveSettingDialog;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livesdk.widget.LiveNumberPicker;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.chatroom.ui.LiveSettingPermissionView;

import com.bytedance.android.live.broadcast.api.model.KeyEvent2;
import com.bytedance.android.live.broadcast.api.model.SettingTipEvent;
import com.bytedance.android.live.base.model.douplus.DouPlusEntryInfo;
import com.bytedance.android.live.broadcast.model.PermissionResult;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.eventbus.EventBus;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdk.observable.Observer2;
import com.bytedance.android.livesdk.performance.LivePerformanceManager;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.android.livesdkapi.douplus.DouPlusEntryListener;
import com.bytedance.android.livesdkapi.douplus.DouPlusService;
import com.bytedance.android.livesdkapi.service.PerformanceManagerKey;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start-live screen over the local server: the anchor types a title, picks a category in the
 * category dialog and goes live; the room is created with both and the broadcast screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLiveFragmentTest {
    /**
     * A new rule instance serves each test; local.activity() gives a host activity and
     * local.server holds what the screen sent.
     */
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    /** The first category of the category dialog's first tab, laid out to be tapped. */
    static TextView firstCategory(FragmentActivity activity) {
        // Both the video and the game category bars open this dialog under the tag
        // GameCategoryDialog, so the helper serves both going-live tests; assertNotNull stops
        // early if the tap opened nothing.
        PreviewCategoryDialog dialog = (PreviewCategoryDialog) activity.getSupportFragmentManager().findFragmentByTag("GameCategoryDialog");
        assertNotNull(dialog);
        Fragment page = dialog.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        ViewPager pager = page.getView().findViewById(R.id.viewpager);
        // The view pager's first child is the first tab's RecyclerView; it has no rows until
        // measured and laid out, so it is given an exact 1080 by 1500 size first.
        RecyclerView firstGroup = (RecyclerView) pager.getChildAt(0);
        firstGroup.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        firstGroup.layout(0, 0, 1080, 1500);
        return firstGroup.getChildAt(0).findViewById(R.id.category_text);
    }

    @Test
    public void aTitleAndACategoryStartTheBroadcast() throws Exception {
        FragmentActivity activity = local.activity();
        // LiveService.init runs in each test here after local.activity() and before the fragment
        // is made.
        LiveService.getInstance().init();
        // hostPages comes before going live in this test, whose end reads the activity that
        // local.started() returns.
        local.hostPages();
        StartLiveFragment fragment = StartLiveFragment.newInstance();
        // commitNow attaches the fragment synchronously, so getView is ready right after; the idle
        // then runs what its creation posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) fragment.getView().findViewById(R.id.start_live_title)).setText("Evening songs");
        View categoryBar = fragment.getView().findViewById(R.id.start_live_category);
        // The category bar opens the category dialog; idling lets the dialog's fragments attach
        // before firstCategory looks for them.
        categoryBar.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView dailyLife = firstCategory(activity);
        assertEquals("Daily life", dailyLife.getText().toString());
        dailyLife.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Daily life", ((TextView) categoryBar.findViewById(R.id.category_selected)).getText().toString());

        // The idle after the tap runs what the start posted, including the request that opens the
        // room.
        fragment.getView().findViewById(R.id.start_live_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the host's broadcast page shows the broadcast screen in its container
        Fragment shown = local.<FragmentActivity>started().getSupportFragmentManager().findFragmentById(2131168521);
        assertTrue(shown instanceof LiveBroadcastFragment);
        long roomId = ((LiveBroadcastFragment) shown).room.getId();
        // The server's records for the shown fragment's room must show it open with the typed
        // title and category id 101, the id the game category test also reads after picking the
        // same first category.
        assertTrue(local.server.isRoomOpen(roomId));
        assertEquals("Evening songs", local.server.roomTitle(roomId));
        assertEquals(101, local.server.roomCategory(roomId));
    }

    @Test
    public void theTypeBarSwitchesHowToGoLive() {
        FragmentActivity activity = local.activity();
        LiveService.getInstance().init();
        // Both settings are read while the fragment is created, so they are set before commitNow
        // and reset to null in the finally block right after; the type bar built in that window
        // keeps its four entries.
        com.bytedance.android.livesdk.config.LiveSettingKeys.LIVE_AUDIO_LIVE_ENABLE.setValue(true);
        LiveConfigSettingKeys.LIVE_ANCHOR_SCREENSHOT_ENABLE.setValue(true);
        StartLiveFragment fragment = StartLiveFragment.newInstance();
        try {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            com.bytedance.android.livesdk.config.LiveSettingKeys.LIVE_AUDIO_LIVE_ENABLE.setValue(null);
            LiveConfigSettingKeys.LIVE_ANCHOR_SCREENSHOT_ENABLE.setValue(null);
        }

        // video, audio, screen and a streaming app, a spacer between each two; video is chosen
        ViewGroup types = fragment.getView().findViewById(R.id.detail_live_type);
        // Worked count: four types and three spacers make 7, so the types sit at even indexes:
        // video 0, audio 2, screen 4, streaming app 6.
        assertEquals(7, types.getChildCount());
        View video = types.getChildAt(0);
        View screen = types.getChildAt(4);
        assertEquals("Screen", ((TextView) screen.findViewById(R.id.broadcast_type_name)).getText().toString());
        assertTrue(video.isSelected());

        // screen recording: the game categories replace the video ones
        screen.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LiveMode.SCREEN_RECORD, fragment.getStartLiveViewModel().getRoomType().getValue());
        assertTrue(screen.isSelected());
        assertFalse(video.isSelected());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.start_live_game_category).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.start_live_category).getVisibility());
    }

    @Test
    public void theTypeBarOffersAudioAndScreenOnlyWhenTheSettingsAllow() {
        FragmentActivity activity = local.activity();
        LiveService.getInstance().init();
        StartLiveFragment fragment = StartLiveFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // both settings off: video and a streaming app, a spacer between them
        ViewGroup types = fragment.getView().findViewById(R.id.detail_live_type);
        // Two types and one spacer give 3 children, with video still at index 0.
        assertEquals(3, types.getChildCount());
        assertEquals("Video", ((TextView) types.getChildAt(0).findViewById(R.id.broadcast_type_name)).getText().toString());
    }

    @Test
    public void theScreenKeepsTheAnchorsLiveData() throws InterruptedException {
        FragmentActivity activity = local.activity();
        LiveService.getInstance().init();
        StartLiveFragment fragment = StartLiveFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The live data is not there after the first idle, so this polls up to 50 times, sleeping
        // 100 ms and idling each round, for at most about five seconds.
        for (int i = 0; i < 50 && fragment.getStartLiveViewModel().getLiveModelData().getValue() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(fragment.getStartLiveViewModel().getLiveModelData().getValue());
    }

    @Test
    public void thePickedStickersHintShowsOverTheScreen() {
        FragmentActivity activity = local.activity();
        LiveService.getInstance().init();
        StartLiveFragment fragment = StartLiveFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        com.bytedance.android.livesdkapi.depend.model.Sticker sticker = new com.bytedance.android.livesdkapi.depend.model.Sticker();
        sticker.hint = "Open your mouth";
        // No idle comes between setting the sticker data and the checks, so the tip is updated
        // within setValue.
        fragment.getStartLiveViewModel().getStickerData().setValue(sticker);
        TextView tip = (TextView) ((ViewGroup) fragment.getView().findViewById(R.id.start_live_sticker_tip)).getChildAt(0);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("Open your mouth", tip.getText().toString());
    }

    @Test
    public void aThirdPartyStreamUnderReviewShowsItsNoticeAndOnceApprovedHowToStream() {
        FragmentActivity activity = local.activity();
        LiveService.getInstance().init();
        StartLiveFragment fragment = StartLiveFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View notice = fragment.getView().findViewById(R.id.start_live_intercept_notify);
        View obsText = fragment.getView().findViewById(R.id.obs_pure_text);
        assertEquals(View.GONE, notice.getVisibility());

        // Choosing the third-party type makes the view model fetch the stream type; the server
        // first answers audit status 2, which shows the notice and hides the streaming text.
        fragment.getStartLiveViewModel().getRoomType().setValue(LiveMode.THIRD_PARTY);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2L, fragment.getStartLiveViewModel().getStreamType().getValue().getAuditStatus());
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(View.GONE, obsText.getVisibility());

        // After the server approves, the type is switched to video and back, and the idle lets the
        // new answer replace the old.
        local.server.thirdPartyStreams.approve();
        fragment.getStartLiveViewModel().getRoomType().setValue(LiveMode.VIDEO);
        fragment.getStartLiveViewModel().getRoomType().setValue(LiveMode.THIRD_PARTY);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, notice.getVisibility());
        assertEquals(View.VISIBLE, obsText.getVisibility());
    }

    @Test
    public void aStartAfterAnEarlierStartEndedWaitsForItsOwnEnd() {
        FragmentActivity activity = local.activity();
        LiveService.getInstance().init();
        local.hostPages();
        // The host action stub receives the schema that the start opens for the third-party
        // application; both stubs are cleared in the finally block.
        ServiceManager.registerService(IHostAction.class, new HostForenotice());
        ServiceManager.registerService(com.bytedance.android.live.browser.BrowserService.class, new com.bytedance.android.live.browser.BrowserServiceImpl());
        try {
            StartLiveFragment fragment = StartLiveFragment.newInstance();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
            // a third-party stream under review: a start opens its application, which ends that start
            fragment.getStartLiveViewModel().getRoomType().setValue(LiveMode.THIRD_PARTY);
            shadowOf(Looper.getMainLooper()).idle();
            View start = fragment.getView().findViewById(R.id.start_live_button);
            start.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // After the idle the first start has ended, so loading is false.
            assertFalse(fragment.getStartLiveViewModel().getLoadingData().getValue());

            // the next start stays busy (a further tap does nothing) until its own end, not the earlier one's
            start.performClick();
            // Right after the second tap, before any idle, loading is true: the earlier start's
            // end does not reset it.
            assertTrue(fragment.getStartLiveViewModel().getLoadingData().getValue());
            shadowOf(Looper.getMainLooper()).idle();
            // The idle lets this start reach its own end, and loading falls back to false.
            assertFalse(fragment.getStartLiveViewModel().getLoadingData().getValue());
        } finally {
            ServiceManager.registerService(IHostAction.class, null);
            ServiceManager.registerService(com.bytedance.android.live.browser.BrowserService.class, null);
        }
    }

    @Test
    public void aThirdPartyBroadcastShowsWhereToGetTheCompanionAndOpensItsApplication() {
        FragmentActivity activity = local.activity();
        LiveService.getInstance().init();
        HostForenotice host = new HostForenotice();
        ServiceManager.registerService(IHostAction.class, host);
        ServiceManager.registerService(com.bytedance.android.live.browser.BrowserService.class, new com.bytedance.android.live.browser.BrowserServiceImpl());
        // A companion download URI is set for this test and reset to an empty string in the
        // finally block.
        LiveConfigSettingKeys.LIVE_PARTNER_DOWNLOAD_URI.setValue("https://companion.test/download");
        try {
            StartLiveFragment fragment = StartLiveFragment.newInstance();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
            // Each tool's visible view is the first child of its container, so visibility is read
            // from that child.
            View download = ((ViewGroup) fragment.getView().findViewById(R.id.start_live_companion_download)).getChildAt(0);
            View application = ((ViewGroup) fragment.getView().findViewById(R.id.start_live_companion_certification)).getChildAt(0);
            assertEquals(View.GONE, download.getVisibility());
            assertEquals(View.GONE, application.getVisibility());

            fragment.getStartLiveViewModel().getRoomType().setValue(LiveMode.THIRD_PARTY);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, download.getVisibility());
            // Tapping download copies the URI to the system clipboard, which the next line reads
            // back.
            download.performClick();
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("https://companion.test/download", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(View.VISIBLE, application.getVisibility());
            // the application's status as the server answers it (2 under review, 1 once approved)
            assertEquals("PC push application (status " + fragment.getStartLiveViewModel().getStreamType().getValue().getAuditStatus() + ")",
                    ((TextView) application.findViewById(R.id.preview_tool_label)).getText().toString());
            // The tap reaches the host's handleSchema, which records the stream type's URL as the
            // first opened schema.
            application.performClick();
            assertEquals(fragment.getStartLiveViewModel().getStreamType().getValue().getUrl(), host.opened.get(0));

            fragment.getStartLiveViewModel().getRoomType().setValue(LiveMode.VIDEO);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, download.getVisibility());
            assertEquals(View.GONE, application.getVisibility());
        } finally {
            LiveConfigSettingKeys.LIVE_PARTNER_DOWNLOAD_URI.setValue("");
            ServiceManager.registerService(IHostAction.class, null);
            ServiceManager.registerService(com.bytedance.android.live.browser.BrowserService.class, null);
        }
    }

    @Test
    public void theCloseButtonLeavesWithoutGoingLive() {
        FragmentActivity activity = local.activity();
        LiveService.getInstance().init();
        StartLiveFragment fragment = StartLiveFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // The close tap, with an idle, leaves the host activity finishing.
        fragment.getView().findViewById(R.id.start_live_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theToolAreaShowsEachToolForItsLiveModeAndItsTips() {
        FragmentActivity activity = local.activity();
        LiveService.getInstance().init();
        StartLiveFragment fragment = StartLiveFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View orientation = fragment.getView().findViewById(R.id.start_live_tool_game_orientation);

        // the game orientation tool is for screen-record broadcasts only
        assertEquals(View.GONE, orientation.getVisibility());
        // The room type is set directly and checked without an idle, so the tool's visibility
        // follows the value inside setValue.
        fragment.getStartLiveViewModel().getRoomType().setValue(LiveMode.SCREEN_RECORD);
        assertEquals(View.VISIBLE, orientation.getVisibility());

        // a tap turns the game to landscape (logged for the user the host app signs in)
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(null));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        orientation.performClick();
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(CurrentUser.class, null);
        assertEquals(Integer.valueOf(0), fragment.getStartLiveViewModel().getPreviewMode().getValue());
        assertEquals("Landscape", ((TextView) orientation.findViewById(R.id.game_orientation_text)).getText().toString());

        // a tool's tip shows beside it; tapped, it reports the tool's key
        List<String> pressed = new ArrayList<>();
        // Collects the tool key of each KeyEvent2 posted on the event bus; disposed at the end so
        // later tests do not add to this list.
        Disposable keys = EventBus.getInstance().toObservable(KeyEvent2.class).subscribe(event -> pressed.add(event.toolKey));
        // A setting tip for GAME_ORIENTATION makes that tool show the text as its second child
        // once idled.
        EventBus.getInstance().post(new SettingTipEvent("GAME_ORIENTATION", "Turn the game"));
        shadowOf(Looper.getMainLooper()).idle();
        TextView tip = (TextView) ((ViewGroup) orientation).getChildAt(1);
        assertEquals("Turn the game", tip.getText().toString());
        // The key is checked without an idle, so the tap posts it at once; the tap also hides the
        // tip.
        tip.performClick();
        assertEquals(Collections.singletonList("GAME_ORIENTATION"), pressed);
        assertEquals(View.GONE, tip.getVisibility());
        keys.dispose();
    }

    @Test
    public void theSettingsToolOpensTheSwitchesTheServerAllowsWhichKeepTheAnchorsChoice() {
        // Both properties start false so each tap below shows a change.
        LivePluginProperties.LIVE_RECORD_OPEN.setValue(false);
        LivePluginProperties.LIVE_GEN_PLAY_OPEN.setValue(false);
        // the server allows recording and a replay, not the gift setting
        LiveSettingPermissionView switches = openSettings();
        assertEquals(View.VISIBLE, switches.findViewById(R.id.record_item).getVisibility());
        assertEquals(View.VISIBLE, switches.findViewById(R.id.replay_item).getVisibility());
        assertEquals(View.GONE, switches.findViewById(R.id.gift_item).getVisibility());

        // recording is turned on at once; a replay only once the anchor confirms it
        switches.mRecordSwitch.performClick();
        assertTrue(LivePluginProperties.LIVE_RECORD_OPEN.getValue());
        switches.mReplaySwitch.performClick();
        assertTrue(switches.mConfirmDialog.isShowing());
        assertFalse(LivePluginProperties.LIVE_GEN_PLAY_OPEN.getValue());
        ((AlertDialog) switches.mConfirmDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LivePluginProperties.LIVE_GEN_PLAY_OPEN.getValue());

        // with recording not allowed, the next start-live screen's settings offer no record switch
        local.server.anchorPermissions.set("record", 0);
        try {
            assertEquals(View.GONE, openSettings().findViewById(R.id.record_item).getVisibility());
        } finally {
            local.server.anchorPermissions.set("record", 1);
        }
    }

    /** Opens the start-live screen in a new host activity and taps its settings tool: the settings' switches. */
    private LiveSettingPermissionView openSettings() {
        FragmentActivity activity = local.activity();
        LiveService.getInstance().init();
        StartLiveFragment fragment = StartLiveFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // idleFor advances the main looper's clock by one second, running tasks delayed up to then
        // as well as ready ones, before the settings icon is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        fragment.getView().findViewById(R.id.start_live_tool_setting).findViewById(R.id.setting_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings open as a PreLiveSettingDialog under that tag, and the switches are its
        // permission_view.
        PreLiveSettingDialog dialog = (PreLiveSettingDialog) activity.getSupportFragmentManager().findFragmentByTag("PreLiveSettingDialog");
        return dialog.getView().findViewById(R.id.permission_view);
    }

    @Test
    public void aScreenRecordBroadcastPicksAGameCategoryKeptAsTheLastOneAndAsksForTheScreenCapture() throws Exception {
        FragmentActivity activity = local.activity();
        LiveService.getInstance().init();
        local.hostPages();
        // The saved game category starts empty, so the contains check below only sees this test's
        // pick.
        LivePluginProperties.LIVE_BROADCAST_GAME_CATEGORY.setValue("");
        StartLiveFragment fragment = StartLiveFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View videoBar = fragment.getView().findViewById(R.id.start_live_category);
        View gameBar = fragment.getView().findViewById(R.id.start_live_game_category);
        assertEquals(View.GONE, gameBar.getVisibility());

        // a screen-record broadcast shows the game category bar in place of the video one
        fragment.getStartLiveViewModel().getRoomType().setValue(LiveMode.SCREEN_RECORD);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, gameBar.getVisibility());
        assertEquals(View.GONE, videoBar.getVisibility());

        gameBar.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        firstCategory(activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Daily life", ((TextView) gameBar.findViewById(R.id.category_selected)).getText().toString());
        // The view model's broadcast config takes the picked id 101, and the saved last game
        // category holds it too.
        assertEquals(101, fragment.getStartLiveViewModel().getBroadcastConfig().getValue().getCategoryId());
        assertTrue(LivePluginProperties.LIVE_BROADCAST_GAME_CATEGORY.getValue().contains("101"));

        // going live asks for the screen capture first; granted, the host's background broadcast page shows the game broadcast's screen
        BgBroadcastServiceImpl.setProjectionIntent(null);
        try {
            ((EditText) fragment.getView().findViewById(R.id.start_live_title)).setText("Evening game");
            fragment.getView().findViewById(R.id.start_live_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Going live first starts an activity for a result, the screen capture request.
            Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertNotNull(asked);
            // no page opened before the grant
            assertEquals(asked, shadowOf(activity).getNextStartedActivity());

            // The grant is delivered by calling onActivityResult directly with the capture request
            // code, RESULT_OK and an empty Intent.
            fragment.onActivityResult(StartLiveFragment.REQUEST_SCREEN_CAPTURE, android.app.Activity.RESULT_OK, new Intent());
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = local.<FragmentActivity>started().getSupportFragmentManager().findFragmentById(2131168521);
            // After the grant, the page the host opened shows a BgBroadcastFragment, whose room
            // the server holds under the typed title.
            assertTrue(shown instanceof BgBroadcastFragment);
            assertEquals("Evening game", local.server.roomTitle(((BgBroadcastFragment) shown).room.getId()));
        } finally {
            BgBroadcastServiceImpl.setProjectionIntent(null);
        }
    }

    /** The host app: told whether the anchor set a forenotice. */
    static final class HostForenotice implements IHostAction {
        /**
         * One entry per configForeNoticeResult call, in order.
         */
        final List<Boolean> results = new ArrayList<>();
        /**
         * Each schema passed to handleSchema, in order; tests read the first to see what a tap
         * opened.
         */
        final List<String> opened = new ArrayList<>();

        @Override
        public boolean handleSchema(Context context, String schema, Bundle extras) {
            opened.add(schema);
            return false;
        }

        @Override
        public void openLiveLynx(String url, Bundle extras, Context context) {
        }

        @Override
        public void openSignActivity(Context context, Intent intent) {
        }

        @Override
        public int concatVideo(String[] paths, String outputPath) {
            // Returns -1 for any concatVideo call and makes no video.
            return -1;
        }

        @Override
        public void configForeNoticeResult(boolean configured) {
            results.add(configured);
        }
    }

    @Test
    public void theForenoticeTimeIsSetFromTheSettingsAndSaved() {
        FragmentActivity activity = local.activity();
        LiveService.getInstance().init();
        HostForenotice host = new HostForenotice();
        ServiceManager.registerService(IHostAction.class, host);
        try {
            StartLiveFragment fragment = StartLiveFragment.newInstance();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            // One second of looper time passes so delayed startup tasks run before the permission
            // result is replaced.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            PermissionResult permission = new PermissionResult();
            ForenoticeInfo forenotice = new ForenoticeInfo();
            forenotice.setMasterSwitch(true);
            forenotice.setStartTime("19:00");
            forenotice.setScheduledTimeWords("Live every day at 19:00");
            permission.setBroadcastConfig(forenotice);
            // The permission result with the forenotice is set before the settings icon is tapped,
            // so the dialog opens showing it.
            fragment.getStartLiveViewModel().getPermissionResult().setValue(permission);
            fragment.getView().findViewById(R.id.start_live_tool_setting).findViewById(R.id.setting_icon).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // the settings show the forenotice; tapped, it opens at its time
            PreLiveSettingDialog settings = (PreLiveSettingDialog) activity.getSupportFragmentManager().findFragmentByTag("PreLiveSettingDialog");
            TextView entry = settings.getView().findViewById(R.id.forenotice_entry_content);
            assertEquals("Live every day at 19:00", entry.getText().toString());
            entry.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ForenoticeSettingDialog dialog = (ForenoticeSettingDialog) activity.getSupportFragmentManager().findFragmentByTag("ForenoticeSettingDialog");
            LiveNumberPicker hours = dialog.getView().findViewById(R.id.forenotice_hour_picker);
            LiveNumberPicker minutes = dialog.getView().findViewById(R.id.forenotice_minute_picker);
            assertEquals(19, hours.getValue());
            assertEquals(0, minutes.getValue());

            // the anchor turns the wheels to 20:30 and saves
            shadowOf((NumberPicker) hours).getOnValueChangeListener().onValueChange(hours, 19, 20);
            shadowOf((NumberPicker) minutes).getOnValueChangeListener().onValueChange(minutes, 0, 3);
            // The view e0u is tapped; the checks below expect the forenotice sent to the server,
            // the dialog gone, the host told true once and the entry text updated.
            dialog.getView().findViewById(R.id.e0u).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("20:30", local.server.forenotices.last().get("start_time"));
            assertFalse(dialog.isAdded());
            assertEquals(Collections.singletonList(true), host.results);
            // The view model's permission result now carries the saved 20:30 start time.
            ForenoticeInfo saved = fragment.getStartLiveViewModel().getPermissionResult().getValue().getBroadcastConfig();
            assertEquals("20:30", saved.getStartTime());
            assertEquals("Live every day at 20:30", entry.getText().toString());
        } finally {
            ServiceManager.registerService(IHostAction.class, null);
        }
    }

    /** The host's promotion service: every room may be promoted at one entry; the pages opened and events kept. */
    static final class HostPromotion implements DouPlusService {
        final List<String> opened = new ArrayList<>();
        final List<String> events = new ArrayList<>();

        /**
         * The answer is posted to the main looper rather than given at once, so it arrives on an
         * idle after the fragment is added.
         */
        @Override
        public void requestDouPlusEntry(String secAnchorId, long roomId, String enterFrom, Observer2 callback) {
            DouPlusEntryInfo info = new DouPlusEntryInfo();
            info.hasDouPlusEntry = true;
            info.douPlusEntry = "promote://room";
            new Handler(Looper.getMainLooper()).post(() -> callback.onChanged2(info));
        }

        @Override
        public void openDouPlusEntry(Context context, Map<String, String> params, String entry, DouPlusEntryListener listener) {
            opened.add(entry);
        }

        @Override
        public void logEvent(boolean isV1, String event, String label, Map<String, String> params) {
            events.add(event);
        }
    }

    @Test
    public void theSignedInAnchorsBeautyMiniAppAndPromotionToolsShowAndOpen() {
        FragmentActivity activity = local.activity();
        LiveService.getInstance().init();
        // the effect panel that the beauty tool opens lists the host's effects
        com.bytedance.android.live.effect.api.LiveEffectManager.getInstance().setEffectService(
                new com.example.host.HostEffectService(activity, local.server.getBaseUrl()));
        // A signed-in anchor with id 7 and sec uid sec-7 is registered, with the user host
        // service, the performance manager and the promotion stub; all four are cleared in
        // finally.
        com.bytedance.android.live.base.model.user.CurrentUser anchor = new com.bytedance.android.live.base.model.user.CurrentUser();
        anchor.setId(7);
        anchor.setSecUid("sec-7");
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(anchor));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        ServiceManager.registerService(PerformanceManagerKey.class, new LivePerformanceManager());
        HostPromotion promotion = new HostPromotion();
        ServiceManager.registerService(DouPlusService.class, promotion);
        try {
            StartLiveFragment fragment = StartLiveFragment.newInstance();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            shadowOf(Looper.getMainLooper()).idle();

            // beauty: a tap (taps are taken half a second apart) opens the effect panel over the preview (finish state 2)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            ((ViewGroup) fragment.getView().findViewById(R.id.start_live_tool_beauty)).getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Integer.valueOf(2), fragment.getStartLiveEventViewModel().getFinishLiveData().getValue());

            // the mini app tool shows once the anchor may mount mini apps
            View miniApp = fragment.getView().findViewById(R.id.start_live_tool_mini_app);
            PermissionResult permission = new PermissionResult();
            // An empty permission result hides the mini app tool; setting mini app to 1 on the
            // same object and setting it again shows it.
            fragment.getStartLiveViewModel().getPermissionResult().setValue(permission);
            assertEquals(View.GONE, miniApp.getVisibility());
            permission.setMiniApp(1);
            fragment.getStartLiveViewModel().getPermissionResult().setValue(permission);
            assertEquals(View.VISIBLE, miniApp.getVisibility());

            // promotion: the host's answer shows the tool; a tap opens the host's page at its entry
            View promote = fragment.getView().findViewById(R.id.start_live_tool_dou_plus);
            // The promotion answer posted during startup was already run by the idles above, so
            // the tool is visible and its show event was logged.
            assertEquals(View.VISIBLE, promote.getVisibility());
            assertTrue(promotion.events.contains("show_live_dou_plus"));
            ((ViewGroup) promote).getChildAt(0).performClick();
            assertEquals(Collections.singletonList("promote://room"), promotion.opened);
            assertTrue(promotion.events.contains("click_live_dou_plus"));
        } finally {
            ServiceManager.registerService(DouPlusService.class, null);
            ServiceManager.registerService(PerformanceManagerKey.class, null);
            ServiceManager.registerService(UserHostService.class, null);
            ServiceManager.registerService(CurrentUser.class, null);
        }
    }

    @Test
    public void theHostsToolsFlipTheCameraPickATopicAndAStickerAndSwitchHowToGoLive() {
        FragmentActivity activity = local.appCompatActivity();
        LiveService.getInstance().init();
        com.bytedance.android.livesdkapi.depend.model.Sticker sticker = new com.bytedance.android.livesdkapi.depend.model.Sticker();
        // the host's hashtag list answers its first topic
        com.bytedance.android.livehostapi.business.IHostBusiness business = (com.bytedance.android.livehostapi.business.IHostBusiness)
                java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{com.bytedance.android.livehostapi.business.IHostBusiness.class}, (proxy, method, args) -> {
                            // The proxy answers only two methods: selectHashTag hands MessageInfo
                            // 1, music to the callback at argument 2, and showStickerView hands
                            // the prepared sticker to the listener at argument 4; each call
                            // returns null.
                            if (method.getName().equals("selectHashTag")) {
                                ((com.bytedance.android.livehostapi.business.depend.hashtag.SelectHashTagCallback) args[2])
                                        .onSelect(new com.bytedance.android.livehostapi.business.depend.message.MessageInfo("1", "music"));
                            }
                            if (method.getName().equals("showStickerView")) {
                                ((com.bytedance.android.livehostapi.business.depend.StickerListener) args[4]).showSticker(sticker);
                            }
                            return null;
                        });
        ServiceManager.registerService(com.bytedance.android.livehostapi.business.IHostBusiness.class, business);
        try {
            StartLiveFragment fragment = StartLiveFragment.newInstance();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
            StartLiveViewModel viewModel = fragment.getStartLiveViewModel();

            int camera = viewModel.getCameraType().getValue();
            ((ViewGroup) fragment.getView().findViewById(R.id.start_live_tool_reverse_camera)).getChildAt(0).performClick();
            // The flip must turn camera type c into 1 - c, for example 1 into 0.
            assertEquals(1 - camera, (int) viewModel.getCameraType().getValue());

            ViewGroup topic = fragment.getView().findViewById(R.id.start_live_tool_hashtag);
            topic.getChildAt(0).performClick();
            // The topic from the host shows with a # before its name.
            assertEquals("#music", ((TextView) topic.getChildAt(0)).getText().toString());

            ((ViewGroup) fragment.getView().findViewById(R.id.start_live_tool_sticker)).getChildAt(0).performClick();
            // The sticker from the host's listener becomes the view model's sticker data.
            assertEquals(sticker, viewModel.getStickerData().getValue());

            View voiceHint = ((ViewGroup) fragment.getView().findViewById(R.id.start_live_voice_cover_hint)).getChildAt(0);
            assertEquals(View.GONE, voiceHint.getVisibility());
            viewModel.getRoomType().setValue(com.bytedance.android.livesdkapi.depend.model.live.LiveMode.AUDIO);
            // Audio mode shows the voice cover hint with no idle between.
            assertEquals(View.VISIBLE, voiceHint.getVisibility());

            ((ViewGroup) fragment.getView().findViewById(R.id.start_live_tool_third_party)).getChildAt(0).performClick();
            // The third-party tool sets the room type itself.
            assertEquals(com.bytedance.android.livesdkapi.depend.model.live.LiveMode.THIRD_PARTY, viewModel.getRoomType().getValue());
        } finally {
            ServiceManager.registerService(com.bytedance.android.livehostapi.business.IHostBusiness.class, null);
            // The camera type property is set back to 1 after the flip so other tests start from
            // the same camera.
            com.bytedance.android.livesdk.ad.LivePluginProperties.KEY_LIVE_CAMERA_TYPE.setRaw(1);
        }
    }

    @Test
    public void theCoverPickerUploadsThePictureTheAnchorPicksAndShowsIt() throws Exception {
        androidx.appcompat.app.AppCompatActivity activity = local.appCompatActivity();
        LiveService.getInstance().init();
        // A temp picture file holds known bytes that the upload check below looks for.
        java.io.File picture = java.io.File.createTempFile("cover", ".jpg");
        java.nio.file.Files.write(picture.toPath(), "cover-picture-bytes".getBytes("UTF-8"));
        // the host's picker hands back the picture the anchor picks
        ServiceManager.registerService(com.bytedance.android.live.room.ILiveSDKService.class, new com.bytedance.android.live.room.ILiveSDKService() {
            @Override
            public com.bytedance.android.live.room.ImagePicker createImagePicker(android.app.Activity a, Fragment f, String enterFrom, int aspectX,
                    int aspectY, int minWidth, int minHeight, com.bytedance.android.live.room.ImagePicker.ImagePickerCallback callback, Bundle extras) {
                return new com.bytedance.android.live.room.ImagePicker() {
                    @Override
                    public void show() {
                        callback.onImagePicked(picture.getPath(), "content://pictures/1");
                    }

                    @Override
                    public void dismiss() {
                    }

                    @Override
                    public void release() {
                    }
                };
            }

            @Override
            public com.bytedance.android.live.room.LottiePlayService getLottiePlayService() {
                return null;
            }

            @Override
            public void handleRealNameConflict(android.app.Activity a, int requestCode,
                    com.bytedance.android.live.base.model.verify.RealNameConflictInfo info, Bundle extras) {
            }
        });
        ServiceManager.registerService(PerformanceManagerKey.class, new LivePerformanceManager());
        try {
            StartLiveFragment fragment = StartLiveFragment.newInstance();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            shadowOf(Looper.getMainLooper()).idle();

            ((ViewGroup) fragment.getView().findViewById(R.id.start_live_cover)).getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The cover tool opens an AutoCoverChooserFragment, read as the latest dialog shown.
            com.bytedance.android.live.broadcast.cover.AutoCoverChooserFragment chooser =
                    (com.bytedance.android.live.broadcast.cover.AutoCoverChooserFragment) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(chooser.isShowing());
            // no mode kept yet: the chosen cover (2)
            assertEquals(Long.valueOf(2), fragment.getStartLiveViewModel().getRoomIdData().getValue());

            // The update button shows the picker, whose callback starts the upload; the idle lets
            // it finish.
            chooser.findViewById(R.id.auto_cover_update).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            com.bytedance.android.live.broadcast.widget.CoverUploadHost cover = chooser.coverCallback;
            assertNotNull(cover.coverUri);
            // The server's upload stored under the cover URI contains the file's bytes, and cover
            // keeps the picker's content URI.
            assertTrue(new String(local.server.imageUploads.uploaded(cover.coverUri), "UTF-8").contains("cover-picture-bytes"));
            assertEquals("content://pictures/1", cover.cover);
            // Once the upload is done the progress view is hidden.
            assertEquals(View.GONE, fragment.getView().findViewById(R.id.cover_picker_progress).getVisibility());
        } finally {
            ServiceManager.registerService(PerformanceManagerKey.class, null);
            ServiceManager.registerService(com.bytedance.android.live.room.ILiveSDKService.class, null);
        }
    }
}
