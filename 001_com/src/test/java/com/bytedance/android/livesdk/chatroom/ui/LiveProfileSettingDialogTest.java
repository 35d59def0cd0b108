/*
 * Drives LiveProfileSettingDialog under Robolectric in two scenarios: the fan-club medal list and
 * the blocked-word list. The medal test registers a host context and starts Fresco before building
 * the dialog. It then lays out the RecyclerView by hand so its rows exist, reads their texts and
 * badge visibility, and clicks rows to move the pick. The word test seeds the local server's block
 * list, opens the dialog on the rule's activity, deletes a row and checks both the server's map
 * and the adapter. After each test the host context is registered as null, so no later test sees
 * it.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.FansClubMedal;
import com.bytedance.android.live.base.model.FansClubMedalItem;
import com.bytedance.android.live.base.model.user.FansClubData;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.broadcast.LocalBroadcastServer;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.service.LiveInternalService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The medal picker: the worn club's medal shows picked, a tap picks another, the last row wears none.
 * Below it the anchor's blocked words, kept by the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveProfileSettingDialogTest {
    /**
     * Each test gets its own local server from this rule; the word test seeds and reads its
     * blockWords and hosts the dialog in its activity.
     */
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    /** The SDK's start points its requests at the live server (here the local one). */
    @Before
    public void sdkStarted() {
        LiveInternalService.inst().init();
    }

    /**
     * The medal test registers a host context in the static ServiceManager registry; registering
     * null here keeps it from reaching later tests.
     */
    @After
    public void noHost() {
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostContext.class, null);
    }

    /**
     * Builds a medal item from a medal name, an anchor nickname and a fan count; the first test
     * expects these in the row's medal_level, medal_badge_content and fans_count views, the count
     * formatted as "321 fans".
     */
    private static FansClubMedalItem medal(String name, String anchor, long fans) {
        FansClubMedalItem item = new FansClubMedalItem();
        item.medal = new FansClubMedal();
        item.medal.name = name;
        item.user = new User();
        item.user.setNickName(anchor);
        item.count = fans;
        return item;
    }

    /**
     * Measures and lays out at a fixed 480 by 800 so the RecyclerView creates and binds its view
     * holders; the tests call it again after each click so rebound rows are read.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
     * throws unless layOut ran first and the row is on screen.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aTapPicksTheMedalToWearAndTheLastRowWearsNone() {
        // A Robolectric activity taken through its setup lifecycle, so the dialog has a window to
        // show in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the host hands the SDK its context (the rows' texts are the host's resources)
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostContext.class,
                com.bytedance.android.live.service.ServiceManagerTest.hostContext(activity.getApplication()));
        // The guard skips initialization when an earlier test in the same process already set up
        // Fresco.
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(activity.getApplication(), null, null, false);
        }
        // Two medals; the worn club's name "Moons" matches the second, so row 1 starts picked and
        // row 0 does not.
        List<FansClubMedalItem> medals = new ArrayList<>();
        FansClubMedalItem stars = medal("Stars", "Ann", 321);
        medals.add(stars);
        medals.add(medal("Moons", "Bob", 12));
        FansClubData worn = new FansClubData();
        worn.clubName = "Moons";
        worn.level = 2;
        LiveProfileSettingDialog dialog = new LiveProfileSettingDialog(activity, medals, worn, false);
        dialog.show();
        // Runs the main looper's pending work so the dialog's views are created and bound before
        // they are looked up.
        ShadowLooper.idleMainLooper();
        RecyclerView list = dialog.findViewById(R.id.medal_list);
        layOut(list);

        assertEquals("Stars", ((TextView) row(list, 0).findViewById(R.id.medal_level)).getText().toString());
        assertEquals("Ann", ((TextView) row(list, 0).findViewById(R.id.medal_badge_content)).getText().toString());
        assertEquals("321 fans", ((TextView) row(list, 0).findViewById(R.id.fans_count)).getText().toString());
        // medal_badge is the picked mark: invisible on row 0 ("Stars"), visible on row 1 ("Moons",
        // the worn club).
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.medal_badge).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.medal_badge).getVisibility());

        // Tapping row 0's image picks Stars; assertSame checks that selectedMedal is the very
        // FansClubMedal object of that item, not an equal copy.
        row(list, 0).findViewById(R.id.medal_image).performClick();
        layOut(list);
        assertSame(stars.medal, dialog.selectedMedal);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.medal_badge).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.medal_badge).getVisibility());

        // Row 2 exists although only two medals were given: the list has a trailing row whose
        // fans_permission tap clears selectedMedal to null and moves the mark onto that row.
        row(list, 2).findViewById(R.id.fans_permission).performClick();
        layOut(list);
        assertNull(dialog.selectedMedal);
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.medal_badge).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.medal_badge).getVisibility());
    }

    @Test
    public void aRowsDeleteUnblocksTheWordOnTheServerAndDropsTheRow() {
        // Both words are blocked on the server first; block returns an id, and the one for "scam"
        // is kept to check its removal.
        local.server.blockWords.block("spam");
        int scam = local.server.blockWords.block("scam");
        Activity activity = local.activity();
        LiveProfileSettingDialog dialog = new LiveProfileSettingDialog(activity, new ArrayList<>(), new FansClubData(), false);
        dialog.show();
        ShadowLooper.idleMainLooper();
        RecyclerView words = dialog.findViewById(R.id.block_word_setting).findViewById(R.id.block_word_list);
        layOut(words);
        // The later-blocked "scam" is row 0, with "spam" after it.
        assertEquals("scam", ((TextView) row(words, 0).findViewById(R.id.block_word_content)).getText().toString());

        // The delete goes to the local server; idling the main looper lets the reply come back and
        // the row drop before the list is laid out again.
        row(words, 0).findViewById(R.id.block_word_delete).performClick();
        ShadowLooper.idleMainLooper();
        layOut(words);
        // Both sides are checked: the server's map no longer holds scam's id, and the list keeps a
        // single row, now "spam".
        assertFalse(local.server.blockWords.words.containsKey(scam));
        assertEquals(1, words.getAdapter().getItemCount());
        assertEquals("spam", ((TextView) row(words, 0).findViewById(R.id.block_word_content)).getText().toString());
    }
}
