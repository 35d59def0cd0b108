/*
 * Covers the portrait more menu and the game more button. setUp clears the toolbars, registers a
 * ToolbarMenu provider that lists only COMMENT, builds a FragmentActivity and registers the host
 * context on its application; tearDown clears every service the tests register. One test loads the
 * interact game toolbar widget, whose panel puts MORE in the left container and sets its behaviour
 * on the entertainment toolbar, then runs the comment entry from the menu. A second test follows
 * GameMoreBehavior's visibility through cmd_hide_other_toolbar, and a third opens the help page
 * from the menu's help icon.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.chatroom.event.WannaSendMessageEvent;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LiveToolbarHelpDialog;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LiveToolbarMoreDialog;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarMenu;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.InteractGameToolbarWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.WidgetHost;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdk.services.ServiceLocator;
import com.bytedance.android.livesdk.services.ServiceRegistry;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The portrait more button that the SDK's toolbar panel sets up: its menu lists the room's more buttons. */
@RunWith(RobolectricTestRunner.class)
public class PortraitToolbarMoreBehaviorTest {
    private final DataCenter dataCenter = new DataCenter();
    /**
     * Built in setUp for each test so that dialogs and fragments have a live FragmentActivity.
     */
    private Activity activity;

    @Before
    public void setUp() {
        Toolbars.reset();
        ((ServiceLocator) AppDependenciesImpl.getInstance().getServiceLookup()).register(ToolbarMenu.class,
                new ServiceRegistry.ServiceProvider<ToolbarMenu>() {
                    @Override
                    public ServiceProviderConfig<ToolbarMenu> provide(ServiceProviderConfig<ToolbarMenu> config) {
                        return config.provideWith(dataCenter -> Collections.singletonList(ToolbarButton.COMMENT));
                    }
                });
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(activity.getApplication()));
    }

    @After
    public void tearDown() {
        ServiceManager.registerService(IHostContext.class, null);
        ServiceManager.registerService(BrowserService.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(CurrentUser.class, null);
        Toolbars.reset();
    }

    /**
     * Inflates the more layout, adds MORE and registers the view, so that the behaviour already
     * set on the toolbar binds to it.
     */
    private View moreView(ToolbarBehaviorManager toolbar) {
        View view = LayoutInflater.from(activity).inflate(ToolbarButton.MORE.getLayoutId(), new FrameLayout(activity), false);
        toolbar.addButton(ToolbarButton.MORE.extended());
        toolbar.registerButtonView(ToolbarButton.MORE.extended(), view);
        return view;
    }

    @Test
    public void theGameToolbarsMoreButtonOpensTheMenuAndAnEntryRunsItsButton() {
        ToolbarBehaviorManager room = (ToolbarBehaviorManager) ToolbarManager.getRoomToolbar();
        room.setDataCenter(dataCenter);
        // The comment behaviour sits on the room toolbar, while the menu below belongs to the
        // entertainment toolbar; nothing else here sets a comment behaviour, so the entry's
        // command comes from this one.
        room.setButtonClickListener(ToolbarButton.COMMENT, new CommentBehavior());
        // the game toolbar asks the SDK's toolbar panel for its buttons (MORE) and lets it set their behaviours
        InteractGameToolbarWidget widget = new WidgetHost(dataCenter).load(InteractGameToolbarWidget.class);
        ViewGroup left = widget.contentView.findViewById(R.id.action_left_container);
        // One child: the panel's only button, MORE.
        assertEquals(1, left.getChildCount());
        View moreView = left.getChildAt(0);
        ToolbarBehaviorManager toolbar = (ToolbarBehaviorManager) ToolbarManager.getEntertainmentToolbar();
        // The cast asserts that the panel set a PortraitToolbarMoreBehavior for MORE on the
        // entertainment toolbar.
        PortraitToolbarMoreBehavior more = (PortraitToolbarMoreBehavior) toolbar.getBehavior(ToolbarButton.MORE);

        moreView.performClick();
        ShadowLooper.idleMainLooper();
        LiveToolbarMoreDialog dialog = more.getMoreDialog();
        assertTrue(dialog.isShowing());
        // Lays out the list by hand and checks that it holds just the comment entry.
        View entry = LandscapeToolbarMoreBehaviorTest.onlyEntry(dialog, "comment");

        entry.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dataCenter.get("cmd_wanna_send_message") instanceof WannaSendMessageEvent);
        // Running an entry dismisses the menu.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theGameMoreButtonShowsOnlyWhileTheOtherToolbarIsHidden() {
        ToolbarBehaviorManager toolbar = (ToolbarBehaviorManager) ToolbarManager.getRoomToolbar();
        toolbar.setDataCenter(dataCenter);
        toolbar.setButtonClickListener(ToolbarButton.MORE, new GameMoreBehavior());
        View moreView = moreView(toolbar);
        // Bound while cmd_hide_other_toolbar has never been set, the game more button starts GONE.
        assertEquals(View.GONE, moreView.getVisibility());

        dataCenter.put("cmd_hide_other_toolbar", true);
        assertEquals(View.VISIBLE, moreView.getVisibility());
        // The visibility follows each later put on the key, both ways, instead of being fixed at
        // bind.
        dataCenter.put("cmd_hide_other_toolbar", false);
        assertEquals(View.GONE, moreView.getVisibility());
    }

    @Test
    public void theMenusHelpIconOpensTheHelpPageInItsPlace() {
        // the help page is a web page, whose bridge reads the host's (signed-out) user
        ServiceManager.registerService(BrowserService.class, new BrowserServiceImpl());
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(null));
        ToolbarBehaviorManager toolbar = (ToolbarBehaviorManager) ToolbarManager.getRoomToolbar();
        toolbar.setDataCenter(dataCenter);
        // Built directly with the activity and the data center, so the test keeps the instance
        // whose dialog it reads.
        PortraitToolbarMoreBehavior more = new PortraitToolbarMoreBehavior(activity, dataCenter);
        toolbar.setButtonClickListener(ToolbarButton.MORE, more);
        moreView(toolbar).performClick();
        ShadowLooper.idleMainLooper();
        LiveToolbarMoreDialog dialog = more.getMoreDialog();

        // The help icon sits in the menu's own layout and is found by id on the shown dialog.
        dialog.findViewById(R.id.more_dialog_help).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // The help page is a fragment on the activity's support fragment manager, tagged with
        // LiveToolbarHelpDialog's canonical class name; the menu is dismissed as it opens.
        assertTrue(((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(LiveToolbarHelpDialog.class.getCanonicalName()) instanceof LiveToolbarHelpDialog);
    }
}
