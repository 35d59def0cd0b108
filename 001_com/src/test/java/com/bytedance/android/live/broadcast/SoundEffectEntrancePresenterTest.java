/*
 * Drives the anchor's sound effect toolbar button on a Robolectric room screen. It registers a
 * signed-in user and a user host service, starts the broadcast module, opens a room and installs
 * an effect service. It then switches the shared SoundRepelContext's ktvEnabled flag so the same
 * button first refuses and then opens the panel. The button is read from the fans toolbar's view
 * map after the main looper drains. The red dot property is the one persisted value checked, and
 * the teardown sets it back to true.
 */
package com.bytedance.android.live.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bytedance.android.live.effect.LiveSoundEffectDialogFragment;
import com.bytedance.android.live.effect.soundeffect.SoundRepelContext;
import com.bytedance.android.live.effect.view.EffectLiveBroadcastActivityProxy;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.live.datacontext.DataContexts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The anchor toolbar's sound effect button: refused while a song plays, else it opens the sound effect panel. */
@RunWith(RobolectricTestRunner.class)
public class SoundEffectEntrancePresenterTest {
    /**
     * Filled in only once the toolbar row is built, so it stays null if the test stops before that
     * lookup; the teardown unregisters whatever it holds.
     */
    private View button;

    /**
     * Clears every piece of shared state the test touched, so the next test in the same process
     * starts from nothing: the button registration, the repel context, the red dot, the room
     * test's services and the toolbar registry.
     */
    @After
    public void noServices() {
        ((ToolbarBehaviorManager) ToolbarManager.getFansToolbar()).unregisterButtonView(ToolbarButton.SOUND_EFFECT, button);
        // The context exists only if a room screen created it, so the lookup can return null and
        // is checked before clearing.
        SoundRepelContext context = (SoundRepelContext) DataContexts.findContext("SoundRepelContext");
        if (context != null) {
            context.onCleared();
        }
        // Puts the red dot back to shown, because the test reads it as true before the panel opens
        // and leaves it false afterwards.
        LivePluginProperties.LIVE_SOUND_EFFECT_ENTRANCE_REDDOT.setValue(true);
        new LiveRoomFragmentTest().noServices();
        com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars.reset();
    }

    @Test
    public void theSoundEffectButtonIsRefusedDuringASongThenOpensTheSoundPanel() {
        com.bytedance.android.live.base.model.user.CurrentUser me = new com.bytedance.android.live.base.model.user.CurrentUser();
        me.setId(42);
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(me));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        // the broadcast module starts as the SDK's start starts it (the anchor's toolbar asks its game service)
        LiveService.getInstance().init();
        LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7016, "Mine", "anchor", 4));
        // the host hands the anchor's screen its effect service
        com.bytedance.android.live.effect.api.LiveEffectManager.getInstance().setEffectService(
                new com.example.host.HostEffectService(screen.getActivity(), localserver.OpenPlatformServer.start().getBaseUrl()));
        SoundRepelContext repel = (SoundRepelContext) DataContexts.findContext("SoundRepelContext");
        // Setting the flag before the looper drains makes the button's first state the refusing
        // one.
        repel.ktvEnabled().setValue(true);
        // Runs posted work so the toolbar row and its views exist before the button is looked up.
        ShadowLooper.idleMainLooper();
        // the anchor's toolbar row shows the button
        button = ((ToolbarBehaviorManager) ToolbarManager.getFansToolbar()).toolbarViews.get(ToolbarButton.SOUND_EFFECT.extended());

        // a song plays: the button only says why
        button.performClick();
        // The toast is posted, so the looper must run before the latest toast can be read.
        ShadowLooper.idleMainLooper();
        assertEquals("Sound effects are off while a song plays", ShadowToast.getTextOfLatestToast());
        // No fragment under the panel tag means the refused click started no transaction.
        assertNull(screen.getActivity().getSupportFragmentManager().findFragmentByTag(EffectLiveBroadcastActivityProxy.SOUND_EFFECT_PANEL));
        // A refused click does not count as opening the panel, so the dot is still set.
        assertTrue(LivePluginProperties.LIVE_SOUND_EFFECT_ENTRANCE_REDDOT.getValue());

        // the song ends: the panel opens and the red dot goes
        repel.ktvEnabled().setValue(false);
        // Lets the button see the flag change before it is clicked again.
        ShadowLooper.idleMainLooper();
        button.performClick();
        // The dialog fragment arrives through a pending transaction, and executing it lets
        // findFragmentByTag see the panel.
        screen.getActivity().getSupportFragmentManager().executePendingTransactions();
        assertTrue(screen.getActivity().getSupportFragmentManager().findFragmentByTag(EffectLiveBroadcastActivityProxy.SOUND_EFFECT_PANEL) instanceof LiveSoundEffectDialogFragment);
        assertFalse(LivePluginProperties.LIVE_SOUND_EFFECT_ENTRANCE_REDDOT.getValue());
    }
}
