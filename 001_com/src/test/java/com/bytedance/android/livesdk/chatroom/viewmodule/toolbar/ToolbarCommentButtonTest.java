/*
 * Checks what a click on the room toolbar's COMMENT button does when CommentBehavior handles it.
 * The click must put a WannaSendMessageEvent under cmd_wanna_send_message in the toolbar's
 * DataCenter and send exactly one command to the MORE button's listener, telling it to hide its
 * red dot. It must also mark the comment red dot as shown in LivePluginProperties. The MORE
 * listener is a stub that only collects those commands into moreCommands. The button view is
 * inflated from the button's own layout and passed to registerButtonView. setUp clears the shared
 * toolbars and registers a host context, and tearDown removes it.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.chatroom.event.WannaSendMessageEvent;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.CommentBehavior;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command.RedDotVisibilityCommand;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolbarCommentButtonTest {
    private final DataCenter dataCenter = new DataCenter();
    private final List<ToolbarCommand> moreCommands = new ArrayList<>();

    @Before
    public void setUp() {
        ToolbarManager.resetToolbars();
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void aClickOnTheCommentButtonAsksForTheInputAndClearsTheMoreButtonsRedDot() {
        ToolbarBehaviorManager toolbar = (ToolbarBehaviorManager) ToolbarManager.getRoomToolbar();
        // The click's event is read back from this same dataCenter.
        toolbar.setDataCenter(dataCenter);
        toolbar.setButtonClickListener(ToolbarButton.COMMENT, new CommentBehavior());
        toolbar.setButtonClickListener(ToolbarButton.MORE, new ToolbarListener.ToolbarViewListener() {
            @Override
            public void bindView(View view, DataCenter dataCenter) {
            }

            @Override
            public void unbindView(View view, DataCenter dataCenter) {
            }

            @Override
            public void onClick(View view) {
            }

            @Override
            public void onToolbarEvent(ToolbarCommand command) {
                moreCommands.add(command);
            }
        });
        toolbar.addButton(ToolbarButton.COMMENT.extended());
        // The test never sets a click listener on this view itself, so the click below reaches
        // CommentBehavior only through the toolbar's registration of the view.
        View comment = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(ToolbarButton.COMMENT.getLayoutId(), new FrameLayout(RuntimeEnvironment.getApplication()), false);
        toolbar.registerButtonView(ToolbarButton.COMMENT.extended(), comment);

        comment.performClick();

        assertTrue(dataCenter.get("cmd_wanna_send_message") instanceof WannaSendMessageEvent);
        assertEquals(1, moreCommands.size());
        // The single command must be a RedDotVisibilityCommand with visible false; the cast fails
        // if another command type was sent.
        assertFalse(((RedDotVisibilityCommand) moreCommands.get(0)).getVisible());
        // The stored comment red-dot flag, read with getRaw, must now be true.
        assertTrue(LivePluginProperties.RED_DOT_HAS_SHOWN_COMMENT.getRaw());
    }
}
