/*
 * Drives the LinkControlWidget that InteractService.createLinkControlWidget builds, against the
 * local link-mic server from LinkTestRoom. The room, the anchor flag and the message manager reach
 * it through a DataCenter. Each test pushes link messages or clicks the widget's dialogs and
 * pages. It then checks the server's channel and link state, the DataCenter's data_link_state and
 * the calls recorded by a fake widget lookup. Timers run on a TestScheduler installed as RxJava's
 * computation scheduler, so countdowns move only when the test advances it, and main-thread work
 * runs only when the looper is idled.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.linkpk.LinkPkDataManager;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.api.BaseLinkControlWidget;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.dialog.PkCancelMatchDialog;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.ui.LinkInRoomVideoGuestDialog;
import com.bytedance.android.live.liveinteract.api.InteractService;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractAudienceApplyFragment;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractAudienceContainerFragment;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKInviteFirstPeriodFragment;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKInviteFragment;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKUserListFragment;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.LinkControlPresenter;
import com.bytedance.android.live.liveinteract.multianchor.fragment.AnchorInteractEntranceFragment;
import com.bytedance.android.live.liveinteract.plantform.dialog.AudienceTypeFragment;
import com.bytedance.android.live.liveinteract.videotalk.fragment.VideoTalkDialogFragment;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.ui.ConfirmDialog;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.message.model.LinkMessage;
import com.bytedance.android.livesdk.module.RoomService;
import com.bytedance.android.livesdk.module.UserService;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.LiveWidget;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.ies.sdk.widgets.WidgetManager;
import com.facebook.drawee.backends.pipeline.Fresco;

import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import localserver.LinkMicRooms;
import localserver.OpenPlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The room's link control, as InteractService makes it for the anchor: another anchor's invite is
 * asked on the link dialog's PK invite page (its seconds counting down) and dropped when left
 * unanswered; agreed, the cross-room link widget is loaded through the
 * room's lookup and unloaded when the link ends. The link button opens the link dialog on the page
 * that picks how viewers link: the video link or the applications turn the audience link on; an
 * anchor banned from linking sees the ban.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkControlWidgetTest {
    /**
     * Room id that the server's link mode and viewers are keyed by; the owner's id is derived from
     * it as ROOM + 1.
     */
    private static final long ROOM = 9700;

    /** The room's lookup: it makes a plain widget of each kind asked and records what it is told. */
    private final List<String> lookups = new ArrayList<>();
    private final BaseLinkControlWidget.WidgetLookup lookup = new BaseLinkControlWidget.WidgetLookup() {
        @Override
        public Widget findWidget(int index) {
            // Entries read like "load 2" or "load 8", so a test can check which widget kinds were
            // asked for and in what order.
            lookups.add("load " + index);
            // An empty anonymous LiveWidget is enough: the tests check only that a widget was
            // asked for, not what it shows.
            return new LiveWidget() { };
        }

        @Override
        public void registerWidget(Widget widget) {
            // Handing a widget back is recorded as an unload; which widget it was is not kept.
            lookups.add("unload");
        }
    };

    /**
     * Put into the DataCenter as data_message_manager, so messages pushed here reach what the
     * widget subscribed.
     */
    private final LinkTestRoom.Messages messages = new LinkTestRoom.Messages();
    /**
     * Installed as RxJava's computation scheduler in setUp; timers scheduled there fire only when
     * advanceTimeBy is called.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Registered as IInteractService and also used to create the widget, so clicks routed through
     * the service reach this same widget.
     */
    private final InteractService service = new InteractService();
    private OpenPlatformServer server;
    private FragmentActivity activity;
    private DataCenter dataCenter;
    private LinkControlWidget widget;

    @Before
    public void setUp() throws Exception {
        // Must be set before the widget starts any timer, since Schedulers.computation() passes
        // through this handler each time it is read.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Starts the local server that the link APIs talk to; each test opens its own channels on
        // it.
        server = LinkTestRoom.startServer();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(activity.getApplication()));
        // CurrentUser is built as a dynamic proxy. Default methods run their own bodies, and
        // getSecUid2 answers "sec-" plus its first argument, so 501 gives "sec-501", matching the
        // viewers added later. fetchCurUser returns a Single that never emits, so no user fetch
        // completes. Every other call returns null.
        CurrentUser hostUser = (CurrentUser) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CurrentUser.class},
                (proxy, method, args) -> method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args)
                        : method.getName().equals("getSecUid2") ? "sec-" + args[0]
                        : method.getName().equals("fetchCurUser") ? Single.never() : null);
        ServiceManager.registerService(CurrentUser.class, hostUser);
        ServiceManager.registerService(IUserService.class, new UserService());
        // UserHostService answers user() with the same proxy, so both lookups see one current
        // user.
        ServiceManager.registerService(UserHostService.class, (UserHostService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UserHostService.class}, (proxy, method, args) -> method.getName().equals("user") ? hostUser : null));
        ServiceManager.registerService(IInteractService.class, service);
        Room room = new Room();
        room.setId(ROOM);
        room.setOwner(new com.bytedance.android.live.base.model.user.User());
        // The anchor's id is ROOM + 1 = 9701.
        room.owner.setId(ROOM + 1);
        dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        // Marks this client as the room's anchor; the viewer test flips it to false after setUp.
        dataCenter.put("data_is_anchor", true);
        dataCenter.put("data_message_manager", messages);

        Fragment roomFragment = new Fragment();
        // commitNow attaches the fragment at once, so WidgetManager can load into it before the
        // looper runs.
        activity.getSupportFragmentManager().beginTransaction().add(roomFragment, "room").commitNow();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // Built through the service with the recording lookup, which is what the widget later
        // loads its link widgets through.
        widget = (LinkControlWidget) service.createLinkControlWidget(lookup);
        WidgetManager.of(roomFragment, root).setDataCenter(dataCenter).load(widget);
        // Runs the main-thread work queued by loading, so the widget is subscribed before any test
        // pushes a message.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        // Destroyed first, so its own teardown runs while the services are still registered.
        widget.onDestroy();
        // Puts the real computation scheduler back for later tests.
        RxJavaPlugins.reset();
        // These singletons hold the channel, PK and audience-link state between tests, so each one
        // is reset.
        LinkCrossRoomDataHolder.inst().reset();
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(IUserService.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        LinkPkDataManager.getInstance().reset();
        ServiceManager.registerService(IInteractService.class, null);
        ServiceManager.registerService(IHostContext.class, null);
        // Cleared in every test, including those that never registered a room service.
        ServiceManager.registerService(IRoomService.class, null);
        ServiceManager.registerService(com.bytedance.android.live.room.RoomService.class, null);
    }

    /**
     * Builds a link message of the given type on the given channel, always from inviter 77, the id
     * the PK-invited observable later emits.
     */
    private static LinkMessage linkMessage(int type, long channelId) {
        LinkMessage message = new LinkMessage();
        message.messageType = type;
        message.channelId = channelId;
        message.inviterId = 77;
        return message;
    }

    @Test
    public void anInviteIsAskedDroppedWhenUnansweredAndOnceAgreedLoadsTheCrossRoomLink() {
        // Each openChannel call gives a new channel, so the unanswered invite and the agreed one
        // do not share server state.
        long unanswered = server.linkMic.openChannel(5100, 1);
        messages.push(linkMessage(LinkControlPresenter.MESSAGE_INVITE, unanswered));
        ShadowLooper.idleMainLooper();
        InteractPKInviteFragment page = (InteractPKInviteFragment) widget.inviteDialog.pageStack.peek();
        // The countdown starts at 10 s; after 3 s of scheduler time it reads 7 s, which shows it
        // ticks on the test clock.
        assertEquals("Answer within 10 s", page.countdownText.getText().toString());
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals("Answer within 7 s", page.countdownText.getText().toString());
        // While the invite waits, its channel is held in LinkCrossRoomDataHolder.
        assertEquals(unanswered, LinkCrossRoomDataHolder.inst().channelId);
        // The full timeout on top of the 3 s already passed goes past the invite's time, so the
        // invite is dropped.
        clock.advanceTimeBy(LinkControlWidget.INVITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        // Once dropped, the dialog is cleared and the held channel goes back to 0, while the
        // server still lists the channel as invited.
        assertNull(widget.inviteDialog);
        assertEquals(0, LinkCrossRoomDataHolder.inst().channelId);
        assertEquals(LinkMicRooms.INVITED, server.linkMic.channelStatus(unanswered));

        long channel = server.linkMic.openChannel(5100, 1);
        messages.push(linkMessage(LinkControlPresenter.MESSAGE_INVITE, channel));
        ShadowLooper.idleMainLooper();
        List<String> invited = new ArrayList<>();
        // Subscribed before the accept, so the inviter's id emitted on accepting is caught.
        service.getPkInvitedObservable().subscribe(invited::add);
        ((InteractPKInviteFragment) widget.inviteDialog.pageStack.peek()).acceptButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[77]", invited.toString());
        assertNull(widget.inviteDialog);
        assertEquals(LinkMicRooms.LINKED, server.linkMic.channelStatus(channel));
        // Once agreed, the room's link state becomes 4 and the widget's flags name the cross-room
        // kind.
        assertEquals(Integer.valueOf(4), dataCenter.get("data_link_state"));
        assertEquals(LinkControlWidget.KIND_CROSS_ROOM, widget.flags);
        // the link stays on past the invite's time
        clock.advanceTimeBy(LinkControlWidget.INVITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(channel, LinkCrossRoomDataHolder.inst().channelId);

        // Message type 4 on the agreed channel, handed to the widget as JSON, ends the cross-room
        // link.
        widget.onLinkMessage("{\"message_type\":4,\"channel_id\":" + channel + "}");
        // The lookup was asked for widget kind 2 when the link began and was given it back when it
        // ended.
        assertEquals("[load 2, unload]", lookups.toString());
        assertEquals(0, widget.flags);
        assertEquals(Integer.valueOf(0), dataCenter.get("data_link_state"));
    }

    @Test
    public void theEndOfTheCrossRoomLinkLeavesTheViewersLinkOn() {
        // The viewers' link is turned on first, so data_link_state is 2 before the invite arrives.
        widget.openLink(2);
        long channel = server.linkMic.openChannel(5100, 1);
        messages.push(linkMessage(LinkControlPresenter.MESSAGE_INVITE, channel));
        ShadowLooper.idleMainLooper();
        InteractPKInviteFragment page = (InteractPKInviteFragment) widget.inviteDialog.pageStack.peek();
        page.acceptButton.performClick();
        // With viewers linked, accepting asks for confirmation first; the positive button goes
        // ahead.
        page.confirmDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // 6 is the viewers' 2 with the cross-room 4 added.
        assertEquals(Integer.valueOf(6), dataCenter.get("data_link_state"));

        widget.onLinkMessage("{\"message_type\":4,\"channel_id\":" + channel + "}");
        // Ending the cross-room link takes away only the 4 and leaves the viewers' 2.
        assertEquals(Integer.valueOf(2), dataCenter.get("data_link_state"));
    }

    @Test
    public void theFirstPeriodInvitePageAsksWhileViewersAreLinkedThenAccepts() {
        long channel = server.linkMic.openChannel(5100, 1);
        LinkMessage invite = linkMessage(LinkControlPresenter.MESSAGE_INVITE, channel);
        messages.push(invite);
        ShadowLooper.idleMainLooper();
        // The first-period page is built by the test and pushed on top of the invite dialog, so it
        // is the page that gets clicked.
        InteractPKInviteFirstPeriodFragment page = InteractPKInviteFirstPeriodFragment.newInstance(widget.inviteDialog, dataCenter, invite, widget);
        widget.inviteDialog.pushFragment(page);
        ShadowLooper.idleMainLooper();
        // Set after the page is shown, so the accept below sees viewers linked.
        dataCenter.put("data_link_state", 2);
        List<String> invited = new ArrayList<>();
        service.getPkInvitedObservable().subscribe(invited::add);

        page.acceptButton.performClick();
        // viewers are linked: the anchor is asked first; declined, the invite still waits
        page.confirmDialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("[]", invited.toString());
        page.acceptButton.performClick();
        page.confirmDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[77]", invited.toString());
        assertEquals(LinkMicRooms.LINKED, server.linkMic.channelStatus(channel));
    }

    /**
     * Returns the last ConfirmDialog among the dialogs shown so far, or null if none was shown;
     * the ban message is read from it.
     */
    private ConfirmDialog shownBan() {
        ConfirmDialog ban = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            ban = shown instanceof ConfirmDialog ? (ConfirmDialog) shown : ban;
        }
        return ban;
    }

    @Test
    public void theLinkButtonOpensTheAudienceTypePageWhoseVideoLinkTurnsTheLinkOnAndABannedAnchorSeesTheBan() {
        // The ban began 30 s ago and lasts 3600 s, so 3570 s remain, shown rounded down as 59
        // minutes.
        server.linkMic.banSelf(System.currentTimeMillis() / 1000 - 30, 3600);
        // Opened through the service, as the room's link button would open it.
        service.handleInteractClick();
        ShadowLooper.idleMainLooper();
        AudienceTypeFragment page = (AudienceTypeFragment) widget.linkDialog.pageStack.peek();
        page.getView().findViewById(R.id.audience_type_video).performClick();
        ShadowLooper.idleMainLooper();
        // A banned anchor's click leaves the room's link mode at 0.
        assertEquals(0, server.linkMic.linkMode(ROOM));
        ConfirmDialog ban = shownBan();
        assertEquals("You may link again in 59 minutes", ban.subtitleText.getText().toString());
        ban.dismiss();

        // Lifting the ban lets the same page's video button go through.
        server.linkMic.banSelf(0, 0);
        page.getView().findViewById(R.id.audience_type_video).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, server.linkMic.linkMode(ROOM));
        // the server's score rules are kept, the link is on as the video talk and its page shows
        assertEquals("100", LinkPkDataManager.getInstance().thresholdStr);
        assertEquals(Integer.valueOf(32), dataCenter.get("data_link_state"));
        assertTrue(widget.linkDialog.pageStack.peek() instanceof VideoTalkDialogFragment);
        // the anchor's own room loads no viewer's link bar; the room's layer is asked for the video talk's seats
        assertEquals("[load 8]", lookups.toString());
    }

    @Test
    public void theApplicationsChoiceTurnsTheLinkOnAndListsTheViewersWhoApplied() {
        // the host app starts Fresco, which the rows' avatars draw with
        if (!Fresco.hasBeenInitialized()) {
            // Initialized only once, as later tests in the same run find it already started.
            Fresco.initialize(activity.getApplication(), null, null, false);
        }
        // Two viewers join the room but only Bob, sec-502, applies, so the applications list
        // should hold one row.
        server.linkMic.addViewer(ROOM, 501, "sec-501", "Ann");
        server.linkMic.addViewer(ROOM, 502, "sec-502", "Bob");
        server.linkMic.apply(ROOM, "sec-502");
        service.handleInteractClick();
        ShadowLooper.idleMainLooper();
        AudienceTypeFragment page = (AudienceTypeFragment) widget.linkDialog.pageStack.peek();
        page.getView().findViewById(R.id.audience_type_apply).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, server.linkMic.linkMode(ROOM));
        assertEquals(Integer.valueOf(2), dataCenter.get("data_link_state"));
        // Turning on the audience link is also recorded in LinkPkDataManager, which tearDown
        // resets.
        assertTrue(LinkPkDataManager.getInstance().audienceLinkTurnedOn);
        InteractAudienceContainerFragment container = (InteractAudienceContainerFragment) widget.linkDialog.pageStack.peek();
        // The container's applications page holds the adapter whose users are the viewers who
        // applied.
        InteractAudienceApplyFragment applications = container.applyFragment;
        assertEquals(1, applications.adapter.users.size());
        assertEquals("Bob", applications.adapter.users.get(0).getUser().getNickName());

        // let in, the viewer is linked and the list is empty again
        RecyclerView list = applications.getView().findViewById(R.id.audience_apply_list);
        // A RecyclerView creates rows only once it is laid out, so the list is measured and laid
        // out by hand to bind its first row and its link button.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        ((TextView) list.getChildAt(0).findViewById(R.id.btLink)).performClick();
        ShadowLooper.idleMainLooper();
        // Letting Bob in links him on the server and removes him from the applications.
        assertEquals(LinkMicRooms.LINKED, server.linkMic.linkStatus(ROOM, "sec-502"));
        assertEquals(0, applications.adapter.users.size());
    }

    @Test
    public void theToolbarLinkButtonCountsTheApplicationsAndOpensTheLinkDialog() {
        // the room's toolbar widget gives the toolbar the room's data and its button's view
        ToolbarBehaviorManager toolbar = (ToolbarBehaviorManager) ToolbarManager.getFansToolbar();
        toolbar.setDataCenter(dataCenter);
        View button = LayoutInflater.from(activity).inflate(ToolbarButton.INTERACTION.getLayoutId(), null);
        toolbar.registerButtonView(ToolbarButton.INTERACTION.extended(), button);
        try {
            TextView count = button.findViewById(R.id.toolbar_number_text);
            // A dot value of "3" shows the count on the button; an empty value hides it again.
            dataCenter.put("data_interact_number_dot_show", "3");
            assertEquals(View.VISIBLE, count.getVisibility());
            assertEquals("3", count.getText().toString());
            button.performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(widget.linkDialog.pageStack.peek() instanceof AudienceTypeFragment);
            // Opening from the toolbar records live_room_show as the dialog's extra info.
            assertEquals("live_room_show", LinkPkDataManager.getInstance().extraInfo);
            dataCenter.put("data_interact_number_dot_show", "");
            assertEquals(View.GONE, count.getVisibility());
        } finally {
            // The toolbar comes from a static accessor on ToolbarManager, so its button view and
            // data are removed here even when an assertion fails.
            toolbar.unregisterButtonView(ToolbarButton.INTERACTION, button);
            toolbar.setDataCenter(null);
        }
    }

    @Test
    public void aViewerWhoNeverLinkedGetsTheVideoAndVoiceChoicesFromTheLinkButton() {
        // Switched to a viewer after setUp, so the click takes the viewer's path.
        dataCenter.put("data_is_anchor", false);
        // The viewer's sheet is read straight away, with no idling of the looper.
        service.handleInteractClick();
        LinkInRoomVideoGuestDialog sheet = widget.guestDialog;
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.open_video).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.open_audio).getVisibility());
        // A viewer who never linked has nothing to disconnect, so that button is hidden.
        assertEquals(View.GONE, sheet.findViewById(R.id.disconnect).getVisibility());
        sheet.dismiss();
    }

    @Test
    public void thePkButtonOpensTheLinkDialogOnTheEntrancePageWhosePkEntryListsTheRivals() {
        // Read before the click, to show that opening the PK entrance leaves the link mode
        // unchanged.
        int linkMode = server.linkMic.linkMode(ROOM);
        ((ToolbarBehaviorManager) ToolbarManager.getFansToolbar()).getBehavior(ToolbarButton.PK).onClick(null);
        ShadowLooper.idleMainLooper();
        AnchorInteractEntranceFragment page = (AnchorInteractEntranceFragment) widget.linkDialog.pageStack.peek();
        // the anchor link is off in the settings: only the PK is offered
        assertEquals(View.GONE, page.requireView().findViewById(R.id.anchor_link_entrance).getVisibility());
        // no audience link is turned on for a PK
        assertEquals(linkMode, server.linkMic.linkMode(ROOM));
        page.requireView().findViewById(R.id.pk_entrance_title).performClick();
        ShadowLooper.idleMainLooper();
        InteractPKUserListFragment rivals = (InteractPKUserListFragment) widget.linkDialog.pageStack.peek();
        // Reached from the entrance, the rivals page knows it, and PK mode is set in the shared
        // holder.
        assertTrue(rivals.fromEntrance);
        assertTrue(LinkCrossRoomDataHolder.inst().isPkMode);
        // A stack size of 1 shows the rivals page replaced the entrance page rather than stacking
        // on it.
        assertEquals(1, widget.linkDialog.pageStack.size());
    }

    @Test
    public void whileItsPkInviteWaitsThePkButtonOffersToTakeItBack() {
        // Only this test registers a room service holding the current room; tearDown clears it.
        RoomService rooms = new RoomService();
        ServiceManager.registerService(IRoomService.class, rooms);
        rooms.setCurrentRoom(dataCenter.get("data_room"));
        Room rival = new Room();
        rival.setId(5100);
        rival.setOwner(new com.bytedance.android.live.base.model.user.User());
        rival.owner.setId(5101);
        rival.owner.setSecUid("sec-5101");
        // This anchor sends its own invite to rival room 5100, whose owner is 5101.
        widget.presenter.inviteAnchor(rival, 1, 300, "search");
        // The invite goes out asynchronously, so the test waits until its channel is held.
        LinkTestRoom.await(() -> LinkCrossRoomDataHolder.inst().channelId != 0);
        long channel = LinkCrossRoomDataHolder.inst().channelId;
        assertEquals(LinkMicRooms.INVITED, server.linkMic.channelStatus(channel));

        ((ToolbarBehaviorManager) ToolbarManager.getFansToolbar()).getBehavior(ToolbarButton.PK).onClick(null);
        ShadowLooper.idleMainLooper();
        // While the invite waits, the PK button opens no link dialog and shows the take-back sheet
        // instead.
        assertNull(widget.linkDialog);
        PkCancelMatchDialog sheet = (PkCancelMatchDialog) activity.getSupportFragmentManager().findFragmentByTag("PkCancelMatchDialog");
        assertEquals("Take back the PK invite?",
                ((TextView) sheet.requireView().findViewById(R.id.ttlive_confirm_title)).getText().toString());
        sheet.requireView().findViewById(R.id.pk_dialog_right_button).performClick();
        // The right button takes the invite back; the test waits until the held channel is
        // cleared.
        LinkTestRoom.await(() -> LinkCrossRoomDataHolder.inst().channelId == 0);

        // Once the invite is taken back, the server shows the channel as watching again and the PK
        // match state is 0.
        assertEquals(LinkMicRooms.WATCHING, server.linkMic.channelStatus(channel));
        assertEquals(Integer.valueOf(0), dataCenter.get("data_pk_match_state"));
        assertFalse(sheet.isShowing());
    }
}
