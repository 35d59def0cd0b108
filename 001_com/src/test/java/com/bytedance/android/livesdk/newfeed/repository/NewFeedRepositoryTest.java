/*
 * Tests NewFeedRepository for the "live" source against a LocalLiveServer. A signal on the refresh
 * subject loads a page from the server, and idling the main looper delivers it to the list model
 * built by NewFeedViewModelFactory. One test checks the rooms, the success states and a single
 * page count, then removes a room by its mix id and checks that it leaves the model's list. The
 * other checks that observeImages emits one list of covers for the page, one cover for each room.
 */
package com.bytedance.android.livesdk.newfeed.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.state.TaskResult;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.viewmodel.BaseFeedDataViewModel;
import com.bytedance.android.livesdk.newfeed.NewFeedViewModelFactory;
import com.bytedance.android.livesdk.schema.LocalLiveServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The main feed's list model shows the rooms live on the server; a room a row removes leaves it;
 * each page's room covers are handed on. */
@RunWith(RobolectricTestRunner.class)
public class NewFeedRepositoryTest {
    @Rule
    public final LocalLiveServer server = new LocalLiveServer();

    @Test
    public void theListShowsTheLiveRoomsAndARemovedRoomLeavesIt() {
        FeedActionCallback feed = new FeedActionCallback();
        feed.source = "live";
        NewFeedRepository repository = new NewFeedRepository(feed);
        // A one-element array lets the lambda count pages, since a captured local must be
        // effectively final.
        int[] pages = {0};
        repository.state.refreshListener = () -> pages[0]++;
        BaseFeedDataViewModel model = new NewFeedViewModelFactory(repository, null, RuntimeEnvironment.getApplication(), null, null)
                .create(BaseFeedDataViewModel.class);

        // Any object on the refresh subject starts a load; the value itself is not used.
        repository.getRefreshSubject().onNext(new Object());
        ShadowLooper.idleMainLooper();

        List<FeedItem> rooms = model.itemsData.getValue();
        assertTrue(rooms.size() >= 2);
        assertTrue(rooms.get(0).getRoom().getId() > 0);
        assertEquals(TaskResult.Status.SUCCESS, model.stateData.getValue().result.status);
        assertEquals(TaskResult.Status.SUCCESS, model.resultData.getValue().result.status);
        // One refresh loads exactly one page.
        assertEquals(1, pages[0]);

        String removed = rooms.get(0).item.getMixId();
        // Removal through the repository core updates the model's items at once, without idling
        // the looper.
        repository.getRepositoryCore().removeItem(feed, removed);

        assertEquals(rooms.size() - 1, model.itemsData.getValue().size());
        for (FeedItem item : model.itemsData.getValue()) {
            assertFalse(removed.equals(item.item.getMixId()));
        }
    }

    @Test
    public void eachPageHandsOnTheCoversOfItsRooms() {
        FeedActionCallback feed = new FeedActionCallback();
        feed.source = "live";
        NewFeedRepository repository = new NewFeedRepository(feed);
        List<List<ImageModel>> covers = new ArrayList<>();
        // The subscription is made before the refresh so the page's covers are not missed.
        repository.observeImages().subscribe(covers::add);

        repository.getRefreshSubject().onNext(new Object());
        ShadowLooper.idleMainLooper();

        List<FeedItem> rooms = repository.getFeedItems();
        assertEquals(1, covers.size());
        assertEquals(rooms.size(), covers.get(0).size());
        // Each room's cover URL ends with /cover/<room id>.png, so the first cover belongs to the
        // first room.
        assertTrue(covers.get(0).get(0).urls.get(0).endsWith("/cover/" + rooms.get(0).getRoom().getId() + ".png"));
    }
}
