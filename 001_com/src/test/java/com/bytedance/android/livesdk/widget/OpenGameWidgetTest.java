/*
 * Loads an OpenGameWidget into the container of a GiftRoomFixtures room, with a host context
 * registered, and inspects the views the widget shows. Each test builds a GameCategory, loads the
 * widget and idles through the fixtures so the widget can bind. It then reads the button and the
 * warning view by id. After a click it idles once more, so the toast the click posts can be read
 * from ShadowToast.
 */
package com.bytedance.android.livesdk.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdkapi.depend.model.live.GameCategory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The game declaration: a game's button opens its app, or, with the app not installed, says to
 * install it; a category that is no particular game shows its warning and no button.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenGameWidgetTest {
    /**
     * A fresh fixture for each test, built in setUp and released in tearDown.
     */
    GiftRoomFixtures room;

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        // Unregisters the host context before releasing the fixture, undoing setUp in reverse
        // order.
        ServiceManager.registerService(IHostContext.class, null);
        room.tearDown();
    }

    /**
     * Sets only the three fields these tests use; a null argument leaves that field null.
     */
    private static GameCategory category(String name, String packageName, String warning) {
        GameCategory category = new GameCategory();
        category.name = name;
        category.packageName = packageName;
        category.warning = warning;
        return category;
    }

    @Test
    public void aGameWhoseAppIsMissingAsksToInstallIt() {
        // No app is installed under this package name in the Robolectric environment, and that
        // absence is what leads to the install prompt.
        room.widgetManager.load(GiftRoomFixtures.CONTAINER_ID, new OpenGameWidget(category("Chess", "org.example.chess", null)));
        GiftRoomFixtures.idle();

        TextView button = room.root.findViewById(R.id.open_game_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The button text is built from the category name: "Chess" gives "Open Chess".
        assertEquals("Open Chess", button.getText().toString());
        // With the package absent, the click ends in the install toast rather than an app launch.
        button.performClick();
        GiftRoomFixtures.idle();
        assertEquals("Install Chess to play it", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOtherCategoryShowsItsWarningAndNoButton() {
        // A null package name with a warning set: the widget hides the button and shows the
        // warning text instead.
        room.widgetManager.load(GiftRoomFixtures.CONTAINER_ID, new OpenGameWidget(category("其他", null, "Not a game")));
        GiftRoomFixtures.idle();

        assertEquals(View.GONE, room.root.findViewById(R.id.open_game_button).getVisibility());
        TextView warning = room.root.findViewById(R.id.warning_message);
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals("Not a game", warning.getText().toString());
    }
}
