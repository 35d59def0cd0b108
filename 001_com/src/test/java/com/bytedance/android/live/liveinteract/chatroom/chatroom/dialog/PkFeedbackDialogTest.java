/*
 * Exercises the PK feedback dialog for room 9800 against the local server's feedback store. setUp
 * clears earlier reports, registers a host context, shows the dialog and waits until the server's
 * three categories are rendered as tags. The tag helper finds a child view by its text within a
 * given group, and the tests click what it returns. Each test opens the panel, picks tags or types
 * text, submits, and reads the report map the server stored under keys such as room_id, category,
 * issues and content.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.widget.PkFeedbackView;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import localserver.OpenPlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The anchor reports what went wrong with a PK: the sheet offers the server's kinds of problem; a
 * kind picked shows its problems (or, with none, a text box); the report reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PkFeedbackDialogTest {
    private OpenPlatformServer server;
    private PkFeedbackDialog dialog;
    private View root;

    @Before
    public void setUp() throws Exception {
        server = LinkTestRoom.startServer();
        // Cleared so the count of 1 checked later holds only this test's report.
        server.linkMic.feedbacks.reports.clear();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(activity.getApplication()));
        Room room = new Room();
        room.setId(9800);
        // Created through newInstance for room 9800, whose id comes back in the report as the
        // string 9800.
        dialog = PkFeedbackDialog.newInstance(false, room, "pk", null);
        dialog.show(activity.getSupportFragmentManager(), PkFeedbackDialog.TAG);
        ShadowLooper.idleMainLooper();
        root = dialog.requireView();
        ViewGroup kinds = root.findViewById(R.id.pk_feedback_categories);
        // Categories come from the server, so setUp waits for exactly three tag views before any
        // test clicks one.
        LinkTestRoom.await(() -> kinds.getChildCount() == 3);
    }

    @After
    public void tearDown() {
        ServiceManager.registerService(IHostContext.class, null);
    }

    /**
     * Returns the first child in the group whose text equals text, and fails the test with an
     * AssertionError naming the tag if none does. Every child is cast to TextView, so the group
     * must hold only text views.
     */
    private View tag(int group, String text) {
        ViewGroup tags = root.findViewById(group);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (text.equals(((TextView) tags.getChildAt(i)).getText().toString())) {
                return tags.getChildAt(i);
            }
        }
        throw new AssertionError("no tag " + text);
    }

    @Test
    public void theAnchorPicksAKindItsProblemsAndTheRivalsAndSendsTheReport() {
        // The frame starts GONE and submit starts disabled, until the panel is expanded and a
        // category is picked.
        assertEquals(View.GONE, root.findViewById(R.id.pk_feedback_frame).getVisibility());
        root.findViewById(R.id.pk_feedback_expand).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.pk_feedback_frame).getVisibility());
        assertTrue(((PkFeedbackView) root.findViewById(R.id.pk_feedback_view)).isExpanded());
        assertFalse(root.findViewById(R.id.pk_feedback_submit).isEnabled());

        tag(R.id.pk_feedback_categories, "Sound or picture").performClick();
        assertEquals("Pick the problems", ((TextView) root.findViewById(R.id.pk_feedback_tag_hint)).getText().toString());
        // Sound or picture has two problem tags, and picking the category alone already enables
        // submit.
        assertEquals(2, ((ViewGroup) root.findViewById(R.id.pk_feedback_tags)).getChildCount());
        assertTrue(root.findViewById(R.id.pk_feedback_submit).isEnabled());
        tag(R.id.pk_feedback_tags, "No sound").performClick();
        tag(R.id.pk_feedback_rival_tags, "Not this rival again").performClick();

        root.findViewById(R.id.pk_feedback_submit).performClick();
        // The test waits for the dialog to close before reading reports, which then hold exactly
        // one entry.
        LinkTestRoom.await(() -> !dialog.isShowing());
        assertEquals(1, server.linkMic.feedbacks.reports.size());
        Map<String, String> report = server.linkMic.feedbacks.reports.get(0);
        assertEquals("9800", report.get("room_id"));
        assertEquals("Sound or picture", report.get("category"));
        assertEquals("No sound", report.get("issues"));
        assertEquals("Not this rival again", report.get("rival_issues"));
        assertEquals("Thanks, your feedback was sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aKindWithNoProblemsAsksForTheAnchorsOwnWords() {
        // Opened through the header here, where the other test used the expand button.
        root.findViewById(R.id.pk_feedback_header).performClick();
        // Other has no problem tags, so the text box shows and the tag list hides.
        tag(R.id.pk_feedback_categories, "Other").performClick();
        EditText words = root.findViewById(R.id.pk_feedback_text);
        assertEquals(View.VISIBLE, words.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.pk_feedback_tags).getVisibility());
        assertEquals("Tell us what happened", ((TextView) root.findViewById(R.id.pk_feedback_tag_hint)).getText().toString());

        // picked again, the kind is let go
        tag(R.id.pk_feedback_categories, "Other").performClick();
        assertEquals(View.GONE, words.getVisibility());
        assertFalse(root.findViewById(R.id.pk_feedback_submit).isEnabled());

        // Picked a third time to submit typed words; the report carries them under content and the
        // kind under category.
        tag(R.id.pk_feedback_categories, "Other").performClick();
        words.setText("The PK ended early");
        root.findViewById(R.id.pk_feedback_submit).performClick();
        LinkTestRoom.await(() -> server.linkMic.feedbacks.reports.size() == 1);
        assertEquals("Other", server.linkMic.feedbacks.reports.get(0).get("category"));
        assertEquals("The PK ended early", server.linkMic.feedbacks.reports.get(0).get("content"));
    }
}
