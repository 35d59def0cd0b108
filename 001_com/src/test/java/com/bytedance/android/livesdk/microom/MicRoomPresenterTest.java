/*
 * Tests MicRoomPresenter against a local OpenPlatformServer that has two shows for room 9400, with
 * the network singleton rebuilt to point at that server. A stub view appends each callback to told
 * as a string, so one list records both the content and the order of the callbacks. Loading the
 * show list yields the two shows' lines and then the description. Following the channel anchor
 * then adds "followed", and the server records the follow.
 */
package com.bytedance.android.livesdk.microom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.microom.api.model.ShowInfo;
import com.bytedance.android.livesdk.microom.api.model.ShowListItem;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.model.live.OfficialChannelInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.retrofit2.Retrofit;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import localserver.OpenPlatformServer;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mic room's presenter lists the channel's programme and follows its anchor. */
@RunWith(RobolectricTestRunner.class)
public class MicRoomPresenterTest {
    /**
     * JUnit builds a new instance for each test, so told starts empty in every test.
     */
    private final List<String> told = new ArrayList<>();

    @After
    public void noServices() {
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(UserHostService.class, null);
    }

    /**
     * Polls up to 200 times, 10 ms apart, idling the main looper each round and once more at the
     * end. It does not fail on timeout; the assertions after it do.
     */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theProgrammeIsListedAndTheChannelFollowed() throws Exception {
        OpenPlatformServer server = OpenPlatformServer.start();
        // Clearing the singleton makes the next ApiServiceProvider lookup build from hostConfig,
        // that is, against this server.
        Field provider = ApiServiceProvider.class.getDeclaredField("instance");
        provider.setAccessible(true);
        provider.set(null, null);
        String base = server.getBaseUrl() + "/";
        ApiServiceProvider.hostConfig = () -> new Retrofit.Builder().baseUrl(base).client(new OkHttpClient()).build();
        server.micRoomShows.addShow(9400, "Tonight's voices", 51, "Singer", 100, 200);
        server.micRoomShows.addShow(9400, "Tonight's voices", 52, "Poet", 200, 300);
        com.bytedance.android.live.base.model.user.CurrentUser me = new com.bytedance.android.live.base.model.user.CurrentUser();
        me.setId(7);
        // Default methods run their own body, getCurUser returns user 7, other boolean methods
        // answer false, long methods answer 7, and anything else returns null.
        InvocationHandler signedIn = (proxy, method, args) -> method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args)
                : method.getName().equals("getCurUser") ? me : method.getReturnType() == boolean.class ? Boolean.FALSE
                : method.getReturnType() == long.class ? 7L : null;
        ServiceManager.registerService(CurrentUser.class, (CurrentUser) Proxy.newProxyInstance(CurrentUser.class.getClassLoader(), new Class<?>[]{CurrentUser.class}, signedIn));
        ServiceManager.registerService(UserHostService.class, new com.bytedance.android.live.user.UserHostServiceImpl());
        Room room = new Room();
        room.setId(9400);
        room.officialChannelInfo = new OfficialChannelInfo();
        room.officialChannelInfo.user = new User();
        room.officialChannelInfo.user.setId(60);
        MicRoomPresenter presenter = new MicRoomPresenter(RuntimeEnvironment.getApplication(), room);
        // The view is attached before any load, so every callback has a receiver.
        presenter.attachView(new MicRoomContract.MicRoomView() {
            @Override
            public void onFollowed() {
                told.add("followed");
            }

            @Override
            public void onShowInfoLoaded(ShowInfo showInfo) {
                told.add(showInfo.description);
            }

            @Override
            public void onShowListLoaded(List<? extends ShowListItem> shows) {
                // Each show is recorded as its user's nickname followed by start-end, for example
                // "Singer 100-200".
                for (ShowListItem show : shows) {
                    told.add(show.user.getNickName() + " " + show.startTime + "-" + show.endTime);
                }
            }

            @Override
            public void onUnfollowed() {
                told.add("unfollowed");
            }
        });

        // 9400 is the same id the shows were added under on the server.
        presenter.loadShowList(9400);
        await(() -> told.size() == 3);
        // The two show lines come before the description, so the list callback arrives before the
        // info callback.
        assertEquals(List.of("Singer 100-200", "Poet 200-300", "Tonight's voices"), told);

        // The follow is both reported to the view, as the fourth entry, and recorded by the server
        // for user 60.
        presenter.followUser(room.officialChannelInfo.user);
        await(() -> told.size() == 4);
        assertEquals("followed", told.get(3));
        assertTrue(server.follows.follows(null, 60));
    }
}
