/*
 * Robolectric tests of what happens when a live room ends. A decoded control message with the
 * room-end action replaces the room's interaction layer with an end page. A viewer gets the
 * audience end page, with the anchor's name, a follow button and a close that finishes the
 * activity. Its title countdown asks for the next room when it reaches zero. An anchor gets the
 * broadcast end page, whose server banner opens only once the live resource plugin is installed
 * and loaded. Rooms come from LiveRoomFragmentTest's helpers, and control() builds each message as
 * protobuf bytes. Host services are stubbed with proxies, and the @After hook clears them.
 */
package com.bytedance.android.livesdk.chatroom.end;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.message.model.ControlMessage;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.ss.ugc.live.sdk.message.data.IMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LiveAudienceEndFragmentTest {

    /**
     * Builds the wire bytes of a control message. Outer field 1 is a nested message carrying the
     * method name string, the room id in field 2 and a fixed value in field 3; outer field 2 is
     * the action. The bytes are decoded with the adapter that ProtoAdapterRegistry registers for
     * ControlMessage.
     */
    private static IMessage control(long roomId, int action) throws Exception {
        // The registry fills this map with its adapters, and the ControlMessage entry is the one
        // used to decode below.
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        new ProtoAdapterRegistry().registerAdapters(decoders);
        return (IMessage) decoders.get(ControlMessage.class).decode(new ProtoReader(new com.bytedance.android.livesdk.gift.model.ProtoWire()
                .message(1, new com.bytedance.android.livesdk.gift.model.ProtoWire().string(1, "WebcastControlMessage").varint(2, roomId).varint(3, 901))
                .varint(2, action).bytes()));
    }

    @After
    public void noServices() {
        // Drops the TestScheduler hook that the countdown test installs, then clears the services
        // that LiveRoomFragmentTest registered.
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(null);
        new LiveRoomFragmentTest().noServices();
    }

    @Test
    public void decodedRoomEndShowsTheEndPageWhoseCloseLeaves() throws Exception {
        // The anchor name "anchor" given here is the text the end page shows further down.
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7101, "Late show", "anchor", 9));

        // another control action leaves the room as it is
        fragment.messageManager.insertMessage(control(7101, 2));
        // Runs whatever handling of the message was posted to the main looper before the room's
        // state is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(fragment.endFragment == null && fragment.interactionFragment != null);

        // Kept in a local before the end, so the show flag is read from the data center the room
        // used while open.
        com.bytedance.ies.sdk.widgets.DataCenter roomData = fragment.dataCenter;
        fragment.messageManager.insertMessage(control(7101, ControlMessage.ACTION_ROOM_END));
        ShadowLooper.idleMainLooper();

        LiveAudienceEndFragment end = (LiveAudienceEndFragment) fragment.getChildFragmentManager().findFragmentByTag(LiveRoomFragment.END_TAG);
        assertSame(end, fragment.endFragment);
        // The room end removes the interaction layer and the message manager, besides adding the
        // end fragment.
        assertTrue(fragment.interactionFragment == null && fragment.messageManager == null);
        View root = end.getView();
        assertEquals("anchor", ((TextView) root.findViewById(R.id.live_end_anchor_name)).getText().toString());
        assertEquals("The live has ended", ((TextView) root.findViewById(R.id.live_end_title)).getText().toString());
        // The end page marks its showing on the room's data center under this key.
        assertEquals(Boolean.TRUE, roomData.get("cmd_on_live_end_fragment_show"));
        // the anchor is not followed: the follow button shows until a follow succeeds
        assertEquals(View.VISIBLE, root.findViewById(R.id.follow).getVisibility());
        // A follow reported through RoomService2's follow-status stream hides both the follow
        // button and its icon once the main looper runs.
        ServiceManager.getService(RoomService2.class).onFollowStatusChange().onNext(true);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, root.findViewById(R.id.follow).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.follow_icon).getVisibility());

        // Checked before the click, so the finishing seen afterwards comes from the close button.
        assertFalse(end.getActivity().isFinishing());
        root.findViewById(R.id.live_end_close).performClick();
        assertTrue(end.getActivity().isFinishing());
    }

    @Test
    public void titleCountDownTellsTheNextRoomAtItsEnd() {
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7102, "Show", "anchor", 9));
        // Ends the room directly instead of through a control message, which makes the title
        // widget available without decoding.
        fragment.onRoomEnd();
        LiveEndTitleWidget title = ((LiveAudienceEndFragment) fragment.endFragment).titleWidget;
        com.bytedance.ies.sdk.widgets.DataCenter roomData = title.dataCenter;

        // With Rx's computation scheduler swapped for a TestScheduler, the countdown's ticks run
        // only when this clock is triggered or advanced.
        io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();
        // Installed before startCountDown, so the count's timer is scheduled on this clock.
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        title.startCountDown(3, false);
        // The tick due at time zero runs here. Started at 3, the label reads 2 s, and the next
        // room is not asked for yet.
        clock.triggerActions();
        ShadowLooper.idleMainLooper();
        TextView countDown = title.contentView.findViewById(R.id.live_end_count_down);
        assertEquals(View.VISIBLE, countDown.getVisibility());
        assertEquals("Swipe up for the next live (2 s)", countDown.getText().toString());
        assertTrue(roomData.get("cmd_live_end_switch_to_next_room") == null);

        // Two more seconds take the label from 2 s to 0 s. At 0 the widget puts true under
        // cmd_live_end_switch_to_next_room.
        clock.advanceTimeBy(2, java.util.concurrent.TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals("Swipe up for the next live (0 s)", countDown.getText().toString());
        assertEquals(Boolean.TRUE, roomData.get("cmd_live_end_switch_to_next_room"));
    }

    @Test
    public void anAnchorsRoomEndShowsTheBroadcastEndPage() throws Exception {
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7103, "Mine", "anchor", 9));
        // the server holds the end page's banner of this room
        LiveRoomFragmentTest.server().endPageBanners.addBanner(7103, "Next live at 8 pm", "#FFFF0000", "sslocal://webcast_room?room_id=7104");
        // Both values are set before the end message. The anchor flag makes the end page a
        // LiveBroadcastEndFragment, and the count of 120 appears in its text.
        fragment.dataCenter.put("data_is_anchor", true);
        fragment.dataCenter.put("data_member_count", 120);
        fragment.messageManager.insertMessage(control(7103, ControlMessage.ACTION_ROOM_END));
        ShadowLooper.idleMainLooper();

        LiveBroadcastEndFragment end = (LiveBroadcastEndFragment) fragment.endFragment;
        View root = end.getView();
        assertEquals("120 viewers watched your live", ((TextView) root.findViewById(R.id.broadcast_end_user_count)).getText().toString());
        // The banner arrives asynchronously. The test polls up to 100 times, 20 ms apart (about
        // two seconds), idling the main looper each time, until hasBanner is set.
        for (int i = 0; i < 100 && !end.hasBanner; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Next live at 8 pm", end.bannerTextView.getText().toString());
        // The banner colour string "#FFFF0000" is parsed into the ARGB int 0xFFFF0000, opaque red.
        assertEquals(0xFFFF0000, end.bannerTextView.getCurrentTextColor());
        assertEquals(View.VISIBLE, end.bannerContainer.getVisibility());
        // bannerSchema is a static field, so it holds the schema of the last banner loaded.
        assertEquals("sslocal://webcast_room?room_id=7104", LiveBroadcastEndFragment.bannerSchema);

        // the banner's page needs the live resource plugin: a failed install and a plugin not loaded tell so
        plugin(false, false);
        end.bannerContainer.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("The live resources could not be installed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        plugin(true, false);
        end.bannerContainer.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("The live resources are not ready yet, please try again", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // once it is ready the page opens
        java.util.List<android.net.Uri> opened = new java.util.ArrayList<>();
        // This SchemaService records each handle call whose second argument is a Uri and reports
        // it handled. Every other call returns false when its return type is boolean, and null
        // otherwise.
        com.bytedance.android.livesdk.schema.interfaces.SchemaService schemas = (com.bytedance.android.livesdk.schema.interfaces.SchemaService)
                java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{com.bytedance.android.livesdk.schema.interfaces.SchemaService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("handle") && args[1] instanceof android.net.Uri) {
                        opened.add((android.net.Uri) args[1]);
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        // Registered before the ready plugin, so the click that passes the plugin check reaches
        // this service.
        schemas(schemas);
        plugin(true, true);
        end.bannerContainer.performClick();
        ShadowLooper.idleMainLooper();
        // Both stubs are removed right after the click, before the assertions run.
        schemas(null);
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostPlugin.class, null);
        // Exactly one handle call was made, and it carried the banner's schema unchanged.
        assertEquals(1, opened.size());
        assertEquals("sslocal://webcast_room?room_id=7104", opened.get(0).toString());
        root.findViewById(R.id.broadcast_end_close).performClick();
        assertTrue(end.getActivity().isFinishing());
    }

    /** The host's plugins: whether the live resource plugin installs, and whether it then counts as installed. */
    private static void plugin(boolean installs, boolean installed) {
        // The proxy answers isInstalled with the given flag. For checkInstall, it calls the
        // listener passed as argument 3 at once, with onSuccess or onFail and argument 1 as the
        // string. Every other call returns null.
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostPlugin.class,
                (com.bytedance.android.livehostapi.foundation.IHostPlugin) java.lang.reflect.Proxy.newProxyInstance(
                        LiveAudienceEndFragmentTest.class.getClassLoader(), new Class<?>[]{com.bytedance.android.livehostapi.foundation.IHostPlugin.class},
                        (proxy, method, args) -> {
                            if (method.getName().equals("isInstalled")) {
                                return installed;
                            }
                            if (method.getName().equals("checkInstall")) {
                                com.bytedance.android.livehostapi.foundation.IHostPlugin.PluginInstallListener listener =
                                        (com.bytedance.android.livehostapi.foundation.IHostPlugin.PluginInstallListener) args[3];
                                if (installs) {
                                    listener.onSuccess((String) args[1]);
                                } else {
                                    listener.onFail((String) args[1]);
                                }
                            }
                            return null;
                        }));
    }

    /**
     * Registers a SchemaService provider with the app's ServiceLocator. Given null, the provider
     * returns the config as it came; otherwise it returns the config set to provide the given
     * instance.
     */
    private static void schemas(com.bytedance.android.livesdk.schema.interfaces.SchemaService schemas) {
        ((com.bytedance.android.livesdk.services.ServiceLocator) com.bytedance.android.livesdk.services.AppDependenciesImpl.getInstance().getServiceLookup())
                .register(com.bytedance.android.livesdk.schema.interfaces.SchemaService.class,
                        new com.bytedance.android.livesdk.services.ServiceRegistry.ServiceProvider<com.bytedance.android.livesdk.schema.interfaces.SchemaService>() {
                            @Override
                            public ServiceProviderConfig<com.bytedance.android.livesdk.schema.interfaces.SchemaService> provide(
                                    ServiceProviderConfig<com.bytedance.android.livesdk.schema.interfaces.SchemaService> config) {
                                return schemas == null ? config : config.provideWith(schemas);
                            }
                        });
    }
}
