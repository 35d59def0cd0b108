/*
 * Tests the mic room's channel header widget, which MicRoomService names, against a viewer stubbed
 * through dynamic proxies. Each test calls load, which seeds a DataCenter with a room whose
 * official channel's anchor is user 60. It registers a CurrentUser proxy whose queryUser answers
 * with a chosen follow status, hosts the widget in a Robolectric activity and waits until the
 * widget publishes data_is_followed. The second test then points the network layer at a local
 * OpenPlatformServer and taps the channel name to open the programme dialog. It checks the
 * dialog's show list and that its follow button records the follow on the server.
 */
package com.bytedance.android.livesdk.microom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.room.IMicRoomService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.model.live.OfficialChannelInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.bytedance.ies.sdk.widgets.WidgetManager;
import com.bytedance.retrofit2.Retrofit;
import com.facebook.drawee.backends.pipeline.Fresco;

import io.reactivex.Single;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import localserver.OpenPlatformServer;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The mic room's channel header shows the follow entry only while the viewer does not follow the channel's anchor. */
@RunWith(RobolectricTestRunner.class)
public class MicRoomChannelInfoWidgetTest {

    /**
     * Every service either test registers is set back to null after each test, so a proxy or host
     * context from one test cannot answer calls in the next test run in the same process.
     */
    @After
    public void noServices() {
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(IMicRoomService.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostContext.class, null);
        ServiceManager.registerService(com.bytedance.android.live.broadcast.api.IBroadcastService.class, null);
    }

    /**
     * Polls at most 200 times, 10 ms apart, so it gives up after about two seconds without
     * failing; the assertion that follows reports a timeout. Each round idles the main looper so
     * results posted there get delivered, and the final idle runs whatever the last delivery
     * queued.
     */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the widget's content view after the follow status has arrived. fetchedFollowStatus
     * is what the stubbed queryUser reports for user 60: the tests pass 0 (not followed) and 1
     * (followed).
     */
    private static View load(long fetchedFollowStatus, DataCenter dataCenter) throws Exception {
        User fetched = new User();
        fetched.setId(60);
        fetched.setFollowStatus(fetchedFollowStatus);
        BaseResponse2<User, User.UserExtra> answer = new BaseResponse2<>();
        answer.data = fetched;
        // a signed-in viewer (user 7)
        InvocationHandler viewer = (proxy, method, args) -> method.getName().equals("queryUser") ? Single.just(answer)
                : method.getName().equals("isLogin") ? Boolean.TRUE
                : method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args)
                : method.getReturnType() == boolean.class ? Boolean.FALSE : method.getReturnType() == long.class ? 7L : null;
        // The handler checks method names before anything else, so queryUser and isLogin are
        // stubbed even if they have default bodies. Other default methods run their own body, any
        // other boolean method answers false, any long method answers 7, and everything else
        // returns null.
        ServiceManager.registerService(CurrentUser.class,
                (CurrentUser) Proxy.newProxyInstance(CurrentUser.class.getClassLoader(), new Class<?>[]{CurrentUser.class}, viewer));
        // The channel's anchor id, 60, matches the id of the user queryUser returns, so the
        // fetched follow status is read for the same user the header shows.
        Room room = new Room();
        room.setId(9400);
        room.officialChannelInfo = new OfficialChannelInfo();
        room.officialChannelInfo.channelName = "Night channel";
        room.officialChannelInfo.user = new User();
        room.officialChannelInfo.user.setId(60);
        // The widget reads the room, the anchor flag and the user center from these keys, so they
        // must be in the DataCenter before the widget is loaded.
        dataCenter.put("data_room", room);
        dataCenter.put("data_is_anchor", false);
        dataCenter.put("data_user_center", ServiceManager.getService(CurrentUser.class));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Fresco may be initialized only once per process, and load runs twice in the first test,
        // so the guard skips the second initialization.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(activity.getApplication(), null, null, false);
        }
        // commitNow attaches the headless fragment at once, so WidgetManager.of gets a fragment
        // that is already added.
        Fragment roomFragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(roomFragment, "room").commitNow();
        // The widget is loaded into a container by id, so the root gets a generated id and becomes
        // the activity's content before the load.
        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());
        activity.setContentView(root);
        // the room's mic room service names the header's widget
        Class<? extends LiveRecyclableWidget> header = new MicRoomService().getMicRoomOfficialInfoWidget();
        // newInstance needs a public no-argument constructor, and the cast fails if the service
        // names a class other than MicRoomChannelInfoWidget.
        MicRoomChannelInfoWidget widget = (MicRoomChannelInfoWidget) header.newInstance();
        WidgetManager.of(roomFragment, root).setDataCenter(dataCenter).load(root.getId(), widget);
        // Waits up to 100 rounds of 10 ms for the widget to write data_is_followed. A timeout is
        // not an error here; the callers' assertions catch it.
        for (int i = 0; i < 100 && dataCenter.get("data_is_followed") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return widget.contentView;
    }

    @Test
    public void anUnfollowedChannelShowsTheFollowEntryAndAFollowedOneHidesIt() throws Exception {
        DataCenter notFollowing = new DataCenter();
        View header = load(0, notFollowing);
        assertEquals("Night channel", ((TextView) header.findViewById(R.id.nickname)).getText().toString());
        assertEquals(Boolean.FALSE, notFollowing.get("data_is_followed"));
        assertEquals(View.VISIBLE, header.findViewById(R.id.mic_channel_follow_container).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.mic_channel_follow_button).getVisibility());

        // A fresh DataCenter is used because the first load's false value for data_is_followed
        // would otherwise end the poll in load at once.
        DataCenter following = new DataCenter();
        header = load(1, following);
        assertEquals(Boolean.TRUE, following.get("data_is_followed"));
        assertEquals(View.GONE, header.findViewById(R.id.mic_channel_follow_button).getVisibility());
    }

    @Test
    public void theChannelsNameOpensItsProgrammeWhereTheChannelIsFollowed() throws Exception {
        // ApiServiceProvider's singleton is cleared by reflection so the next getInstance builds a
        // service from hostConfig, which points at this test's local server.
        OpenPlatformServer server = OpenPlatformServer.start();
        Field provider = ApiServiceProvider.class.getDeclaredField("instance");
        provider.setAccessible(true);
        provider.set(null, null);
        String base = server.getBaseUrl() + "/";
        ApiServiceProvider.hostConfig = () -> new Retrofit.Builder().baseUrl(base).client(new OkHttpClient()).build();
        // Adds two shows for the channel, from 100 to 200 and from 200 to 300.
        server.micRoomShows.addShow(60, "Voices all night", 51, "Singer", 100, 200);
        server.micRoomShows.addShow(60, "Voices all night", 52, "Poet", 200, 300);
        DataCenter dataCenter = new DataCenter();
        View header = load(0, dataCenter);
        // These services are registered after the header has loaded and before the tap, so they
        // are in place for the dialog.
        ServiceManager.registerService(UserHostService.class, new com.bytedance.android.live.user.UserHostServiceImpl());
        ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostContext.class,
                com.bytedance.android.live.service.ServiceManagerTest.hostContext(header.getContext().getApplicationContext()));
        // the broadcast module: this viewer plays no game
        ServiceManager.registerService(com.bytedance.android.live.broadcast.api.IBroadcastService.class,
                (com.bytedance.android.live.broadcast.api.IBroadcastService) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{com.bytedance.android.live.broadcast.api.IBroadcastService.class},
                        (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null));

        // The click posts the dialog, and idling the main looper shows it so getLatestDialog can
        // return it.
        header.findViewById(R.id.nickname).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shows = ShadowDialog.getLatestDialog();
        RecyclerView list = shows.findViewById(R.id.rv_show_list);
        // The adapter reports three items for the two shows, and the assertions below read the
        // shows at positions 0 and 1.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("Voices all night", ((TextView) shows.findViewById(R.id.channel_description)).getText().toString());
        assertEquals("Night channel", ((TextView) shows.findViewById(R.id.official_name)).getText().toString());
        // RecyclerView creates view holders only in layout, so without an exact measure and a
        // layout findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        assertEquals("Singer", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Poet", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title)).getText().toString());

        // The follow request is asynchronous, so the test waits until the server records user 60
        // as followed before it checks the button's text.
        shows.findViewById(R.id.follow).performClick();
        await(() -> server.follows.follows(null, 60));
        assertEquals("Following", ((TextView) shows.findViewById(R.id.tv_follow)).getText().toString());
        shows.dismiss();
    }
}
