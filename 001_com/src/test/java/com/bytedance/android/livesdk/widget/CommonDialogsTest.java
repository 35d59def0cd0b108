/*
 * Checks the live SDK's common dialogs in Robolectric activities. Showing a bottom or positioned
 * dialog raises two process-wide counters, DialogManager's blocking count and RequestCounter, and
 * closing it lowers them. The @Before hook drains both, so each test starts at zero. Small
 * subclasses give the base types something to show: TextBottomDialog a layout, TextSheetFragment a
 * view with a known id, OnScreenDialog access to the attached flag, and ClosingFragment a back
 * handler. idle runs posted main-looper work before the checks that depend on it.
 */
package com.bytedance.android.livesdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.core.widget.BaseDialogFragment;
import com.bytedance.android.livesdk.DialogManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.RequestCounter;
import com.bytedance.android.livesdk.SafeDialog;
import com.bytedance.android.livesdk.common.PositionedDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The live SDK's common dialogs, opened with the resources they use, doing what their callers ask of them. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogsTest {
    /** The counts are process-wide: a screen that another test left open (the drawer went with its page) is not counted here. */
    @Before
    public void startFromNoOpenDialog() {
        // Decrements one at a time until nothing blocks; with no dialog open, the loop does not
        // run.
        while (DialogManager.isBlocking()) {
            DialogManager.getInstance().decrement();
        }
        // Drains the request counter the same way.
        while (RequestCounter.getInstance().isActive()) {
            RequestCounter.getInstance().decrement();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmDialogShowsItsTextsAndAnswersEachButtonWithItsIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> answers = new ArrayList<>();
        DialogInterface.OnClickListener record = (d, which) -> answers.add(which);
        // There is no show() call: the checks below find the dialog showing after create() and one
        // idle.
        ConfirmDialog dialog = new ConfirmDialog.Builder(activity).setTitle("End the link?")
                .setLeftButton("Cancel", record).setRightButton("End", record).create();
        idle();
        assertTrue(dialog.isShowing());
        assertEquals("End the link?", ((TextView) dialog.findViewById(R.id.ttlive_confirm_title)).getText().toString());
        TextView left = dialog.findViewById(R.id.ttlive_confirm_left);
        TextView right = dialog.findViewById(R.id.ttlive_confirm_right);
        assertEquals("End", right.getText().toString());
        left.performClick();
        right.performClick();
        // Each button reports its index to its listener, 0 for left and 1 for right, in click
        // order.
        assertEquals(List.of(0, 1), answers);

        // Back does not close a confirm dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    /** A bottom dialog with one line of text. */
    static final class TextBottomDialog extends CommonBottomDialog {
        TextBottomDialog(Activity activity) {
            super(activity);
        }

        @Override
        public int getLayoutId() {
            // An existing layout, used only so the dialog has something to inflate.
            return R.layout.ttlive_paging_end;
        }
    }

    @Test
    public void commonBottomDialogSitsAtTheBottomAndBlocksWhileShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextBottomDialog dialog = new TextBottomDialog(activity);
        dialog.show();
        idle();
        // attached is read directly; it is true after show and idle, and false after cancel.
        assertTrue(dialog.attached);
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        // While the dialog is shown, both counters stay above zero.
        assertTrue(DialogManager.isBlocking());
        assertTrue(RequestCounter.getInstance().isActive());

        // Cancel releases both counters, so after idling neither is active.
        dialog.cancel();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(dialog.attached);
        assertFalse(DialogManager.isBlocking());
        assertFalse(RequestCounter.getInstance().isActive());
    }

    @Test
    public void aBottomSheetStaysOpenWhileItsCallbackKeepsItOrRefusesToHide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveBottomSheetDialog sheet = new LiveBottomSheetDialog(activity, R.style.ttlive_common_bottom_sheet);
        // One-element arrays let the callback read values that the test changes between cancels.
        boolean[] keepOpen = {true};
        boolean[] allowHide = {true};
        List<Integer> actions = new ArrayList<>();
        sheet.setCallback(new LiveBottomSheetDialog.Callback() {
            @Override
            public boolean onAction(int action) {
                actions.add(action);
                return allowHide[0];
            }

            @Override
            public boolean shouldKeepOpen() {
                return keepOpen[0];
            }
        });
        sheet.setContentView(new View(activity));
        sheet.show();
        // Trace: keepOpen is true, so this cancel leaves the sheet open and records no action.
        // Next, keepOpen false with allowHide false records ACTION_HIDE and the sheet still stays.
        // Then allowHide true records a second ACTION_HIDE and the sheet hides.
        sheet.cancel();
        assertTrue(sheet.isShowing());
        keepOpen[0] = false;
        allowHide[0] = false;
        sheet.cancel();
        assertTrue(sheet.isShowing());
        allowHide[0] = true;
        sheet.cancel();
        assertFalse(sheet.isShowing());
        assertEquals(List.of(LiveBottomSheetDialog.ACTION_HIDE, LiveBottomSheetDialog.ACTION_HIDE), actions);
    }

    /** A sheet fragment showing one line of text. */
    public static final class TextSheetFragment extends LiveBottomSheetDialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            TextView title = new TextView(inflater.getContext());
            // The id lets getViewById find this view.
            title.setId(R.id.ttlive_confirm_title);
            root.addView(title);
            return root;
        }
    }

    @Test
    public void bottomSheetFragmentOpensASheetAndFindsItsViewsOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TextSheetFragment fragment = new TextSheetFragment();
        // Style 0 is DialogFragment.STYLE_NORMAL; the theme supplies the sheet's look.
        fragment.setStyle(0, R.style.ttlive_common_bottom_sheet);
        fragment.show(activity.getSupportFragmentManager(), "sheet");
        idle();
        assertTrue(fragment.getDialog() instanceof LiveBottomSheetDialog);
        assertTrue(fragment.getDialog().isShowing());
        View title = fragment.getViewById(R.id.ttlive_confirm_title);
        assertTrue(title instanceof TextView);
        // A second lookup returns the very same view.
        assertSame(title, fragment.getViewById(R.id.ttlive_confirm_title));
        fragment.dismiss();
        idle();
        // Once the fragment is dismissed, the lookup returns null.
        assertEquals(null, fragment.getViewById(R.id.ttlive_confirm_title));
    }

    @Test
    public void positionedDialogSitsWhereItsStyleSaysAndCountsWhileShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // true puts the dialog at the bottom at full width; false, below, makes it full height.
        PositionedDialog bottom = new PositionedDialog(activity, true);
        bottom.setContentView(new View(activity));
        bottom.show();
        idle();
        assertEquals(Gravity.BOTTOM, bottom.getWindow().getAttributes().gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, bottom.getWindow().getAttributes().width);
        assertTrue(RequestCounter.getInstance().isActive());
        bottom.dismiss();
        // Dismiss lowers the counter at once, without idling.
        assertFalse(RequestCounter.getInstance().isActive());

        PositionedDialog side = new PositionedDialog(activity, false);
        side.setContentView(new View(activity));
        side.show();
        idle();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, side.getWindow().getAttributes().height);
        side.dismiss();
    }

    @Test
    public void aPositionedDialogDismissedTwiceLeavesAnotherOpenOneCounted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PositionedDialog first = new PositionedDialog(activity, true);
        PositionedDialog second = new PositionedDialog(activity, false);
        first.show();
        second.show();
        first.dismiss();
        // The second dismiss does not lower the count again, so the still-open second dialog is
        // still counted.
        first.dismiss();
        assertTrue(RequestCounter.getInstance().isActive());
        second.dismiss();
        // Dismissing the second dialog brings the count to zero.
        assertFalse(RequestCounter.getInstance().isActive());
    }

    /** A safe dialog that tells whether it is on screen. */
    static final class OnScreenDialog extends SafeDialog {
        OnScreenDialog(Activity activity) {
            super(activity);
        }

        boolean isOnScreen() {
            // Exposes SafeDialog's attached flag to the test.
            return attached;
        }
    }

    @Test
    public void safeDialogKnowsWhetherItIsOnScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OnScreenDialog dialog = new OnScreenDialog(activity);
        dialog.setContentView(new View(activity));
        dialog.show();
        idle();
        assertTrue(dialog.isOnScreen());
        dialog.dismiss();
        idle();
        assertFalse(dialog.isOnScreen());
        // Dismissing a dialog that is already closed is expected to pass without error.
        dialog.dismiss();
    }

    /** A dialog fragment that closes on back and says when it is gone. */
    public static final class ClosingFragment extends BaseDialogFragment {
        /**
         * Counts the back presses handed to the fragment.
         */
        int backs;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(requireContext());
            return dialog;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }

        @Override
        public boolean onBackPressed() {
            backs++;
            // true tells the caller that the back press was handled.
            return true;
        }
    }

    @Test
    public void baseDialogFragmentShowsUnderItsClassNameAndHandsBackAndDismissOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClosingFragment fragment = new ClosingFragment();
        List<String> dismissed = new ArrayList<>();
        // The listener field is set directly; dismiss calls it once.
        fragment.dismissListener = d -> dismissed.add("gone");
        // showDialog adds the fragment with its class's canonical name as the tag.
        BaseDialogFragment.showDialog(activity, fragment);
        idle();
        assertSame(fragment, activity.getSupportFragmentManager().findFragmentByTag(ClosingFragment.class.getCanonicalName()));
        assertTrue(fragment.viewCreated);

        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Only the key-up event is sent, and it alone brings backs to 1.
        fragment.getDialog().dispatchKeyEvent(up);
        assertEquals(1, fragment.backs);

        fragment.dismiss();
        idle();
        assertEquals(List.of("gone"), dismissed);
        // After dismiss, the fragment is removed from the manager.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag(ClosingFragment.class.getCanonicalName()));
    }
}
