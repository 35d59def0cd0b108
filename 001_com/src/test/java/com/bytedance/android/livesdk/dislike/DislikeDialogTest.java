/*
 * Opens DislikeDialog over a bare activity for a room with the ROOM id. Sign-in state comes from a
 * CurrentUser proxy and, in one test, a HostChat IM with three contacts is registered. rows reads
 * the option titles in their on-screen order. Signed out, the menu has two options, and tapping
 * the second posts a single ChatroomActionEvent carrying the dialog's room and closes the dialog.
 * Signed in with the IM, two share rows follow.
 */
package com.bytedance.android.livesdk.dislike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.IHostIM;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.example.host.HostChat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The long-press menu on a room: its options, and what tapping one does. */
@RunWith(RobolectricTestRunner.class)
public class DislikeDialogTest {
    private static final long ROOM = 6_900_000_000_000_000_001L;

    @After
    public void tearDown() {
        // Both services are process-wide, so they are cleared after each test.
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(IHostIM.class, null);
    }

    private static void signedIn(boolean signedIn) {
        // The proxy answers any method whose name starts with isLog with signedIn, and every other
        // method with null.
        ServiceManager.registerService(CurrentUser.class, (CurrentUser) Proxy.newProxyInstance(CurrentUser.class.getClassLoader(),
                new Class<?>[]{CurrentUser.class}, (proxy, method, args) -> method.getName().startsWith("isLog") ? (Object) signedIn : null));
    }

    private static DislikeDialog open() {
        // Guarded so tests in the same process initialize Fresco at most once.
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            // the live SDK's start (LightenInitTask) sets up the image loader that the contacts' avatars use
            com.facebook.drawee.backends.pipeline.Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.bytedance.android.livesdkapi.depend.model.live.Room room = new com.bytedance.android.livesdkapi.depend.model.live.Room();
        room.setId(ROOM);
        DislikeDialog dialog = new DislikeDialog(activity, room, "test");
        // Idled so that work the dialog posts while showing has run before the rows are read.
        dialog.show();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static List<String> rows(DislikeDialog dialog) {
        ViewGroup options = dialog.findViewById(R.id.options);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < options.getChildCount(); i++) {
            // Each option row holds its title in a dislike_option_title view.
            titles.add(((TextView) options.getChildAt(i).findViewById(R.id.dislike_option_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void notInterestedTellsTheRoomAndClosesTheMenu() {
        signedIn(false);
        List<ChatroomActionEvent> posted = new ArrayList<>();
        // Subscribed before the dialog opens so the click's event is caught.
        EventBus.getInstance().register(ChatroomActionEvent.class).subscribe(posted::add);
        DislikeDialog dialog = open();
        assertEquals(List.of("Follow", "Not interested"), rows(dialog));

        ((ViewGroup) dialog.findViewById(R.id.options)).getChildAt(1).performClick();

        assertEquals(1, posted.size());
        assertEquals(37, posted.get(0).type);
        // The very Room instance the dialog holds, not an equal copy.
        assertSame(dialog.getRoom(), posted.get(0).data);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aSignedInUserMayAlsoShareWithTwoRecentContacts() {
        signedIn(true);
        ServiceManager.registerService(IHostIM.class, new HostChat("Ann", "Bo", "Cy"));

        // Three contacts are given, but only the first two, in order, get a share row.
        assertEquals(List.of("Follow", "Not interested", "Share with: Ann", "Share with: Bo"), rows(open()));
    }
}
