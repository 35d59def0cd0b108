/*
 * Builds a PreviewCoverPickerWidget holding a cover, wraps it in BroadcastConstants, and clicks
 * through the change-cover and cover-refused dialogs it shows, idling the main looper after each
 * click. The host services are fakes: IHostLog stores each event's parameters under its name,
 * ILiveSDKService records where each image picker was opened from, and a CurrentUser proxy
 * supplies a blank anchor for the web dialog. Because the log map keeps only the latest parameters
 * per event name, each assertion reads the result of the click just made.
 */
package com.bytedance.android.live.broadcast.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bytedance.android.live.broadcast.LocalBroadcastServer;
import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.room.ILiveSDKService;
import com.bytedance.android.live.room.ImagePicker;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostLog;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdk.widget.LiveDialog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start-live cover check: the anchor changes the cover, reads its rules, or drops it and goes live. */
@RunWith(RobolectricTestRunner.class)
public class CoverCheckDialogTest {
    @Rule
    public LocalBroadcastServer local = new LocalBroadcastServer();

    /**
     * The enterFrom of each picker the fake SDK service was asked to create.
     */
    private final List<String> pickersOpened = new ArrayList<>();
    /**
     * Maps an event name to its parameters; a later event of the same name replaces the earlier
     * entry.
     */
    private final Map<String, Map<String, String>> logged = new HashMap<>();

    /**
     * ServiceManager is a static registry, so every fake the test registers is removed to keep it
     * out of later tests.
     */
    @After
    public void tearDown() {
        ServiceManager.registerService(IHostLog.class, null);
        ServiceManager.registerService(ILiveSDKService.class, null);
        ServiceManager.registerService(BrowserService.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(CurrentUser.class, null);
    }

    @Test
    public void theAnchorChangesTheCoverReadsItsRulesOrDropsItAndGoesLive() throws Throwable {
        AppCompatActivity activity = local.appCompatActivity();
        // The map's put serves as IHostLog's single method, so each logged event lands in logged.
        ServiceManager.registerService(IHostLog.class, (IHostLog) logged::put);
        // The real browser service is what opens the rules page as a dialog fragment.
        ServiceManager.registerService(BrowserService.class, new BrowserServiceImpl());
        // the signed-in anchor, whom the cover page's web dialog asks for
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        com.bytedance.android.live.base.model.user.CurrentUser anchor = new com.bytedance.android.live.base.model.user.CurrentUser();
        // Default methods run their own bodies through invokeDefault, getCurUser returns the blank
        // anchor, and every other call returns null.
        ServiceManager.registerService(CurrentUser.class, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CurrentUser.class},
                (proxy, method, args) -> method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args)
                        : method.getName().equals("getCurUser") ? anchor : null));
        ServiceManager.registerService(ILiveSDKService.class, new ILiveSDKService() {
            @Override
            public ImagePicker createImagePicker(Activity a, Fragment f, String enterFrom, int aspectX, int aspectY,
                    int minWidth, int minHeight, ImagePicker.ImagePickerCallback callback, Bundle extras) {
                // Returning null means no picker screen appears; only the request is recorded.
                pickersOpened.add(enterFrom);
                return null;
            }

            @Override
            public com.bytedance.android.live.room.LottiePlayService getLottiePlayService() {
                return null;
            }

            @Override
            public void handleRealNameConflict(Activity a, int requestCode,
                    com.bytedance.android.live.base.model.verify.RealNameConflictInfo info, Bundle extras) {
            }
        });
        // Fields are set directly; coverMode shows up in the log as the string "2".
        PreviewCoverPickerWidget cover = new PreviewCoverPickerWidget();
        cover.context = activity;
        cover.cover = "content://pictures/1";
        cover.coverUri = "cover/1";
        cover.coverMode = 2;
        BroadcastConstants check = new BroadcastConstants(activity, cover);

        // the rules link opens the cover page in a web dialog
        LiveDialog change = check.showChangeCoverDialog("https://cover.test/rules");
        // Opening the rules adds a fragment tagged UpdateCoverDialog to the activity's support
        // fragment manager.
        change.findViewById(R.id.cover_check_rules).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("UpdateCoverDialog"));
        // changing it closes the dialog and opens the host's picker; the choice is logged
        change.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(change.isShowing());
        assertEquals(List.of("live_take_page"), pickersOpened);
        assertEquals("change", logged.get("livesdk_change_cover_window_click").get("result"));
        assertEquals("2", logged.get("livesdk_change_cover_window_click").get("cover_mode"));
        // Cancelling logs "cancel" and opens no second picker.
        check.showChangeCoverDialog("https://cover.test/rules").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", logged.get("livesdk_change_cover_window_click").get("result"));
        assertEquals(1, pickersOpened.size());

        // refused: going live keeps the cover; removing it drops it
        LiveDialog refused = check.showCoverRefusedDialog();
        // The negative button goes live: it logs "live" and leaves the cover as it was.
        refused.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(refused.isShowing());
        assertEquals("live", logged.get("livesdk_change_cover_window_click").get("result"));
        assertEquals("cover/1", cover.coverUri);
        // The positive button removes the cover, clearing both cover fields.
        check.showCoverRefusedDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(cover.coverUri);
        assertNull(cover.cover);
    }
}
