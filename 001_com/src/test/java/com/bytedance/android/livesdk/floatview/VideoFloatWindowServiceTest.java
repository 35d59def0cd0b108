/*
 * Runs the room's mini window out of the app with every host service stubbed. setUp enables the
 * outside float window settings and overlay permission, and gives the host a launcher activity.
 * The test then registers a current room 42, a real pull-stream service and a prepared player. It
 * drives the manager's lifecycle listener through a start and a stop of the only live activity,
 * which starts VideoFloatWindowService. Creating that service shows the window, puts the player
 * back to playing and posts a notification with an immutable tap intent. A down and up at one
 * point then closes the window and stops the service.
 */
package com.bytedance.android.livesdk.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.android.live.livepullstream.PullStreamServiceImpl;
import com.bytedance.android.live.livepullstream.api.PullStreamService;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.floatwindow.FloatWindow;
import com.bytedance.android.livesdk.module.RoomService;
import com.bytedance.android.livesdk.player.widget.LivePlayerView;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collections;

/**
 * The room's mini window outside the app: the app leaves the host's live activity, the float window
 * service starts, shows the room in a small window with its player playing again, and a tap on the
 * window closes it and stops the service.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFloatWindowServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // A proxy returning null from a method with an int or boolean return type would throw on
        // unboxing. Those methods get 0 or false instead, and context returns the application.
        ServiceManager.registerService(IHostContext.class, Proxy.newProxyInstance(IHostContext.class.getClassLoader(),
                new Class<?>[] {IHostContext.class},
                (proxy, method, args) -> "context".equals(method.getName()) ? app
                        : method.getReturnType() == int.class ? (Object) 0
                        : method.getReturnType() == boolean.class ? (Object) false : null));
        // Fresco's setup is process-wide, so it is only initialised when no earlier test has done
        // it.
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(app, null, null, false);
        }
        // The outside float window needs both settings on and the overlay permission granted, or
        // the service would not start.
        LiveSettingKeys.LIVE_FLOAT_WINDOW_OUTSIDE_ENABLE.setValue(true);
        LivePluginProperties.LIVE_FLOAT_WINDOW_OPEN.setValue(true);
        ShadowSettings.setCanDrawOverlays(true);
        // the host app has a launcher activity to go back to
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = app.getPackageName();
        launcher.activityInfo.name = "com.example.host.HostActivity";
        // The launcher entry resolves the main-launcher intent to the host's activity in this
        // package.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    /**
     * Every service registered here is global, so each is cleared, and the outside setting is
     * switched back off.
     */
    @After
    public void tearDown() {
        ServiceManager.registerService(IHostContext.class, null);
        ServiceManager.registerService(IHostApp.class, null);
        ServiceManager.registerService(RoomService2.class, null);
        ServiceManager.registerService(PullStreamService.class, null);
        LiveSettingKeys.LIVE_FLOAT_WINDOW_OUTSIDE_ENABLE.setValue(false);
    }

    @Test
    public void leavingTheLiveActivityShowsTheRoomInAMiniWindowAndATapClosesIt() {
        Activity live = Robolectric.buildActivity(Activity.class).setup().get();
        // Activity.class is listed as the only live activity, so the plain activity counts as one.
        // Default interface methods with a result run their own bodies, and the rest return null.
        ServiceManager.registerService(IHostApp.class, Proxy.newProxyInstance(IHostApp.class.getClassLoader(),
                new Class<?>[] {IHostApp.class},
                (proxy, method, args) -> "getAllLiveActivity".equals(method.getName()) ? Collections.singletonList(Activity.class)
                        : "getCurrentActivity".equals(method.getName()) ? live
                        : method.isDefault() && method.getReturnType() != void.class ? InvocationHandler.invokeDefault(proxy, method, args)
                        : null));
        Room room = new Room();
        room.setId(42L);
        RoomService rooms = new RoomService();
        // The manager reads the room from this service when the app goes to the background;
        // assertSame below checks it is this very room.
        rooms.setCurrentRoom(room);
        ServiceManager.registerService(RoomService2.class, rooms);
        ServiceManager.registerService(PullStreamService.class, new PullStreamServiceImpl());
        // A player for room 42 with minimal stream data, prepared before the app leaves so the
        // window has a player to resume.
        LivePlayerView player = new LivePlayerView(app, 42L, 0L);
        player.setStreamData("{\"data\":{}}", "origin", 0);
        player.prepare();

        // the host hands its activities to the manager's listener; the last one stops: the app is in the background
        VideoFloatWindowManager manager = VideoFloatWindowManager.getInstance();
        // One started then stopped activity leaves no live activity in front, which the manager
        // treats as the app going to the background.
        VideoFloatWindowManager.lifecycleListener.onActivityStarted(live);
        VideoFloatWindowManager.lifecycleListener.onActivityStopped(live);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(VideoFloatWindowService.class.getName(), started.getComponent().getClassName());
        assertSame(room, manager.getCurrentRoom());

        // startCommand with flags 0 and start id 1 runs the start the manager requested, which
        // shows the window.
        VideoFloatWindowService service =
                Robolectric.buildService(VideoFloatWindowService.class, started).create().startCommand(0, 1).get();
        // its notification's tap intent can't be filled in by another app
        assertTrue(shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent).isImmutable());
        FloatWindow window = manager.getFloatWindow();
        assertTrue(window.isShowing());
        assertTrue(player.isPlaying());

        View view = window.getView();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, count as a tap on the window.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertFalse(window.isShowing());
        assertEquals(VideoFloatWindowService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
