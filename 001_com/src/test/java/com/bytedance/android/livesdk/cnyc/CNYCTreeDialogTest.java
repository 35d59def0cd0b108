/*
 * Tests CNYCTreeDialog, the shake tree shown over a room: a WebViewEvent brings it up, a fake gift
 * service hands it the tree asset from a temporary folder, and a Robolectric accelerometer event
 * stands in for the shake. After a shake the dialog stops listening, vibrates and opens the red
 * packet page as a BaseWebDialogFragment; dismissing the page closes the tree and releases the
 * room. The second test restores the tree through activity recreation and checks that
 * DialogManager stays blocked until the page the tree opens is dismissed. Both tests poll the
 * fragment manager with a waitFor that drains the main looper between checks.
 */
package com.bytedance.android.livesdk.cnyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.browser.webview.fragment.BaseWebDialogFragment;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livesdk.DialogManager;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.WebViewEvent;
import com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetsDownloadListener;
import com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetsManager;
import com.bytedance.android.livesdk.user.CurrentUser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class CNYCTreeDialogTest {
    /**
     * A minimal Lottie JSON with no assets and no layers, just enough to load into a composition
     * for the tree view.
     */
    private static final String TREE = "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":100,"
            + "\"nm\":\"tree\",\"ddd\":0,\"assets\":[],\"layers\":[]}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Unregisters the gift and browser services by registering null for them, then clears the
     * room's services.
     */
    @After
    public void noServices() {
        ServiceManager.registerService(IGiftService.class, null);
        ServiceManager.registerService(BrowserService.class, null);
        new LiveRoomFragmentTest().noServices();
    }

    @Test
    public void thePagesTreeEventShowsTheTreeAShakeOpensTheRedPacketAndItsCloseClosesTheTree() throws Exception {
        // the CNY asset on this device, as the gift service's assets manager gives it
        File asset = folder.newFolder("cny");
        // The tree reads data.json from a tree folder inside the asset path that the assets
        // manager reports.
        new File(asset, "tree").mkdirs();
        Files.write(new File(asset, "tree/data.json").toPath(), TREE.getBytes(StandardCharsets.UTF_8));
        // loadAssets reports success at once with the folder's path, so the tree gets its asset
        // without a download.
        AssetsManager assets = new AssetsManager("effects") {
            @Override
            public void loadAssets(long id, AssetsDownloadListener listener, int type) {
                listener.onSuccess(id, asset.getPath());
            }
        };
        // A dynamic proxy stands in for the gift service: getAssetsManager returns the manager
        // above, and every other method returns null.
        ServiceManager.registerService(IGiftService.class, (IGiftService) Proxy.newProxyInstance(IGiftService.class.getClassLoader(),
                new Class<?>[]{IGiftService.class}, (proxy, method, args) -> method.getName().equals("getAssetsManager") ? assets : null));
        ServiceManager.registerService(BrowserService.class, new BrowserServiceImpl());
        Context app = RuntimeEnvironment.getApplication();
        // An accelerometer is added to the shadow sensor manager, so the tree has a sensor to
        // register its listener on.
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);

        LiveRoomFragment room = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(8801, "CNY", "anchor", 5));
        FragmentManager fragments = room.getActivity().getSupportFragmentManager();
        EventBus.getInstance().post(new WebViewEvent("cny_c_tree", "https://host.test/red_packet", 2));
        // The tree counts as ready only once its countdown disposable is set, that is, once the
        // countdown has begun.
        CNYCTreeDialog tree = waitFor(() -> {
            Fragment shown = fragments.findFragmentByTag("CNYCTreasureDialog");
            return shown instanceof CNYCTreeDialog && ((CNYCTreeDialog) shown).countdownDisposable != null ? (CNYCTreeDialog) shown : null;
        });
        // The room keeps its loading flag set while the tree is up.
        assertTrue(room.interactionFragment.cnyLoadingShowing);
        assertNotNull(tree.treeLottieView.getComposition());
        // the countdown runs from 10 s (in real time: a slow machine may already show a second less)
        String left = waitFor(() -> tree.countdownText.getText().length() > 0 ? tree.countdownText.getText().toString() : null);
        assertTrue(left, left.matches("(10|9|8) s"));
        // The tree itself is the sensor listener, and no page is open before the shake.
        assertTrue(shadowOf(sensors).hasListener(tree));
        assertNull(findPage(fragments));

        // a shake: the phone buzzes, the tree shakes, then the red packet page opens over the room
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{21f, 3f, 9.8f}).build());
        // A reading of 21 on the x axis counted as a shake; these checks run with no idle of the
        // looper, so the listener removal, the countdown disposal and the vibration all happen
        // inside the sensor callback.
        assertTrue(tree.shaken);
        assertFalse(shadowOf(sensors).hasListener(tree));
        assertTrue(tree.countdownDisposable.isDisposed());
        assertTrue(shadowOf((Vibrator) tree.getContext().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // Two seconds on the main looper's clock let the page open after the shake.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        BaseWebDialogFragment page = waitFor(() -> findPage(fragments));
        // The page gets the url that the WebViewEvent carried.
        assertEquals("https://host.test/red_packet", page.getArguments().getString("arg_url"));

        // the page closes: the tree closes with it and the room may show the next red packet
        page.dismiss();
        ShadowLooper.idleMainLooper();
        // With the page dismissed, no fragment is left under the tree's tag, and the room's
        // loading flag is cleared.
        assertNull(fragments.findFragmentByTag("CNYCTreasureDialog"));
        assertFalse(room.interactionFragment.cnyLoadingShowing);
    }

    @Test
    public void aTreeTheSystemRestoresStaysCountedAndOpensItsRedPacketPage() {
        // the CNY asset is still on its way, so the tree waits for a shake
        AssetsManager assets = new AssetsManager("effects") {
            // The manager never calls back, so the tree has no asset and keeps waiting.
            @Override
            public void loadAssets(long id, AssetsDownloadListener listener, int type) {
            }
        };
        ServiceManager.registerService(IGiftService.class, (IGiftService) Proxy.newProxyInstance(IGiftService.class.getClassLoader(),
                new Class<?>[]{IGiftService.class}, (proxy, method, args) -> method.getName().equals("getAssetsManager") ? assets : null));
        ServiceManager.registerService(BrowserService.class, new BrowserServiceImpl());
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(null));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        // The blocking count is drained first, so any blocking seen later comes from the tree
        // alone.
        while (DialogManager.isBlocking()) {
            DialogManager.getInstance().decrement();
        }
        // A bare FragmentActivity hosts the tree, with no room around it.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        CNYCTreeDialog.newInstance("https://host.test/red_packet", 2, null)
                .show(screen.get().getSupportFragmentManager(), "CNYCTreasureDialog");
        ShadowLooper.idleMainLooper();

        // the screen turns: the system builds the tree anew from its saved state
        screen.recreate();
        // After recreate the activity is built again and the tree is restored from its saved state
        // under the same tag, where it is found below.
        ShadowLooper.idleMainLooper();
        FragmentManager fragments = screen.get().getSupportFragmentManager();
        CNYCTreeDialog tree = (CNYCTreeDialog) fragments.findFragmentByTag("CNYCTreasureDialog");
        // The restored tree still holds DialogManager's block.
        assertTrue(DialogManager.isBlocking());
        // finishTree is called directly in place of a shake, and it opens the page with the url
        // kept across the restore.
        tree.finishTree();
        ShadowLooper.idleMainLooper();
        BaseWebDialogFragment page = findPage(fragments);
        assertEquals("https://host.test/red_packet", page.getArguments().getString("arg_url"));
        page.dismiss();
        ShadowLooper.idleMainLooper();
        assertNull(fragments.findFragmentByTag("CNYCTreasureDialog"));
        // Dismissing the page removes the tree and releases the block.
        assertFalse(DialogManager.isBlocking());
    }

    /**
     * Returns the first web dialog fragment the manager lists, or null if none is shown.
     */
    private static BaseWebDialogFragment findPage(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof BaseWebDialogFragment) {
                return (BaseWebDialogFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Polls up to 100 times, draining the main looper before each check and sleeping 50 ms after
     * each miss, about 5 seconds in all; a null from the supplier means not yet, and running out
     * of attempts throws AssertionError.
     */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            T found = value.get();
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not shown in 5 s");
    }
}
