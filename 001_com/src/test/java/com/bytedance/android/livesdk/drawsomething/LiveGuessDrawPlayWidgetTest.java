/*
 * Feeds LiveGuessDrawPlayWidget SEI strings built in the test and checks its state code and views.
 * Wire hand-encodes protobuf bytes, and sei wraps one frame as base64 in a JSON entity. loadBoard
 * loads the widget through WidgetManager with io work made synchronous and the main-thread
 * scheduler replaced by one the test passes. With a TestScheduler there, main-thread work runs
 * only on triggerActions or advanceTimeBy, so each step feeds frames and then releases that work
 * before asserting. The tests cover a full round ending in state 5, an unreadable frame during the
 * result followed by a new round, and an unreadable frame mid-round.
 */
package com.bytedance.android.livesdk.drawsomething;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.livesdk.R;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.WidgetManager;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/** The audience's draw-and-guess board, fed by the anchor's drawing frames in the stream's SEI. */
@RunWith(RobolectricTestRunner.class)
public class LiveGuessDrawPlayWidgetTest {
    /** Protobuf wire bytes. */
    private static final class Wire {
        /**
         * Bytes written so far; message() reads another Wire's bytes from here.
         */
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        /**
         * The key is the field number shifted left three with wire type 0, followed by the value:
         * varint(3, 60) writes 24 then 60.
         */
        Wire varint(int field, long value) {
            raw(field << 3);
            raw(value);
            return this;
        }

        /**
         * Wire type 2: key, then byte length, then the nested bytes, so the nested Wire must be
         * complete before it is passed.
         */
        Wire message(int field, Wire message) {
            byte[] value = message.out.toByteArray();
            raw((field << 3) | 2);
            raw(value.length);
            out.write(value, 0, value.length);
            return this;
        }

        /**
         * Base-128: seven bits per byte, lowest first, with the high bit set on every byte but the
         * last; 300 writes 0xAC then 0x02. The unsigned shift lets a negative value end after ten
         * bytes.
         */
        private void raw(long value) {
            while ((value & ~0x7FL) != 0) {
                out.write((int) ((value & 0x7F) | 0x80));
                value >>>= 7;
            }
            out.write((int) value);
        }
    }

    /** A frame of the given state with one stroke, as the SEI entity carries it. */
    private static String sei(int state) {
        // Two nested messages under repeated field 1, each with fields 1 and 2, then fields 2 and
        // 3; 0xFF0000 has 24 significant bits and takes four bytes.
        Wire line = new Wire()
                .message(1, new Wire().varint(1, 10).varint(2, 10))
                .message(1, new Wire().varint(1, 90).varint(2, 40))
                .varint(2, 0xFF0000).varint(3, 4);
        Wire frame = new Wire().varint(1, state).varint(3, 60).message(4, line).varint(6, 100).varint(7, 100);
        // NO_WRAP keeps the base64 free of line breaks, which would otherwise land inside the JSON
        // string.
        return "{\"ver\":\"1\",\"is_full\":true,\"data\":\"" + Base64.encodeToString(frame.out.toByteArray(), Base64.NO_WRAP) + "\"}";
    }

    /**
     * The board loaded on the room's screen, its main thread on {@code main}; the host app has
     * started Fresco, which the board's animation draws with.
     */
    private static LiveGuessDrawPlayWidget loadBoard(Scheduler main) {
        // Trampoline runs io-scheduler work on the calling thread, so that part of onSeiReceived
        // is done before it returns; only main-thread work waits on main.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> main);
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment room = new Fragment();
        // commitNow adds the fragment at once, before WidgetManager.of is handed it.
        activity.getSupportFragmentManager().beginTransaction().add(room, "room").commitNow();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        return WidgetManager.of(room, root).setDataCenter(new DataCenter()).load(root, LiveGuessDrawPlayWidget.class);
    }

    /** A frame cut short, which can't be read. */
    private static String cutShortSei() {
        return "{\"data\":\"" + Base64.encodeToString(new byte[]{0x22, 0x10, 0x0a}, Base64.NO_WRAP) + "\"}";
    }

    @After
    public void tearDown() {
        // Resets every handler, so the swapped io and main schedulers don't reach other tests.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void theAnchorsDrawingShowsThenTheRoundsResultThenTheBoardGoes() {
        TestScheduler main = new TestScheduler();
        LiveGuessDrawPlayWidget widget = loadBoard(main);
        // Before any frame the board is hidden.
        assertEquals(View.GONE, widget.contentView.getVisibility());

        widget.onSeiReceived(sei(2));
        // Runs the main-thread work the frame queued; until then the views are unchanged.
        main.triggerActions();

        ViewGroup board = widget.contentView.findViewById(R.id.guess_draw_board);
        assertEquals(View.VISIBLE, widget.contentView.getVisibility());
        assertEquals(1, board.getChildCount());
        assertTrue(board.getChildAt(0) instanceof LiveGuessDrawPlayView);
        assertEquals(2, widget.getCurrentState());

        // the round's end frame: the result shows for 3 seconds, then the board goes
        widget.onSeiReceived(sei(3));
        main.triggerActions();
        assertEquals(3, widget.getCurrentState());
        assertEquals(View.VISIBLE, widget.mEndLayout.getVisibility());
        assertEquals("Round over", widget.mTitleText.getText().toString());

        // Advancing main by 3 seconds fires the result's delay; idling the looper runs what that
        // posts.
        main.advanceTimeBy(3, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        // State 5, with the content hidden and the board emptied.
        assertEquals(5, widget.getCurrentState());
        assertEquals(View.GONE, widget.contentView.getVisibility());
        assertEquals(0, board.getChildCount());
    }

    @Test
    public void aRoundThatFailsWhileItsResultShowsLeavesTheNextRoundPlaying() {
        TestScheduler main = new TestScheduler();
        LiveGuessDrawPlayWidget widget = loadBoard(main);
        widget.onSeiReceived(sei(2));
        widget.onSeiReceived(sei(3));
        // Both frames are queued before a single triggerActions.
        main.triggerActions();
        // a frame cut short while the result shows
        widget.onSeiReceived(cutShortSei());
        main.triggerActions();
        // The unreadable frame moves the state to 6 even while the result shows.
        assertEquals(6, widget.getCurrentState());

        widget.onSeiReceived(sei(2));
        main.triggerActions();
        // Three seconds pass, so any delay left from the earlier result has come due.
        main.advanceTimeBy(3, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();

        // The new round is still on: state 2 and the content shown.
        assertEquals(2, widget.getCurrentState());
        assertEquals(View.VISIBLE, widget.contentView.getVisibility());
    }

    @Test
    public void aFrameThatCannotBeReadEndsTheRoundInError() {
        // With trampoline as main, the widget's work runs inline and no trigger call is needed.
        LiveGuessDrawPlayWidget widget = loadBoard(Schedulers.trampoline());
        widget.onSeiReceived(sei(2));

        // a frame cut short
        widget.onSeiReceived(cutShortSei());

        assertEquals(6, widget.getCurrentState());
        assertEquals(View.GONE, widget.contentView.getVisibility());
    }
}
