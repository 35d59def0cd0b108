/*
 * Drives a live broadcast screen under Robolectric and checks how each kind of toolbar game
 * starts, shows and ends, with the rule pointing the SDK's requests at a local server. Each test
 * opens a room through open() and picks a game by name from the fragment's data-center list. It
 * then posts the data-center commands the toolbar would, idling the main looper so that posted
 * work has run before it asserts. The music tests reach the song list through firstSong() and poll
 * with waitFor() while songs download on their own thread. The mini-game test sets the two
 * services it registered back to null in a finally block.
 */
package com.bytedance.android.live.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.broadcast.api.BroadcastRoomApi;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.broadcast.api.model.BroadcastGameClick;
import com.bytedance.android.live.broadcast.api.model.InteractItem;
import com.bytedance.android.live.broadcast.choosemusic.ChooseMusicDialogFragment;
import com.bytedance.android.live.broadcast.livegame.LiveGameControlWidget;
import com.bytedance.android.live.broadcast.livegame.LiveGameMusicControl;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.Widget;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The games the anchor starts from the broadcast screen's toolbar, over the local server's game list. */
@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastGamesTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own rule: its own
     * server, opened activities and service registrations, undone in after().
     */
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    /**
     * Creates a room through the API service, which the rule has pointed at the local server, then
     * adds a new broadcast fragment to a fresh host activity. The rule's trampoline IO scheduler
     * lets blockingFirst() return without another thread.
     */
    private LiveBroadcastFragment open(String title) {
        FragmentActivity activity = local.activity();
        Room room = ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class)
                .createRoom(title, 3, 0).blockingFirst().data;
        LiveService.getInstance().init();
        LiveBroadcastFragment fragment = LiveBroadcastFragment.newInstance(room);
        // commitNow() runs the transaction before returning, so the fragment's view and widgets
        // exist as soon as open() returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Linear search, by exact name, of the game list the fragment keeps under
     * "data_broadcast_game_list". A name not in the list fails the test with an AssertionError.
     */
    private static InteractItem game(LiveBroadcastFragment fragment, String name) {
        List<InteractItem> games = fragment.dataCenter.get("data_broadcast_game_list", null);
        for (InteractItem game : games) {
            if (game.getName().equals(name)) {
                return game;
            }
        }
        throw new AssertionError(name + " is not in the room's games");
    }

    /**
     * Returns the first LiveGameControlWidget among the widget manager's loaded widgets, the keys
     * of its widget-to-view map. A HashMap's key order is unspecified, so with more than one such
     * widget, which one is returned is not fixed.
     */
    private static LiveGameControlWidget gameWidget(LiveBroadcastFragment fragment) {
        for (Widget loaded : fragment.widgetManager.widgetViewGroupHashMap.keySet()) {
            if (loaded instanceof LiveGameControlWidget) {
                return (LiveGameControlWidget) loaded;
            }
        }
        throw new AssertionError("no game widget on the broadcast screen");
    }

    /** The music game started as the toolbar's game dialog does: the first row of its song list, laid out. */
    private static com.bytedance.android.live.broadcast.choosemusic.ChooseMusicViewHolder firstSong(LiveBroadcastFragment fragment) {
        // Posting a BroadcastGameClick for "Beat drop" and idling the looper lets the screen open
        // the song dialog, which is then found by its "choose_music" tag.
        fragment.dataCenter.put("cmd_broadcast_game_click", new BroadcastGameClick(game(fragment, "Beat drop")));
        shadowOf(Looper.getMainLooper()).idle();
        ChooseMusicDialogFragment songs = (ChooseMusicDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("choose_music");
        RecyclerView list = songs.getView().findViewById(R.id.recycler_view);
        // The list is measured and laid out by hand at exactly 1080 by 1920. Without a layout pass
        // a RecyclerView binds no rows, and findViewHolderForAdapterPosition(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (com.bytedance.android.live.broadcast.choosemusic.ChooseMusicViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    /** Runs the main looper until the condition holds (the songs download on a thread of their own). */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // Polls every 20 ms up to a 5 s deadline, idling the main looper each round so that
        // callbacks posted from the download thread can run. A condition that turns true after 300
        // ms takes about 15 rounds; past the deadline the final assert fails the test.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            android.os.SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aStreamGameShowsHowItIsPlayedUntilItsPanelIsClosedOrTheGameEnds() {
        LiveBroadcastFragment fragment = open("Blink games");
        View panel = fragment.getView().findViewById(R.id.game_control_panel);
        // The panel starts hidden before any game is chosen.
        assertEquals(View.GONE, panel.getVisibility());

        // as the toolbar's game button does for a game that is not a network game
        fragment.dataCenter.put("data_eyes_blinked_game_item", game(fragment, "Puzzle tower"));
        // The value 0 only triggers the command. The game item is put just before it, as the
        // toolbar does.
        fragment.dataCenter.put("cmd_old_broadcast_game_click", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Blink to drop a block", ((TextView) panel.findViewById(R.id.game_control_info)).getText().toString());

        // Closing hides the panel at once, without idling the looper.
        panel.findViewById(R.id.game_control_close).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        // A second game after closing reuses the same panel and shows that game's own
        // instructions.
        fragment.dataCenter.put("data_eyes_blinked_game_item", game(fragment, "Racing"));
        fragment.dataCenter.put("cmd_old_broadcast_game_click", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Tilt your head to steer", ((TextView) panel.findViewById(R.id.game_control_info)).getText().toString());
        // The finish command hides the panel synchronously, with no idle needed.
        fragment.dataCenter.put("cmd_broadcast_game_finish", 0);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void theMenusMiniGameRunsDrawnIntoTheBroadcastsStream() {
        LiveBroadcastFragment fragment = open("Snake night");
        // the SDK's start registers the link service, which tells whether a game may start now; the host hands its event log
        com.bytedance.android.live.misc.LiveService$$liveinteractimpl.registerService();
        // Collects the event names the SDK logs through the host's log service, so the test can
        // check that the game page start was reported.
        java.util.List<String> events = new java.util.ArrayList<>();
        ServiceManager.registerService(com.bytedance.android.livehostapi.platform.IHostLog.class,
                (com.bytedance.android.livehostapi.platform.IHostLog) (event, params) -> events.add(event));
        try {
            InteractItem snake = game(fragment, "Snake");
            // as the interaction menu's entry does
            View entry = new View(fragment.requireContext());
            com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarGameItemBehavior item =
                    new com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarGameItemBehavior(fragment.requireContext(), snake);
            item.bindView(entry, fragment.dataCenter);
            // Idling after the click lets the start that the click posts run before the checks.
            item.onClick(entry);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(snake, ServiceManager.getService(com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteApi.class).getCurrentPlayingGame());
            // Compares by identity: the streamer's game display must be the exact surface view in
            // the fragment's layout.
            assertTrue(((com.bytedance.android.live.broadcast.stream.DefaultStreamer) fragment.stream).gameDisplay
                    == fragment.getView().findViewById(R.id.wmini_game_surface));
            assertTrue(events.contains("wgame_page_start"));
        } finally {
            // Both registrations are set back to null even when an assert fails.
            ServiceManager.registerService(com.bytedance.android.live.liveinteract.api.IInteractService.class, null);
            ServiceManager.registerService(com.bytedance.android.livehostapi.platform.IHostLog.class, null);
        }
    }

    @Test
    public void aNetworkGamePlaysOverTheScreenUntilItsViewPausesItOrItEnds() {
        LiveBroadcastFragment fragment = open("Race night");
        IBroadcastService broadcast = ServiceManager.getService(IBroadcastService.class);
        LiveGameControlWidget widget = gameWidget(fragment);
        ViewGroup gameViews = fragment.getView().findViewById(R.id.live_game_view_container);

        // as the toolbar's game dialog does once the anchor starts a network game
        fragment.dataCenter.put("cmd_broadcast_game_click", new BroadcastGameClick(game(fragment, "Racing")));
        // These checks need no idle: the click command shows the widget, names the game, adds one
        // game view and turns the game's audio on synchronously.
        assertEquals(View.VISIBLE, widget.contentView.getVisibility());
        assertEquals("Racing", ((TextView) fragment.getView().findViewById(R.id.live_game_name)).getText().toString());
        assertEquals(1, gameViews.getChildCount());
        assertTrue(broadcast.isPlayingGame());
        assertTrue(fragment.gameAudio.on);

        // the game's view tells it to play on (its message 45, 0): a new view, the game goes on
        widget.getGameView().getMessageListener().onMessageReceived(45, 0, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Playing on replaces the view, so the container still holds one child.
        assertEquals(1, gameViews.getChildCount());
        assertTrue(broadcast.isPlayingGame());
        // 1 pauses it: the view goes and the game's sound stops
        widget.getGameView().getMessageListener().onMessageReceived(45, 1, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing empties the container, and both the playing flag and the game audio go off.
        assertEquals(0, gameViews.getChildCount());
        assertFalse(broadcast.isPlayingGame());
        assertFalse(fragment.gameAudio.on);

        // Finishing after a pause still hides the widget and clears its game, leaving nothing
        // playing.
        fragment.dataCenter.put("cmd_broadcast_game_finish", 0);
        assertEquals(View.GONE, widget.contentView.getVisibility());
        assertEquals(0, gameViews.getChildCount());
        assertNull(widget.getGame());
        assertFalse(broadcast.isPlayingGame());
        assertFalse(fragment.gameAudio.on);
    }

    @Test
    public void aMusicGameListsItsSongsAndEndsWhenTheListIsClosedWithoutOne() {
        LiveBroadcastFragment fragment = open("Beat night");
        IBroadcastService broadcast = ServiceManager.getService(IBroadcastService.class);
        fragment.dataCenter.put("cmd_broadcast_game_click", new BroadcastGameClick(game(fragment, "Beat drop")));
        shadowOf(Looper.getMainLooper()).idle();
        ChooseMusicDialogFragment songs = (ChooseMusicDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("choose_music");
        RecyclerView list = songs.getView().findViewById(R.id.recycler_view);
        // the local server's three songs, then the list's end row
        assertEquals(4, list.getAdapter().getItemCount());
        // The game already counts as playing while the song list is open, before any song is
        // chosen.
        assertTrue(broadcast.isPlayingGame());

        // Dismissing the dialog without a choice ends the game and turns its audio off.
        songs.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(broadcast.isPlayingGame());
        assertFalse(fragment.gameAudio.on);
    }

    @Test
    public void aSongThePlayerRefusesLeavesNoRowPlaying() {
        // the device's player knows no song file: each is refused at once
        LiveBroadcastFragment fragment = open("Silent party");
        com.bytedance.android.live.broadcast.choosemusic.ChooseMusicViewHolder row = firstSong(fragment);

        row.itemView.performClick();
        // Waits until the screen has posted a PLAY_END music control; the match relies on
        // LiveGameMusicControl's equals.
        waitFor(() -> new LiveGameMusicControl(LiveGameMusicControl.Operation.PLAY_END).equals(fragment.dataCenter.get("cmd_broadcast_game_music_control", null)));
        // No preview is left and the row's state is 1, the same state a row has after its song
        // plays to its end in the next test.
        assertNull(gameWidget(fragment).getPreview());
        assertEquals(1, row.getItem().getState());
    }

    @Test
    public void aMusicGamesSongIsTriedUntilItEndsAndTheSongPlayedIsHandedToTheGame() {
        // the device plays any song file for three seconds
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        // The media info provider is set before the screen opens, so every file the player loads
        // reports a 3000 ms duration.
        LiveBroadcastFragment fragment = open("Beat party");
        LiveGameControlWidget widget = gameWidget(fragment);
        com.bytedance.android.live.broadcast.choosemusic.ChooseMusicViewHolder row = firstSong(fragment);

        // a tap on the row downloads the song and plays it; another tap stops it
        row.itemView.performClick();
        // The first tap downloads on another thread, so the preview only appears after polling.
        waitFor(() -> widget.getPreview() != null);
        assertTrue(widget.getPreview().isPlaying());
        // A second tap on the playing row drops the preview at once.
        row.itemView.performClick();
        assertNull(widget.getPreview());
        // tried again, it plays to its end: its row shows it is no longer playing
        row.itemView.performClick();
        waitFor(() -> widget.getPreview() != null);
        // Advancing the looper clock by the song's 3 s lets the player's completion run, which
        // clears the preview.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertNull(widget.getPreview());
        assertEquals(1, row.getItem().getState());

        // the play button starts the game with the song and its beat, which the effect engine gets
        row.itemView.findViewById(R.id.choose_music_play).performClick();
        // The play button's start also goes through the download, so the test polls until
        // "cmd_broadcast_music_game_start" is set.
        waitFor(() -> fragment.dataCenter.get("cmd_broadcast_music_game_start", null) != null);
        kotlin.Pair<com.bytedance.android.live.broadcast.model.LiveMusicState, com.bytedance.android.live.broadcast.model.LiveMusicState> music =
                fragment.dataCenter.get("cmd_broadcast_music_game_start", null);
        // The pair's first and second states hold, under getArtist(), the paths that the game view
        // receives as its song path and beat path.
        assertEquals(music.getFirst().getArtist(), widget.getGameView().getGameView().getSongPath());
        assertEquals(music.getSecond().getArtist(), widget.getGameView().getGameView().getBeatPath());
        // The song path must name a file that really exists on disk, not only a string.
        assertTrue(new java.io.File(widget.getGameView().getGameView().getSongPath()).isFile());
    }
}
