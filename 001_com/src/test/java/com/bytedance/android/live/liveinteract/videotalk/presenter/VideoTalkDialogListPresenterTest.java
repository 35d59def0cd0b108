package com.bytedance.android.live.liveinteract.videotalk.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.feedback.InteractStatus;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogCallbackContract;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.android.live.liveinteract.videotalk.contract.VideoTalkDialogListContract;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.retrofit2.Retrofit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;

/** The anchor's video talk lists and link status fail to load: each failure reaches that request's error callback. */
@RunWith(RobolectricTestRunner.class)
public class VideoTalkDialogListPresenterTest {

    @After
    public void tearDown() throws Exception {
        // The static instance field is set to null, so later code does not keep using this test's
        // provider.
        Field provider = ApiServiceProvider.class.getDeclaredField("instance");
        provider.setAccessible(true);
        provider.set(null, null);
        // Resets the invite setting that the first test turns on.
        LiveSettingKeys.LIVE_ENABLE_INVITE_IN_CHATROOM.setValue(null);
    }

    /** A page that notes which error callback it was given. */
    public static class Page extends VideoTalkDialogListContract.View {
        /**
         * Holds one entry for each error callback, in the order the callbacks arrive.
         */
        final List<String> errors = new ArrayList<>();

        @Override public void onInviteListLoaded(List<LinkMicUser> list) { }
        @Override public void onInviteListError(Throwable th) { errors.add("invite"); }
        @Override public void onFollowListLoaded(List<LinkMicUser> list) { }
        @Override public void onFollowListError(Throwable th) { errors.add("follow"); }
        @Override public void onGuestListLoaded(List<LinkMicUser> list) { }
        @Override public void onGuestListError(Throwable th) { errors.add("guest"); }
        @Override public void onLinkStatusChanged(InteractStatus status) { }
        @Override public void onLinkStatusError(Throwable th) { errors.add("link status"); }
        @Override public float getDimRatio() { return 0f; }
        @Override public String getTitle() { return ""; }
    }

    @Test
    public void aFailedListOrLinkStatusIsReportedAsThatRequestsError() throws Exception {
        // no server answers at this address, so every list request fails
        Field provider = ApiServiceProvider.class.getDeclaredField("instance");
        provider.setAccessible(true);
        provider.set(null, null);
        // Nothing answers on port 1, so every call ends in an error callback rather than a loaded
        // list.
        ApiServiceProvider.hostConfig = () -> new Retrofit.Builder().baseUrl("http://127.0.0.1:1/").client(new OkHttpClient()).build();
        LiveSettingKeys.LIVE_ENABLE_INVITE_IN_CHATROOM.setValue(true);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        // Every DialogView method other than getLifecycleOwner returns null. One with a primitive
        // return type would throw a NullPointerException.
        page.dialogView = (InteractDialogCallbackContract.DialogView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{InteractDialogCallbackContract.DialogView.class},
                (proxy, method, args) -> method.getName().equals("getLifecycleOwner") ? activity : null);
        Room room = new Room();
        room.setId(9400);
        room.setOwner(new User());
        VideoTalkDialogListPresenter presenter = new VideoTalkDialogListPresenter(page, room);

        // loadPage(1, 0, 0) fails into the guest error, loadPage(1, 1, 0) into the follow error
        // and loadList into the link status error.
        presenter.loadPage(1, 0, 0);
        // Each call waits for its own failure before the next starts, so the errors arrive in a
        // fixed order.
        LinkTestRoom.await(() -> page.errors.size() == 1);
        presenter.loadPage(1, 1, 0);
        LinkTestRoom.await(() -> page.errors.size() == 2);
        presenter.loadList();
        LinkTestRoom.await(() -> page.errors.size() == 3);

        assertEquals(Arrays.asList("guest", "follow", "link status"), page.errors);
    }

    @Test
    public void aLaterPageOfAnotherListAsksForThatListFromItsOffset() throws Exception {
        // the request goes out as asked (no server answers it)
        List<String> asked = new ArrayList<>();
        Field provider = ApiServiceProvider.class.getDeclaredField("instance");
        provider.setAccessible(true);
        provider.set(null, null);
        ApiServiceProvider.hostConfig = () -> new Retrofit.Builder().baseUrl("http://127.0.0.1:1/").client(new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The query is recorded before proceeding, so it is kept even though the
                    // connection then fails.
                    asked.add(chain.request().url().query());
                    return chain.proceed(chain.request());
                }).build()).build();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        page.dialogView = (InteractDialogCallbackContract.DialogView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{InteractDialogCallbackContract.DialogView.class},
                (proxy, method, args) -> method.getName().equals("getLifecycleOwner") ? activity : null);
        Room room = new Room();
        room.setId(9400);
        room.setOwner(new User());

        // The arguments 2, 1 and 20 reach the request as link_status, list_type and offset.
        new VideoTalkDialogListPresenter(page, room).loadPage(2, 1, 20);
        // The failed request still reaches one error callback, which marks the request as
        // finished.
        LinkTestRoom.await(() -> page.errors.size() == 1);

        // Exactly one request went out for the one page.
        assertEquals(1, asked.size());
        // The recorded query is also the failure message, so a mismatch shows what was sent.
        assertTrue(asked.get(0), asked.get(0).contains("link_status=2&list_type=1&offset=20"));
    }
}
