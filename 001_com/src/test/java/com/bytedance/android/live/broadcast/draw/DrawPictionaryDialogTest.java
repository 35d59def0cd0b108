/*
 * Plays the anchor's draw and guess dialog through its states using touch events and the paused
 * main looper. The first test picks a word, draws a line, lets the drawing time and then the
 * result time run out, and leaves through the exit dialog. At each step it checks the draw state,
 * the sent drawing states and the submitted records. The second test covers the paint tools: undo
 * takes one line off, clearing asks first, and the fold button toggles the paint list. The integer
 * states are compared exactly as the dialog's view model and panel report them.
 */
package com.bytedance.android.live.broadcast.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.android.live.broadcast.LiveBroadcastContext;
import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.live.broadcast.model.DrawWordResultData;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The anchor's draw and guess: a word is picked, drawn, sent when the time ends, and the game left. */
@RunWith(RobolectricTestRunner.class)
public class DrawPictionaryDialogTest {
    /**
     * Makes a touch event at (x, y) with its down time and event time both set to now and no meta
     * state. Each line in these tests is a down, a move and an up.
     */
    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void aPickedWordIsDrawnSentWithItsRecordAndTheGameLeft() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DataCenter dataCenter = new DataCenter();
        Room room = new Room();
        room.setId(7L);
        // The room, with id 7, is in the data center before getDialog receives that data center.
        dataCenter.put("data_room", room);
        DrawWordResultData words = new DrawWordResultData();
        words.isOK = true;
        words.words = Arrays.asList("cat", "house");

        // getDialog builds and shows the dialog and turns on the draw guess mode, as the next two
        // checks confirm.
        DrawPictionaryDialog dialog = DrawPictionaryDialog.getDialog(dataCenter, activity, words);
        assertTrue(dialog.isShowing());
        assertTrue(LiveBroadcastContext.inst().isDrawGuessMode());
        // This is the starting draw state; the test later expects 12 after a word is picked, 13 at
        // the end of the drawing time and 14 after the exit.
        assertEquals(Integer.valueOf(11), dialog.viewModel().drawState().getValue());

        // the second word's row (after the title) is tapped
        dialog.getWordsSelectView().getChildAt(2).performClick();
        DrawPanelContainer panel = dialog.getPanelContainer();
        assertEquals(Integer.valueOf(12), dialog.viewModel().drawState().getValue());
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, dialog.getWordsSelectView().getVisibility());
        // The panel's word view holds the picked word, house.
        assertTrue(panel.getWordView().getText().toString().contains("house"));

        panel.getPanelView().onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0f, 0f));
        panel.getPanelView().onTouchEvent(touch(MotionEvent.ACTION_MOVE, 30f, 40f));
        panel.getPanelView().onTouchEvent(touch(MotionEvent.ACTION_UP, 30f, 40f));
        // The down, move and up together make one finished line.
        assertEquals(1, panel.getPanelView().getFullLines().size());

        // the drawing time ends: the drawing goes out and its record is submitted
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(DrawPictionaryDialog.DRAW_SECONDS));
        assertEquals(Integer.valueOf(13), dialog.viewModel().drawState().getValue());
        DrawPanelContainer.SentState sent = panel.getSentStates().get(0);
        assertEquals(3, sent.getState());
        // The sent line is expected to hold six points, although only three touch events were fed
        // in.
        assertEquals(6, sent.getLines().get(0).getPoints().size());
        assertEquals(1, dialog.getSubmittedRecords().size());
        assertEquals("house", dialog.getSubmittedRecords().get(0).getWord());
        assertTrue(dialog.getSubmittedRecords().get(0).getFinished());

        // then the words show again for the next round, the board cleared
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(DrawPictionaryDialog.RESULT_SECONDS));
        assertEquals(View.VISIBLE, dialog.getWordsSelectView().getVisibility());
        assertEquals(Integer.valueOf(2), dialog.viewModel().phase().getValue());
        assertTrue(panel.getPanelView().getFullLines().isEmpty());

        dialog.confirmExit();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(Integer.valueOf(14), dialog.viewModel().drawState().getValue());
        assertEquals(Integer.valueOf(0), dataCenter.get("cmd_finish_draw_dialog"));
        assertFalse(LiveBroadcastContext.inst().isDrawGuessMode());
        // left after a finished drawing: its records go out as not left mid-drawing
        assertEquals(3, dialog.getSubmittedRecords().size());
        assertEquals(3, dialog.getSubmittedRecords().get(1).getType());
        assertFalse(dialog.getSubmittedRecords().get(1).getFinished());
    }

    @Test
    public void thePaintToolsUndoALineAndClearTheBoardOnceAsked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the tools' texts come through the host's context
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(activity.getApplication()));
        DrawWordResultData words = new DrawWordResultData();
        words.isOK = true;
        words.words = Arrays.asList("cat", "house");
        DrawPictionaryDialog dialog = DrawPictionaryDialog.getDialog(new DataCenter(), activity, words);
        // Child 1, right after the title, is the first word, cat.
        dialog.getWordsSelectView().getChildAt(1).performClick();
        DrawPanelContainer panel = dialog.getPanelContainer();
        for (int i = 0; i < 2; i++) {
            // Each pass starts its line at a different height, 0 and then 10, and the panel ends
            // up with two lines.
            panel.getPanelView().onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0f, 10f * i));
            panel.getPanelView().onTouchEvent(touch(MotionEvent.ACTION_MOVE, 30f, 40f));
            panel.getPanelView().onTouchEvent(touch(MotionEvent.ACTION_UP, 30f, 40f));
        }
        assertEquals(2, panel.getPanelView().getFullLines().size());

        panel.findViewById(R.id.draw_paint_undo).performClick();
        assertEquals(1, panel.getPanelView().getFullLines().size());

        // clearing is asked first: the first button keeps the drawing, the second clears it
        panel.findViewById(R.id.draw_paint_clear).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(1, panel.getPanelView().getFullLines().size());
        panel.findViewById(R.id.draw_paint_clear).performClick();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertTrue(panel.getPanelView().getFullLines().isEmpty());
        // Clearing appends a sent state of 7 to the panel's list and sets the paint type to -1.
        assertEquals(7, panel.getSentStates().get(panel.getSentStates().size() - 1).getState());
        assertEquals(-1, panel.getPaintType());

        // the fold button hides the paints and shows them again
        panel.findViewById(R.id.draw_panel_unfold).performClick();
        assertEquals(View.GONE, panel.findViewById(R.id.draw_paint_list).getVisibility());
        panel.findViewById(R.id.draw_panel_unfold).performClick();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.draw_paint_list).getVisibility());
        // Releases the dialog, then unregisters the host context that was registered at the start
        // of the test.
        dialog.release();
        ServiceManager.registerService(IHostContext.class, null);
    }
}
