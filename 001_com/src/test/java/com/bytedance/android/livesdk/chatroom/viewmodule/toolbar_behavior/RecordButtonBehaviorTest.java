/*
 * Robolectric test that opens a live room fragment with a signed-in user and the broadcast
 * services registered, finds the toolbar button labelled "record" and clicks it twice. It then
 * checks three things: exactly one clip file sits in the activity cache's "live_record" folder,
 * the latest alert dialog carries the storage permission message, and confirming that dialog
 * requests WRITE_EXTERNAL_STORAGE from the activity. setUp and tearDown come in pairs. Each
 * service registered and each global hook set before the test is cleared afterwards, so the next
 * test in the same process starts from empty registries.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.live.broadcast.BroadcastService;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer;

import java.io.File;
import java.lang.reflect.Proxy;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The room's toolbar record button records the room's stream in the record panel, and asks for storage. */
@RunWith(RobolectricTestRunner.class)
public class RecordButtonBehaviorTest {
    /**
     * Calls Toolbars.reset here and again in tearDown, so the test both starts and ends with that
     * state reset. It then registers a user with id 7 as CurrentUser, plus the user and broadcast
     * services, before any room opens.
     */
    @Before
    public void setUp() {
        // the recorder's 500 ms start delay runs on the calling thread
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars.reset();
        com.bytedance.android.live.base.model.user.CurrentUser me = new com.bytedance.android.live.base.model.user.CurrentUser();
        // Id 7 is the user that LiveRoomFragmentTest.user wraps and that ServiceManager hands out
        // as CurrentUser.
        me.setId(7);
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(me));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        ServiceManager.registerService(IBroadcastService.class, new BroadcastService());
        // the broadcast module as its start registers it: the room's filter entry finds its requests
        com.bytedance.android.live.broadcast.LiveService.getInstance().init();
    }

    /**
     * Undoes setUp and the test. It calls noServices, resets every RxJava hook to its default,
     * resets the toolbars and sets each registered service back to null. That includes IHostApp,
     * which only the test itself registers.
     */
    @After
    public void tearDown() {
        new LiveRoomFragmentTest().noServices();
        RxJavaPlugins.reset();
        com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars.reset();
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(IBroadcastService.class, null);
        ServiceManager.registerService(IHostApp.class, null);
        // Sets the player state back to PlayerState.UNKONW, so a state the room left behind does
        // not carry into the next test.
        AppDependenciesImpl.getInstance().getLiveUrlService().setState(LiveRoomPlayer.PlayerState.UNKONW);
    }

    @Test
    public void theRecordButtonRecordsTheRoomsStreamIntoAClipOnce() {
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7040, "Evening", "anchor", 10));
        Activity activity = fragment.requireActivity();
        // IHostApp is a dynamic proxy that answers getCurrentActivity with the fragment's activity
        // and returns null from every other method. It is registered after the room opens, so only
        // calls made from here on see it.
        ServiceManager.registerService(IHostApp.class, (IHostApp) Proxy.newProxyInstance(IHostApp.class.getClassLoader(),
                new Class<?>[]{IHostApp.class}, (proxy, method, args) -> "getCurrentActivity".equals(method.getName()) ? activity : null));
        LinearLayout row = fragment.getView().findViewById(R.id.toolbar_button_container);
        // The loop keeps the last child whose label text equals "record". Children without a
        // toolbar_text view are skipped.
        View record = null;
        for (int i = 0; i < row.getChildCount(); i++) {
            // the link button shows no label
            TextView label = row.getChildAt(i).findViewById(R.id.toolbar_text);
            if (label != null && "record".contentEquals(label.getText())) {
                record = row.getChildAt(i);
            }
        }
        assertNotNull(record);

        record.performClick();
        // the record panel takes the button: a second click records nothing more
        record.performClick();
        // Idling the main looper runs the work posted by both clicks before the cache folder is
        // listed.
        ShadowLooper.idleMainLooper();
        // File.listFiles returns null when the folder does not exist. In that case this line ends
        // the test with a NullPointerException, not an assertion message.
        File clips = new File(activity.getCacheDir(), "live_record");
        assertEquals(1, clips.listFiles().length);

        // the clip is to be saved to the album: the prompt's confirm asks the system for storage
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.ttlive_record_storage_permission),
                shadowOf(prompt).getMessage().toString());
        // Clicking the positive button and idling again lets the permission request go out before
        // the shadow activity is asked for its last requested permission.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // assertArrayEquals requires the request to hold exactly this one permission.
        assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
