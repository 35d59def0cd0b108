/*
 * Checks that the widget plays the Lottie animation from the asset folder named in a LottieEvent
 * and reports start then complete to the callback. A LottieToggleEvent(true) hides it, and an
 * event naming a folder with no animation reports an error while the view stays hidden. The
 * animation is written as lottie/data.json under a temporary asset folder.
 */
package com.bytedance.android.livesdk.lottie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.livesdk.eventbus.EventBus;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CommonLottieAnimationWidgetTest {
    /**
     * A minimal composition: 30 fps over frames 0 to 30 (one second), 100x100, with no layers or
     * assets, which is enough to parse.
     */
    private static final String ANIMATION = "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":100,"
            + "\"nm\":\"t\",\"ddd\":0,\"assets\":[],\"layers\":[]}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private GiftRoomFixtures room;

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
    }

    @After
    public void tearDown() {
        room.tearDown();
    }

    @Test
    public void anEventPlaysTheAssetsAnimationAToggleStopsItAndAMissingAssetIsAnError() throws Exception {
        // The event is given the asset folder, and the JSON sits in its lottie subfolder.
        File asset = folder.newFolder("asset");
        File lottie = new File(asset, "lottie");
        lottie.mkdirs();
        Files.write(new File(lottie, "data.json").toPath(), ANIMATION.getBytes(StandardCharsets.UTF_8));
        CommonLottieAnimationWidget widget = new CommonLottieAnimationWidget();
        room.widgetManager.load(GiftRoomFixtures.CONTAINER_ID, widget);
        LottieAnimationView view = widget.getLottieView();
        StringBuilder heard = new StringBuilder();
        LottieCallback callback = new LottieCallback() {
            @Override public void onStart() { heard.append("start "); }
            @Override public void onError() { heard.append("error "); }
            @Override public void onComplete() { heard.append("complete "); }
        };

        EventBus.getInstance().post(new LottieEvent(asset.getPath(), callback, false));
        // Idling lets the event handling and playback run before the checks.
        GiftRoomFixtures.idle();
        assertNotNull(view.getComposition());
        assertEquals(View.VISIBLE, view.getVisibility());
        // "complete" has already been heard because the one-second animation runs to its end while
        // the looper idles.
        assertEquals("start complete ", heard.toString());

        EventBus.getInstance().post(new LottieToggleEvent(true));
        GiftRoomFixtures.idle();
        assertEquals(View.GONE, view.getVisibility());

        // The folder "none" does not exist, so the callback hears only "error", with no second
        // "start".
        EventBus.getInstance().post(new LottieEvent(new File(asset, "none").getPath(), callback, false));
        GiftRoomFixtures.idle();
        assertEquals("start complete error ", heard.toString());
        assertEquals(View.GONE, view.getVisibility());
    }
}
