/*
 * Opens a RankDialog for a signed-in user in a room marked as having commerce goods, then taps its
 * product entrance. When the room toolbar's COMMERCE button is registered, the tap opens the goods
 * dialog through the fake CategoriesService with the entrance key sale_rank_bottom_entrance. The
 * follow guide then stays blocked until that dialog is dismissed. Without the button, the tap only
 * shows a toast. In both cases the tap puts cmd_dismiss_dialog_end into the data center.
 */
package com.bytedance.android.livesdk.rank.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livesdk.chatroom.messaging.FollowGuideManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.state.CategoriesService;
import com.bytedance.android.livesdkapi.state.entrance.EntranceProvider;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The rank sheet's goods entrance (a room that sells goods): a tap opens the host's goods list, which
 * holds off the follow guide while it shows, and asks the room to close the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductEntranceClickListenerTest {
    /** The host's goods pages: the goods list opened from an entrance. */
    static final class Goods implements CategoriesService {
        /**
         * Entrance key from the last createGoodsDialog call; null means the goods list was never
         * requested.
         */
        String entranceKey;
        DialogFragment dialog;
        FragmentActivity activity;

        @Override
        public void clear() {
        }

        @Override
        public void setCategories(String categoriesName, String categoriesIds) {
        }

        @Override
        public void open(Context context, Bundle bundle) {
        }

        @Override
        public DialogFragment createFragment(Context context, Bundle bundle) {
            return null;
        }

        @Override
        public DialogFragment createGoodsDialog(Context context, EntranceProvider entrance) {
            // Records the key, then shows the list and runs pending transactions. This attaches
            // the list before the click handling returns, so the test can read the follow guide
            // state without idling.
            entranceKey = entrance.getEntranceKey();
            dialog = new GoodsList();
            dialog.show(activity.getSupportFragmentManager(), "goods");
            activity.getSupportFragmentManager().executePendingTransactions();
            return dialog;
        }
    }

    /** The goods list: a dialog with its content. */
    public static final class GoodsList extends DialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A plain empty view is enough for the dialog to show and be dismissed.
            return new View(inflater.getContext());
        }
    }

    private final Goods goods = new Goods();
    private FragmentActivity activity;
    private DataCenter dataCenter;

    @Before
    public void signedInRoomWithGoods() {
        // Proxy user: isLogin answers true, and every other method answers null.
        CurrentUser user = (CurrentUser) Proxy.newProxyInstance(CurrentUser.class.getClassLoader(), new Class<?>[]{CurrentUser.class},
                (proxy, method, args) -> method.getName().equals("isLogin") ? (Object) true : null);
        ServiceManager.registerService(CurrentUser.class, user);
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        ServiceManager.registerService(CategoriesService.class, goods);
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        // Resets the toolbar before each test, because the first test adds the COMMERCE button and
        // the second needs it absent.
        Toolbars.reset();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Set only after the activity exists, because createGoodsDialog shows the list into this
        // activity.
        goods.activity = activity;
        Room room = new Room();
        // The room is marked as having goods and placed under data_room in the data center that is
        // passed to each RankDialog.
        room.hasCommerceGoods = true;
        dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
    }

    @After
    public void signedOut() {
        // Registers null for each service so the fakes do not reach later tests.
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(CategoriesService.class, null);
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void theEntranceOpensTheGoodsListWhileTheCommerceButtonShows() {
        ToolbarBehaviorManager toolbar = (ToolbarBehaviorManager) ToolbarManager.getRoomToolbar();
        // Adds the extended COMMERCE button and gives it a view, which is the state in which a tap
        // opens the goods list.
        toolbar.addButton(ToolbarButton.COMMERCE.extended());
        toolbar.registerButtonView(ToolbarButton.COMMERCE.extended(), new View(activity));
        RankDialog sheet = new RankDialog(activity, dataCenter, 6001, 7, false, Collections.singletonList("Sales"));
        sheet.show();
        assertEquals(View.VISIBLE, sheet.productEntrance.getVisibility());

        sheet.productEntrance.performClick();
        // Drains the main looper so any work the click posted runs before the checks.
        ShadowLooper.idleMainLooper();

        assertEquals("sale_rank_bottom_entrance", goods.entranceKey);
        assertNotNull(dataCenter.get("cmd_dismiss_dialog_end"));
        // the follow guide waits while the goods list shows, and no longer once it is closed
        assertTrue(FollowGuideManager.isBlocked());
        // dismissNow removes the dialog synchronously, so the guide is unblocked at once.
        goods.dialog.dismissNow();
        assertFalse(FollowGuideManager.isBlocked());
    }

    @Test
    public void withoutTheCommerceButtonATapOnlyTellsThatNoGoodsAreOnSale() {
        RankDialog sheet = new RankDialog(activity, dataCenter, 6001, 7, false, Collections.singletonList("Sales"));
        sheet.show();

        sheet.productEntrance.performClick();
        ShadowLooper.idleMainLooper();

        // No goods dialog was requested, so the key is still null.
        assertNull(goods.entranceKey);
        assertEquals("No goods on sale in this room now", ShadowToast.getTextOfLatestToast());
        // The dismiss command is set in this case too.
        assertNotNull(dataCenter.get("cmd_dismiss_dialog_end"));
    }
}
