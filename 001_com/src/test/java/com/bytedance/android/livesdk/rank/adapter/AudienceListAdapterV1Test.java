/*
 * Exercises AudienceListAdapterV1, which turns the room's ranked viewers into avatar heads.
 * viewers() builds ranks 1 to count, and head() creates and binds a holder for one position.
 * description() reads the name the avatar exposes to accessibility, which identifies the viewer
 * without decoding images. The cases cover the cap of three heads shown in reverse rank order, a
 * cap of two for an anchor in third-party mode, and removal of a viewer by user id.
 */
package com.bytedance.android.livesdk.rank.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The room's top-viewers row shows the first viewers' heads, the best-ranked one last. */
@RunWith(RobolectricTestRunner.class)
public class AudienceListAdapterV1Test {

    @Before
    public void setUp() {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
    }

    /**
     * Viewer n has rank n, user id 100 plus n and the name "viewer" plus n, so viewers(2) holds
     * ids 101 and 102.
     */
    private static List<DailyRankItem> viewers(int count) {
        List<DailyRankItem> items = new ArrayList<>();
        for (int rank = 1; rank <= count; rank++) {
            DailyRankItem item = new DailyRankItem();
            item.rank = rank;
            item.user = new User();
            item.user.setId(100 + rank);
            item.user.nickName = "viewer" + rank;
            items.add(item);
        }
        return items;
    }

    /**
     * Each call makes a fresh parent and holder with view type 0, so heads are checked one at a
     * time.
     */
    private static AudienceListAdapterV1.AudienceViewHolderV1 head(AudienceListAdapterV1 adapter, int position) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        AudienceListAdapterV1.AudienceViewHolderV1 holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * The avatar's content description carries the viewer's nickname, as the assertions below
     * compare it with the names from viewers().
     */
    private static String description(AudienceListAdapterV1.AudienceViewHolderV1 holder) {
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        holder.getAvatarView().onInitializeAccessibilityNodeInfo(info);
        return String.valueOf(info.getContentDescription());
    }

    @Test
    public void theTopThreeViewersAreShownWithTheFirstLast() {
        AudienceListAdapterV1 adapter = new AudienceListAdapterV1(RuntimeEnvironment.getApplication(), new DataCenter());
        adapter.setOnClickListener(v -> { });

        adapter.setItems(viewers(5));

        // Five viewers give three heads. Position 0 holds rank 3, position 1 rank 2 and position 2
        // rank 1, the best-ranked shown last.
        assertEquals(3, adapter.getItemCount());
        assertEquals("viewer3", description(head(adapter, 0)));
        assertEquals("viewer2", description(head(adapter, 1)));
        AudienceListAdapterV1.AudienceViewHolderV1 first = head(adapter, 2);
        assertEquals("viewer1", description(first));
        // The listener set before setItems is attached to the best-ranked head checked here.
        assertTrue(first.itemView.hasOnClickListeners());
    }

    @Test
    public void anAnchorStreamingFromAnotherAppShowsTwoHeads() {
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_is_anchor", true);
        // An anchor in THIRD_PARTY live mode gets one head fewer.
        dataCenter.put("data_live_mode", LiveMode.THIRD_PARTY);
        AudienceListAdapterV1 adapter = new AudienceListAdapterV1(RuntimeEnvironment.getApplication(), dataCenter);
        adapter.setItems(viewers(5));
        assertEquals(2, adapter.getItemCount());

        dataCenter.put("data_live_mode", LiveMode.VIDEO);
        // Under VIDEO mode, setting the items again gives three heads again.
        adapter.setItems(viewers(5));
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void aViewerWhoLeftIsRemovedByUserId() {
        // The adapter accepts a null DataCenter.
        AudienceListAdapterV1 adapter = new AudienceListAdapterV1(RuntimeEnvironment.getApplication(), null);
        adapter.setItems(viewers(2));

        // An id no viewer has leaves the list unchanged.
        adapter.removeItemById(999);
        assertEquals(2, adapter.getItemCount());
        // Id 101 belongs to viewer1, who is removed.
        adapter.removeItemById(101);

        assertEquals(1, adapter.getItemCount());
        // With viewer1 gone, viewer2 moves to position 0.
        assertEquals("viewer2", description(head(adapter, 0)));
    }
}
