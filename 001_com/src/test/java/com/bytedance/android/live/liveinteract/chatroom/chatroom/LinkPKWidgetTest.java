/*
 * Robolectric tests for a cross-room PK panel, driven through a room message queue and a virtual
 * clock. Wire writes protobuf bytes, which the registered ProtoAdapters decode into battle and
 * link messages, as the room would. The messages are pushed into the queue that the DataCenter
 * hands to the widget. setUp puts a TestScheduler in place of the computation scheduler, so timers
 * fire only when the clock is advanced. It also makes the main scheduler run work inline, so the
 * panel has updated right after each advance. PK state lives in the LinkCrossRoomDataHolder
 * singleton; tearDown resets it along with the settings and schedulers the tests change.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.widget.PkControlView;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.chatroom.event.PkStateChangeEvent;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteApi;
import com.bytedance.android.live.broadcast.game.interactgame.GameInviteService;
import com.bytedance.android.live.broadcast.game.interactgame.InteractGameInviteWidget;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.misc.LiveService$$livegiftimpl;
import com.bytedance.android.live.misc.LiveService$$liveinteractimpl;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.live.liveinteract.widget.widget.PKProgressBar;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.message.model.BattleInfoMessage;
import com.bytedance.android.livesdk.message.model.LinkMessage2;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.WidgetManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ss.ugc.live.sdk.message.data.IMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/** The PK panel of a cross-room link, in a room, driven by the room's battle and link messages. */
@RunWith(RobolectricTestRunner.class)
public class LinkPKWidgetTest {
    /** Protobuf wire bytes. */
    private static final class Wire {
        /**
         * Collects the encoded bytes; message() reads another Wire's buffer to nest it as a field.
         */
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        /**
         * Writes a varint field: the key is the field number shifted left three with wire type 0,
         * then the value. For example, field 3 gives key 24.
         */
        Wire varint(int field, long value) {
            raw(field << 3);
            raw(value);
            return this;
        }

        /**
         * Writes a length-delimited field with wire type 2: the key, then the byte length as a
         * varint, then the nested bytes. For example, field 2 gives key 0x12.
         */
        Wire message(int field, Wire message) {
            byte[] value = message.out.toByteArray();
            raw((field << 3) | 2);
            raw(value.length);
            out.write(value, 0, value.length);
            return this;
        }

        /**
         * Base-128 varint: low seven bits first, with 0x80 set on every byte except the last. For
         * example, 300 is written as 0xAC then 0x02.
         */
        private void raw(long value) {
            // Loops while any bit above the low seven is set.
            while ((value & ~0x7FL) != 0) {
                out.write((int) ((value & 0x7F) | 0x80));
                // The unsigned shift lets a negative value end after ten bytes; a signed shift
                // would keep the sign bits and never reach zero.
                value >>>= 7;
            }
            out.write((int) value);
        }
    }

    /**
     * Stands in for the computation scheduler; advanceTimeBy and triggerActions are the only way
     * the panel's timers move.
     */
    private final TestScheduler clock = new TestScheduler();
    private final LinkTestRoom.Messages messages = new LinkTestRoom.Messages();
    /**
     * Loaded into the room's root in setUp and shared by every test.
     */
    private LinkPKWidget widget;
    private DataCenter dataCenter;
    private WidgetManager widgets;
    /** The broadcast module's game invites, as the SDK's start registers them. */
    private final GameInviteService gameInvites = new GameInviteService();

    @Before
    public void setUp() {
        // the host app starts Fresco, which the result layout's centre effect draws with
        if (!Fresco.hasBeenInitialized()) {
            // Fresco is initialized once per process, so later tests skip this.
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        // the SDK's start points its requests at the live server (here the local one): a PK asks it for its steal tower
        if (com.bytedance.android.live.network.ApiServiceProvider.hostConfig == null) {
            // Set only if no host config exists yet; the local server's base URL gets a trailing
            // slash for Retrofit.
            String base = com.bytedance.android.livesdk.LiveRoomFragmentTest.server().getBaseUrl() + "/";
            com.bytedance.android.live.network.ApiServiceProvider.hostConfig = () -> new com.bytedance.retrofit2.Retrofit.Builder()
                    .baseUrl(base).client(new okhttp3.OkHttpClient()).build();
        }
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // With a trampoline main scheduler, main-thread work runs inside the same call, so
        // assertions see it at once.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment room = new Fragment();
        // commitNow attaches the fragment before WidgetManager.of is given it.
        activity.getSupportFragmentManager().beginTransaction().add(room, "room").commitNow();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        dataCenter = new DataCenter();
        dataCenter.put("data_message_manager", messages);
        // Registered before the widget loads so the panel finds the game invite service.
        ServiceManager.registerService(GameInviteApi.class, gameInvites);
        widgets = WidgetManager.of(room, root).setDataCenter(dataCenter);
        widget = widgets.load(root, LinkPKWidget.class);
    }

    @After
    public void tearDown() {
        // Clears the penalty time and the rematch choice, both as value and as raw, which single
        // tests set.
        LiveConfigSettingKeys.PK_PENALTY_TIME.setValue(null);
        LivePluginProperties.PK_REMATCH_SELECTED.setValue(null);
        LivePluginProperties.PK_REMATCH_SELECTED.setRaw(null);
        ServiceManager.registerService(IHostContext.class, null);
        ServiceManager.registerService(GameInviteApi.class, null);
        // Clears the PK state singleton and restores the default schedulers so no state or clock
        // carries over to the next test.
        LinkCrossRoomDataHolder.inst().reset();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** A battle message as the room decodes it: its setting (tag 2) starts now (tag 3) and lasts 300 seconds (tag 4). */
    private static IMessage battleStarting() throws Exception {
        return battle(new Wire().varint(3, System.currentTimeMillis()).varint(4, 300));
    }

    private static IMessage battle(Wire setting) throws Exception {
        // The registry fills the map from message class to decoder; the setting is nested as field
        // 2 of the battle message.
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        new ProtoAdapterRegistry().registerAdapters(decoders);
        return (IMessage) decoders.get(BattleInfoMessage.class).decode(new ProtoReader(new Wire().message(2, setting).out.toByteArray()));
    }

    /** A link message as the room decodes it, carrying the two sides' scores (tag 17 pairs). */
    private static IMessage scores(long left, long right) throws Exception {
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        new ProtoAdapterRegistry().registerAdapters(decoders);
        // Two tag-17 entries: field 1 is 1 for the first and 2 for the second, each with its score
        // in field 2. The test reads them back as the left and right values.
        Wire wire = new Wire()
                .message(17, new Wire().varint(1, 1).varint(2, left))
                .message(17, new Wire().varint(1, 2).varint(2, right));
        return (IMessage) decoders.get(LinkMessage2.class).decode(new ProtoReader(wire.out.toByteArray()));
    }

    /** A battle message as the room decodes it: its 300 seconds ran out long ago, so the battle is over. */
    private static IMessage battleFinished() throws Exception {
        // Start time 1000 ms after the epoch plus 300 s means the battle ended long ago.
        return battle(new Wire().varint(3, 1000).varint(4, 300));
    }

    private String text(int id) {
        return ((TextView) widget.contentView.findViewById(id)).getText().toString();
    }

    @Test
    public void aBattleMessageStartsThePkAndTheLinkMessagesMoveTheScoreBar() throws Exception {
        // The panel stays hidden until a battle starts.
        assertEquals(View.GONE, widget.contentView.getVisibility());

        messages.push(battleStarting());
        // triggerActions runs the work already due without moving the clock.
        clock.triggerActions();

        assertEquals(LinkCrossRoomDataHolder.PkState.PK, LinkCrossRoomDataHolder.inst().get("data_pk_state"));
        assertEquals(View.VISIBLE, widget.contentView.getVisibility());
        assertEquals(View.VISIBLE, widget.hintView.getVisibility());
        // A 300-second battle shows as 05:00.
        assertEquals("05:00", text(R.id.tv_time));

        messages.push(scores(30, 12));
        // After 10 s the timer reads 300 - 10 = 290 s, that is 04:50. The 3-second start hint has
        // also expired.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);

        PKProgressBar bar = widget.contentView.findViewById(R.id.pk_progress_bar);
        assertEquals(30, bar.getLeftValue());
        assertEquals(12, bar.getRightValue());
        assertEquals("04:50", text(R.id.tv_time));
        // the start hint has gone after its 3 seconds
        assertEquals(View.GONE, widget.hintView.getVisibility());
    }

    @Test
    public void aSentGameInviteCountsDownOnThePanelUntilItIsCancelled() throws Exception {
        // Inline IO work lets the invite request to the local server complete within the
        // inviteGame call.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        LinkTestRoom.startServer();
        InteractGameInviteWidget inviter = gameInvites.newInviteWidget();
        widgets.load(inviter);
        inviter.inviteManager.inviteGame(9820, 9821, 101, 1, "pk", null);
        // The sent invite makes the PK panel show its countdown from 10.
        assertEquals(View.VISIBLE, widget.countdownView.getVisibility());
        assertEquals(widget.getContext().getString(R.string.ttlive_pk_invite_countdown, 10), widget.countdownView.getText().toString());

        // Two one-second ticks fit into 2.5 s, so the countdown reads 10 - 2 = 8.
        clock.advanceTimeBy(2500, TimeUnit.MILLISECONDS);
        assertEquals(widget.getContext().getString(R.string.ttlive_pk_invite_countdown, 8), widget.countdownView.getText().toString());
        inviter.inviteManager.cancelInviteGame();
        assertEquals(View.GONE, widget.countdownView.getVisibility());
    }

    @Test
    public void whenTheTimeIsUpTheResultShowsThenThePenaltyAndTheEndFollow() throws Exception {
        messages.push(battleStarting());
        messages.push(scores(8, 21));
        // 300 s is the full battle; the result then shows with this side losing 8 to 21, while the
        // state is still PK.
        clock.advanceTimeBy(300, TimeUnit.SECONDS);

        assertEquals(View.VISIBLE, widget.resultView.getVisibility());
        assertEquals("You lost 8 : 21", text(R.id.pk_result));
        assertEquals(LinkCrossRoomDataHolder.PkResult.RIGHT_WON, LinkCrossRoomDataHolder.inst().get("data_pk_result"));
        assertEquals(LinkCrossRoomDataHolder.PkState.PK, LinkCrossRoomDataHolder.inst().get("data_pk_state"));

        // 3 seconds for the result, then the round ends; with no penalty time set the PK finishes
        clock.advanceTimeBy(3, TimeUnit.SECONDS);

        assertEquals(LinkCrossRoomDataHolder.PkState.FINISHED, LinkCrossRoomDataHolder.inst().get("data_pk_state"));
        assertEquals(View.GONE, widget.contentView.getVisibility());
    }

    @Test
    public void aDecodedBattleOverMessageEndsThePkWithTheResultLayout() throws Exception {
        // the SDK's start registers the gift service, whose assets hold the result effects
        LiveService$$livegiftimpl.registerService();
        messages.push(battleStarting());
        messages.push(scores(40, 25));
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        // Mid-battle, with 20 s gone, the result layout is hidden.
        assertEquals(View.GONE, widget.resultLayout.getVisibility());

        // the server's battle message that the battle is over ends the running PK with its result
        messages.push(battleFinished());
        clock.triggerActions();

        assertEquals(View.VISIBLE, widget.resultLayout.getVisibility());
        ImageView self = widget.resultLayout.findViewById(R.id.iv_user_result);
        ImageView rival = widget.resultLayout.findViewById(R.id.iv_guest_user_result);
        // This side scored 40 against 25, so its icon is the won one and the rival's is the lost
        // one.
        assertEquals(R.drawable.ttlive_icon_pk_a_won, shadowOf(self.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ttlive_icon_pk_b_lose, shadowOf(rival.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, widget.resultLayout.findViewById(R.id.result_center).getVisibility());
        // The scores stay invisible while the centre effect shows.
        assertEquals(View.INVISIBLE, widget.resultLayout.findViewById(R.id.tv_user_score).getVisibility());

        // after 3 seconds the centre effect goes and both scores show
        clock.advanceTimeBy(3, TimeUnit.SECONDS);

        assertEquals(View.GONE, widget.resultLayout.findViewById(R.id.result_center).getVisibility());
        assertEquals(View.VISIBLE, widget.resultLayout.findViewById(R.id.tv_user_score).getVisibility());
        assertEquals("40", ((TextView) widget.resultLayout.findViewById(R.id.tv_user_score)).getText().toString());
        assertEquals("25", ((TextView) widget.resultLayout.findViewById(R.id.tv_guest_user_score)).getText().toString());
    }

    @Test
    public void theLinkServiceFinishPkEndsTheRunningPk() throws Exception {
        // a game's invite dialog ends the PK through the registered link service
        LiveService$$liveinteractimpl.registerService();
        messages.push(battleStarting());
        clock.triggerActions();
        assertEquals(1, ServiceManager.getService(IInteractService.class).getPkState());

        // Ending through the service sets the state to DISABLED rather than the FINISHED of a
        // natural end.
        ServiceManager.getService(IInteractService.class).finishPk();

        assertEquals(LinkCrossRoomDataHolder.PkState.DISABLED, LinkCrossRoomDataHolder.inst().get("data_pk_state"));
        assertEquals(View.GONE, widget.contentView.getVisibility());
    }

    @Test
    public void inThePenaltyTheAnchorEndsThePk() throws Exception {
        // With 60 s of penalty time, 303 s (300 s of battle plus 3 s of result) puts the PK into
        // its penalty instead of finishing it.
        LiveConfigSettingKeys.PK_PENALTY_TIME.setValue(60);
        // the host hands its context (and its server), where the panel's stored rematch choice is kept
        com.bytedance.android.livesdk.LiveRoomFragmentTest.server();
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        LivePluginProperties.PK_REMATCH_SELECTED.setRaw(0);
        Room room = new Room();
        room.setId(9810);
        dataCenter.put("data_room", room);
        // The device user is the anchor, so the panel shows its control view, where the PK can be
        // ended.
        dataCenter.put("data_is_anchor", true);
        messages.push(battleStarting());
        clock.advanceTimeBy(303, TimeUnit.SECONDS);

        assertEquals(LinkCrossRoomDataHolder.PkState.PENAL, LinkCrossRoomDataHolder.inst().get("data_pk_state"));
        PkControlView control = widget.controlView;
        assertEquals(View.VISIBLE, control.findViewById(R.id.idl).getVisibility());
        control.findViewById(R.id.btn_pause_pk).performClick();

        // Ending the PK puts a state-change event with data false and clears the continuing flag.
        PkStateChangeEvent ended = dataCenter.get("cmd_pk_state_change");
        assertEquals(Boolean.FALSE, ended.data);
        assertFalse(LinkCrossRoomDataHolder.inst().pkContinuing);
    }

    @Test
    public void aRememberedPauseLeavesTheNextPanelIdle() {
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        LivePluginProperties.PK_REMATCH_SELECTED.setRaw(0);
        Room room = new Room();
        room.setId(9810);
        // Panels built directly on the widget's context, without the widget, so only the stored
        // choice links the two.
        PkControlView panel = new PkControlView(widget.context, room, dataCenter);
        panel.findViewById(R.id.pk_autoplay_switcher_layout).performClick();
        panel.findViewById(R.id.btn_pause_pk).performClick();
        // the app starts again: the choice is read from where it was stored
        LivePluginProperties.PK_REMATCH_SELECTED.setValue(null);

        PkControlView next = new PkControlView(widget.context, room, dataCenter);
        // The remembered pause leaves the new panel on its idle view, not matching.
        assertEquals(View.VISIBLE, next.findViewById(R.id.idl).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.matching).getVisibility());
    }

    @Test
    public void aBattleMessageWithoutItsSettingEndsThePk() throws Exception {
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        new ProtoAdapterRegistry().registerAdapters(decoders);
        // Decoding zero bytes gives a battle message with no setting; pushing it ends the PK as
        // FINISHED and hides the panel.
        messages.push((IMessage) decoders.get(BattleInfoMessage.class).decode(new ProtoReader(new byte[0])));

        assertEquals(LinkCrossRoomDataHolder.PkState.FINISHED, LinkCrossRoomDataHolder.inst().get("data_pk_state"));
        assertEquals(View.GONE, widget.contentView.getVisibility());
    }
}
