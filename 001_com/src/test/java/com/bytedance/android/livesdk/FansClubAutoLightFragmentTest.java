/*
 * Tests the fan club auto-light page against the fixture room's local server. Two memberships are
 * seeded on the server before the page is added, and the rows are read back in the server's order,
 * with club 501 first. Clicking the first row's light opens a confirmation dialog; only its
 * positive button marks club 501 auto-lit on the server and swaps the row's drawable from the off
 * resource to the on one. setUp replaces the architecture components' task executor so the paged
 * list's loads run inline, and tearDown passes null to restore the default.
 */
package com.bytedance.android.livesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.gift.GiftRoomFixtures;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The fan clubs' auto-light screen: the clubs the viewer is in as the server lists them, and a light
 * that, once confirmed, turns a badge's automatic lighting on at the server and shows it lit.
 */
@RunWith(RobolectricTestRunner.class)
public class FansClubAutoLightFragmentTest {
    GiftRoomFixtures room;

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
        room.server.fansClubs.join(501L, "anchor-a", "Club A", false);
        // The assertions expect anchor-a's club at position 0 and Club B's badge at position 1,
        // matching the order of these joins.
        room.server.fansClubs.join(502L, "anchor-b", "Club B", true);
        // the paged list loads its pages on the test's thread
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                new Handler(Looper.getMainLooper()).post(runnable);
            }

            @Override
            public boolean isMainThread() {
                return Looper.getMainLooper().isCurrentThread();
            }
        });
    }

    @After
    public void tearDown() {
        // Passing null puts back ArchTaskExecutor's default executor, so later tests don't run
        // disk work inline.
        ArchTaskExecutor.getInstance().setDelegate(null);
        room.tearDown();
    }

    @Test
    public void theClubsShowAndTheLightTurnsAutoLightingOnAfterTheConfirmation() {
        FansClubAutoLightFragment page = new FansClubAutoLightFragment();
        // commitNow attaches the page synchronously; idling then lets the first page load arrive,
        // and layout gives the RecyclerView a size so findViewByPosition returns rows.
        room.activity.getSupportFragmentManager().beginTransaction().add(GiftRoomFixtures.CONTAINER_ID, page).commitNow();
        GiftRoomFixtures.idle();
        room.layout();

        RecyclerView list = page.getView().findViewById(R.id.fans_club_auto_light_list);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("anchor-a", ((TextView) first.findViewById(R.id.fans_club_name)).getText().toString());
        assertEquals("Club B", ((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.fans_club_badge_title)).getText().toString());
        ImageView light = first.findViewById(R.id.fans_club_light);
        // getCreatedFromResId tells which drawable resource the light's image was made from: the
        // off one before the click.
        assertEquals(R.drawable.ttlive_fans_club_light_off, shadowOf(light.getDrawable()).getCreatedFromResId());

        light.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GiftRoomFixtures.idle();
        // The page is idled and laid out again so the server's answer rebinds the row before it is
        // read.
        room.layout();

        assertTrue(room.server.fansClubs.isAutoLit(501L));
        // Row 0 is looked up again rather than reusing the earlier ImageView, since the rebind may
        // have given the position a different view.
        ImageView lit = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.fans_club_light);
        assertEquals(R.drawable.ttlive_fans_club_light_on, shadowOf(lit.getDrawable()).getCreatedFromResId());
    }
}
