/*
 * Puts a broadcast fragment on a room made by the local server and drives its flash sale shortcut
 * by hand. Flash sale states are put into the fragment's data center, and the shortcut is clicked
 * with the io scheduler swapped for a TestScheduler so its countdown runs on virtual time. A
 * live-shopping message is then pushed through the room's message manager. A fake
 * CategoriesService counts each time the categories page is created, which is how the countdown's
 * end shows up. The After method undoes the scheduler swap, the service swap and the guide flag.
 */
package com.bytedance.android.live.broadcast.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.broadcast.LiveBroadcastFragment;
import com.bytedance.android.live.broadcast.LiveService;
import com.bytedance.android.live.broadcast.LocalBroadcastServer;
import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.live.broadcast.api.BroadcastRoomApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.message.model.UpdatedProductList;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.state.CategoriesService;
import com.bytedance.android.livesdkapi.state.StatusQuery;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The broadcast screen's flash sale shortcut: shown while the room's flash sale is paused, it counts down to the categories page. */
@RunWith(RobolectricTestRunner.class)
public class CommerceShortCutWidgetTest {
    /**
     * Supplies the activity and the local server that answers the room API calls.
     */
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    /**
     * The service that was registered before the test, put back in restore. It stays null if the
     * test fails before reading it.
     */
    private Object categoriesBefore;

    @After
    public void restore() {
        RxJavaPlugins.reset();
        ServiceManager.registerService(CategoriesService.class, categoriesBefore);
        com.bytedance.android.livesdk.ad.LivePluginProperties.COMMERCE_FLASH_SHOPPING_GUIDE.setValue(false);
    }

    /**
     * A flash sale state with fixed answers for whether the sale runs and whether it is paused.
     */
    private static StatusQuery flashSale(boolean active, boolean paused) {
        return new StatusQuery() {
            @Override
            public boolean isActive() {
                return active;
            }

            @Override
            public boolean isPaused() {
                return paused;
            }
        };
    }

    @Test
    public void aPausedFlashSaleShowsTheShortcutWhichCountsDownToTheCategoriesAndTheListsEndHidesIt() {
        FragmentActivity activity = local.activity();
        // the anchor saw the goods button's flash sale guide before
        com.bytedance.android.livesdk.ad.LivePluginProperties.COMMERCE_FLASH_SHOPPING_GUIDE.setValue(true);
        List<Context> opened = new ArrayList<>();
        categoriesBefore = ServiceManager.getService(CategoriesService.class);
        ServiceManager.registerService(CategoriesService.class, new CategoriesService() {
            @Override
            public void clear() {
            }

            @Override
            public void setCategories(String categoriesName, String categoriesIds) {
            }

            @Override
            public void open(Context context, Bundle bundle) {
            }

            @Override
            public DialogFragment createFragment(Context context, Bundle bundle) {
                // Only this method records anything. Each creation of the categories page adds its
                // context, so the list's size counts the openings.
                opened.add(context);
                return new DialogFragment();
            }
        });
        // The room is created through the local server's API, and blockingFirst waits for the
        // answer.
        Room room = ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class)
                .createRoom("Flash sale night", 3, 0).blockingFirst().data;
        LiveService.getInstance().init();
        LiveBroadcastFragment fragment = LiveBroadcastFragment.newInstance(room);
        // commitNow attaches the fragment at once, so its view can be searched on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View shortcut = fragment.getView().findViewById(R.id.commerce_flash_shortcut);
        assertEquals(View.GONE, shortcut.getVisibility());

        // the commerce module's flash sale: running, it stays hidden; paused, it shows
        fragment.dataCenter.put("data_commerce_flash_info", flashSale(true, false));
        assertEquals(View.GONE, shortcut.getVisibility());
        fragment.dataCenter.put("data_commerce_flash_info", flashSale(true, true));
        assertEquals(View.VISIBLE, shortcut.getVisibility());

        TestScheduler clock = new TestScheduler();
        // The TestScheduler is swapped in just before the click, so the countdown's time moves
        // only when the test advances it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> clock);
        shortcut.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(opened.isEmpty());
        // Four seconds of virtual time bring exactly one opening, where none had happened right
        // after the click.
        clock.advanceTimeBy(4, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(1, opened.size());

        // the room's product list taken down (a live-shopping message of update type 9) hides it
        UpdatedProductList ended = new UpdatedProductList();
        ended.type = MessageType.LIVE_SHOPPING;
        ended.updateType = 9;
        // The message manager comes from the fragment's data center, and startMessage is called on
        // it before the message is inserted.
        IMessageManager messages = fragment.dataCenter.get("data_message_manager", null);
        messages.startMessage();
        messages.insertMessage(ended, true);
        // Runs the main looper so that the message is delivered before the visibility check.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, shortcut.getVisibility());
    }
}
