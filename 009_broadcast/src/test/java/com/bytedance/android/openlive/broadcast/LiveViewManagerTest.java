/*
 * Drives the broadcast view and page over the live plugin against the local server, with a user
 * signed in before each test. Room requests run on worker threads and post their results to the
 * main looper, so the tests poll with until, which idles that looper. The first test shows the
 * room's life: the view creates a room, and its config goes to the plugin and is saved in shared
 * preferences under room_config_ followed by the numeric room id. A second view resumes that room,
 * and Close on the plugin's panel turns it off and clears the saved config.
 */
package com.bytedance.android.openlive.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bytedance.android.live.base.api.ILiveOuterBroadcastView;
import com.bytedance.android.openlive.broadcast.api.model.CamType;
import com.bytedance.android.openlive.broadcast.api.model.LiveAngle;
import com.bytedance.android.openlive.broadcast.model.ResumeLiveResp;
import com.bytedance.android.openlive.broadcast.model.StartLiveResp;
import com.bytedance.android.openlive.broadcast.util.IAppLog;
import com.bytedance.android.openliveplugin.LivePluginHelper;

import localserver.OpenPlatformServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The broadcast view and page over the live plugin: a room is resumed or created, its config
 * handed to the plugin and kept, and Close on the plugin's panel closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveViewManagerTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The setup matches the live API test's setup, and the shared login finishes before each
        // test, so room requests carry a token.
        OpenPlatformServer.start();
        DouyinLiveApi.init(RuntimeEnvironment.getApplication(), 1128, 6822, 100, "awtestclientkey");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        DouyinLiveApiTest.login(activity);
    }

    /** Runs the main looper until the worker threads' results have come back. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // There is a 10-second deadline, and the loop fails with "timed out" instead of spinning
        // forever. idleMainLooper runs the results that were posted, and the sleep gives the
        // worker threads time.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }

    /**
     * Only the panel's direct children are searched, and the first Button whose text matches is
     * clicked. No match throws an AssertionError.
     */
    private static void click(View panel, String text) {
        ViewGroup group = (ViewGroup) panel;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // contentEquals is used because getText answers a CharSequence.
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text + " button");
    }

    /**
     * The key uses the numeric roomid, not openRoomId. The "" default means no config is kept,
     * which the test expects after a room closes.
     */
    private String savedConfig(Object roomId) {
        return activity.getSharedPreferences("douyin_light_broadcast", Context.MODE_PRIVATE)
                .getString("room_config_" + roomId, "");
    }

    /**
     * Each field holds the last value its callback received. A null field means the callback has
     * not come yet, and until polls on exactly that.
     */
    static class ViewCallback implements ILiveViewCallback {
        String pushUrl;
        StartLiveResp result;
        ResumeLiveResp resumed;
        Boolean turnedOff;

        @Override public void onGetPushUrl(String pushUrl) { this.pushUrl = pushUrl; }
        @Override public void onHideClick() { }
        @Override public void onMoreClick(Context context) { }
        @Override public void onCloseClick() { }
        @Override public void onTurnOffResult(Boolean s) { turnedOff = s; }
        @Override public void onResult(StartLiveResp startBroadcastResp) { result = startBroadcastResp; }
        @Override public void onContinueResult(ResumeLiveResp resumeLiveResp) { resumed = resumeLiveResp; }
        @Override public void onEvent(int event) { }
    }

    @Test
    public void theViewCreatesARoomResumesItAndClosesIt() throws Exception {
        ViewCallback first = new ViewCallback();
        LiveViewManager.createBroadcastView(activity, LiveAngle.ANGLE_180, CamType.CAM, first);
        until(() -> first.result != null);
        assertTrue(first.pushUrl.startsWith("rtmp://"));
        // The plugin's broadcast service holds the room's config: the open room id, "cam" for
        // CamType.CAM, and the hide and more switches set to true.
        JSONObject config = LivePluginHelper.getLiveBroadcastService().getConfig();
        assertEquals(first.result.openRoomId, config.getString("open_room_id"));
        assertEquals("cam", config.getString("camtype"));
        assertTrue(config.getBoolean("hide_switch") && config.getBoolean("more_switch"));
        // The saved config is exactly the JSON string that the plugin was given.
        assertEquals(config.toString(), savedConfig(first.result.roomid));

        // a second view goes on with the open room whose config this device kept
        ViewCallback second = new ViewCallback();
        // Although the angle and camera type differ, this view resumes the kept room through
        // onContinueResult and never gets onResult.
        ILiveOuterBroadcastView view = LiveViewManager.createBroadcastView(activity, LiveAngle.STANDARD, CamType.APP, second);
        until(() -> second.resumed != null);
        assertEquals(first.result.roomid, second.resumed.roomid);
        assertNull(second.result);

        // The returned view is the plugin's panel, a ViewGroup that holds the Close button.
        click((View) view, "Close");
        until(() -> second.turnedOff != null);
        assertTrue(second.turnedOff);
        // Closing the room also removes its saved config.
        assertEquals("", savedConfig(first.result.roomid));
        // the room is closed: nothing to go on with
        assertEquals(0L, (long) LiveRequestManager.getInstance().resumeRoom().roomid);
    }

    /**
     * Appends each lifecycle call in order, so the test can compare the whole sequence as one
     * string.
     */
    static class PageCallback implements ILiveRoomCallback {
        final StringBuilder lifecycle = new StringBuilder();
        StartLiveResp result;
        Boolean turnedOff;

        @Override public void onGetPushUrl(String pushUrl) { }
        @Override public View onCreatePushView() { return null; }
        @Override public void onAttach() { lifecycle.append("attach "); }
        @Override public void onCreate() { lifecycle.append("create "); }
        @Override public void onActivityCreated(Bundle savedInstanceState) { }
        @Override public void onHideClick() { }
        @Override public void onMoreClick(Context context) { }
        @Override public void onCloseClick() { lifecycle.append("close "); }
        @Override public void onTurnOffResult(Boolean s) { turnedOff = s; }
        @Override public void onResult(StartLiveResp startBroadcastResp) { result = startBroadcastResp; }
        @Override public void onContinueResult(ResumeLiveResp resumeLiveResp) { }
        @Override public void onStart() { lifecycle.append("start "); }
        @Override public void onResume() { lifecycle.append("resume "); }
        @Override public void onStop() { lifecycle.append("stop "); }
        @Override public void onDestroyView() { lifecycle.append("destroyView "); }
        @Override public void onDetach() { lifecycle.append("detach"); }
    }

    @Test
    public void thePageCreatesARoomAndClosesIt() throws Exception {
        // no open room to go on with
        LiveRequestManager.getInstance().turnOffBroadcast(LiveRequestManager.getInstance().startBroadcast(LiveAngle.STANDARD, CamType.APP).openRoomId);
        PageCallback cb = new PageCallback();
        // The page is added to the activity's content view, which is why the test finds it as the
        // last child of android.R.id.content.
        LiveRoomManager.startBroadcastPage(activity, LiveAngle.ANGLE_360, CamType.APP, cb);
        until(() -> cb.result != null);
        assertEquals(0, cb.result.getStatusCode());
        assertEquals("app", LivePluginHelper.getLiveBroadcastService().getConfig().getString("camtype"));

        ViewGroup content = activity.findViewById(android.R.id.content);
        click(content.getChildAt(content.getChildCount() - 1), "Close");
        until(() -> cb.turnedOff != null);
        assertTrue(cb.turnedOff);
        // Close comes between resume and stop. Turning the room off also takes the page through
        // stop, destroyView and detach.
        assertEquals("attach create start resume close stop destroyView detach", cb.lifecycle.toString());
    }

    @Test
    public void turnOffWithoutRoomSendsNothing() {
        // An empty room id answers null, and nothing is sent.
        assertNull(LiveRequestManager.getInstance().turnOffBroadcast(""));
    }

    @Test
    public void aRequestLogsNoInitError() {
        // The current app log is kept and restored in finally, so later tests use the original.
        // The replacement lambda records only event names, and a resume after init must record
        // none.
        IAppLog appLog = LiveRequestManager.getInstance().getAppLog();
        List<String> events = new ArrayList<>();
        LiveRequestManager.getInstance().setAppLog((event, params) -> events.add(event));
        try {
            LiveRequestManager.getInstance().resumeRoom();
        } finally {
            LiveRequestManager.getInstance().setAppLog(appLog);
        }
        assertEquals(List.of(), events);
    }
}
