/*
 * Tests that a click on the MORE button, with ReportIconBehavior as its listener in a
 * ToolbarBehaviorManager, posts one AnchorReportEvent on the EventBus. The event carries the room
 * id, the room owner's sec uid and the viewer's sec uid. The viewer comes from a UserHostService
 * proxy whose user() returns a CurrentUser proxy, and a test may replace it before binding. A bus
 * subscription opened in setUp and disposed in tearDown collects the events into a list. With no
 * room under "data_room", no event is posted.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.AnchorReportEvent;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportIconBehaviorTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts with an empty
     * DataCenter and an empty report list.
     */
    private final DataCenter dataCenter = new DataCenter();
    private final List<AnchorReportEvent> reports = new ArrayList<>();
    private Disposable subscription;

    @Before
    public void setUp() {
        // the host's signed-in viewer
        com.bytedance.android.live.base.model.user.CurrentUser viewer = new com.bytedance.android.live.base.model.user.CurrentUser();
        viewer.setSecUid("viewer-sec");
        // Any CurrentUser method whose name starts with "getCur" returns the viewer with sec uid
        // "viewer-sec". All other methods return null.
        CurrentUser users = (CurrentUser) Proxy.newProxyInstance(CurrentUser.class.getClassLoader(), new Class<?>[]{CurrentUser.class},
                (proxy, method, args) -> method.getName().startsWith("getCur") ? viewer : null);
        // The UserHostService proxy hands out the CurrentUser proxy from user() and returns null
        // from every other method.
        ServiceManager.registerService(UserHostService.class, Proxy.newProxyInstance(UserHostService.class.getClassLoader(),
                new Class<?>[]{UserHostService.class}, (proxy, method, args) -> "user".equals(method.getName()) ? users : null));
        // The assertions read reports right after performClick, so each post must reach this list
        // before the click returns.
        subscription = EventBus.getInstance().register(AnchorReportEvent.class).subscribe(reports::add);
    }

    @After
    public void tearDown() {
        // Disposing stops this list from collecting events that later tests post on the shared
        // bus.
        subscription.dispose();
        ServiceManager.registerService(UserHostService.class, null);
    }

    /**
     * Builds a fresh toolbar over the test's DataCenter and sets ReportIconBehavior as MORE's
     * listener. It then inflates MORE's layout and registers the view under MORE.extended(). A
     * click on the returned view runs the behaviour.
     */
    private View bindReportButton() {
        ToolbarBehaviorManager toolbar = new ToolbarBehaviorManager(true);
        toolbar.setDataCenter(dataCenter);
        toolbar.setButtonClickListener(ToolbarButton.MORE, new ReportIconBehavior());
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(ToolbarButton.MORE.getLayoutId(), new FrameLayout(RuntimeEnvironment.getApplication()), false);
        toolbar.registerButtonView(ToolbarButton.MORE.extended(), view);
        return view;
    }

    @Test
    public void theReportButtonAsksToReportTheRoomsAnchor() {
        Room room = new Room();
        room.setId(7L);
        User anchor = new User();
        anchor.setSecUid("anchor-sec");
        room.setOwner(anchor);
        // The room goes under "data_room" before the click, because the event's room id and anchor
        // come from this room.
        dataCenter.put("data_room", room);

        bindReportButton().performClick();

        assertEquals(1, reports.size());
        AnchorReportEvent report = reports.get(0);
        // reportUserSecUid is the owner's "anchor-sec", while sourceUserSecUid is the viewer's
        // "viewer-sec" from the setUp proxy.
        assertEquals("anchor-sec", report.reportUserSecUid);
        assertEquals(7L, report.roomId);
        assertEquals("viewer-sec", report.sourceUserSecUid);
    }

    @Test
    public void withoutASignedInViewerTheReportIsStillAskedWithNoReporter() {
        // Every CurrentUser method on this proxy returns null, so there is no signed-in viewer.
        CurrentUser signedOut = (CurrentUser) Proxy.newProxyInstance(CurrentUser.class.getClassLoader(),
                new Class<?>[]{CurrentUser.class}, (proxy, method, args) -> null);
        // Replaces the UserHostService that setUp registered, for this test only. tearDown clears
        // it.
        ServiceManager.registerService(UserHostService.class, Proxy.newProxyInstance(UserHostService.class.getClassLoader(),
                new Class<?>[]{UserHostService.class}, (proxy, method, args) -> "user".equals(method.getName()) ? signedOut : null));
        Room room = new Room();
        room.setId(8L);
        // This room has no owner set. The test checks only the room id and the reporter.
        dataCenter.put("data_room", room);

        bindReportButton().performClick();

        assertEquals(1, reports.size());
        assertEquals(8L, reports.get(0).roomId);
        // With no viewer, the reporter comes out as an empty string, not null.
        assertEquals("", reports.get(0).sourceUserSecUid);
    }

    @Test
    public void withoutARoomAClickReportsNothing() {
        // Nothing was put under "data_room", so the click posts no event.
        bindReportButton().performClick();
        assertTrue(reports.isEmpty());
    }
}
