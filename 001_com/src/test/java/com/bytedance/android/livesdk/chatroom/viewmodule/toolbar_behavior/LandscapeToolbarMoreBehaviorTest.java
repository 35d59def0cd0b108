package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.chatroom.event.WannaSendMessageEvent;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarMenu;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command.RedDotVisibilityCommand;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdk.services.ServiceLocator;
import com.bytedance.android.livesdk.services.ServiceRegistry;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The landscape room's more button: its menu lists the room's more buttons, and an entry runs its behaviour. */
@RunWith(RobolectricTestRunner.class)
public class LandscapeToolbarMoreBehaviorTest {
    private final DataCenter dataCenter = new DataCenter();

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
    }

    @After
    public void tearDown() {
        ServiceManager.registerService(IHostContext.class, null);
        Toolbars.reset();
    }

    @Test
    public void theMoreMenuRunsTheCommentButtonAndItsRedDotGoes() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(activity.getApplication()));
        ToolbarBehaviorManager toolbar = (ToolbarBehaviorManager) ToolbarManager.getRoomToolbar();
        toolbar.setDataCenter(dataCenter);
        toolbar.setButtonClickListener(ToolbarButton.COMMENT, new CommentBehavior());
        LandscapeToolbarMoreBehavior more = new LandscapeToolbarMoreBehavior(activity, dataCenter, null);
        toolbar.setButtonClickListener(ToolbarButton.MORE, more);
        toolbar.addButton(ToolbarButton.MORE.extended());
        View moreView = LayoutInflater.from(activity)
                .inflate(ToolbarButton.MORE.getLayoutId(), new FrameLayout(activity), false);
        toolbar.registerButtonView(ToolbarButton.MORE.extended(), moreView);
        View redDot = moreView.findViewById(R.id.toolbar_badge);

        // the comment button has not been used: the more button shows a red dot
        toolbar.updateButtonAction(ToolbarButton.MORE, new RedDotVisibilityCommand(true));
        assertEquals(View.VISIBLE, redDot.getVisibility());

        moreView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(more.moreDialog.isShowing());
        View entry = onlyEntry(more.moreDialog, "comment");

        entry.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(dataCenter.get("cmd_wanna_send_message") instanceof WannaSendMessageEvent);
        assertFalse(more.moreDialog.isShowing());
        assertTrue(LivePluginProperties.RED_DOT_HAS_SHOWN_COMMENT.getRaw());
        assertEquals(View.GONE, redDot.getVisibility());
    }

    /** Lays out a shown more menu's list, which holds one entry, named as given; the entry. */
    static View onlyEntry(android.app.Dialog dialog, String name) {
        RecyclerView list = dialog.findViewById(R.id.button_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 400);
        assertEquals(1, list.getChildCount());
        View entry = list.getChildAt(0);
        assertEquals(name, ((TextView) entry.findViewById(R.id.item_title)).getText().toString());
        return entry;
    }
}
