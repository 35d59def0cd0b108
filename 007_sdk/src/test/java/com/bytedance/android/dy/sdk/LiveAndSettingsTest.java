/*
 * Checks how the video SDK joins the live plugin and how its settings answer before and after
 * initialize. Each joined test starts the SDK through VideoHost, loads the live plugin, and then
 * calls notifyLiveInitSuccess. That order matters, because the plugin flag reads 0 after
 * initialize until the notify call. After the notify, the live side reaches the SDK through an
 * invoker object and a live-status injection. The before-initialize test uses freshSdk, so that no
 * state from the shared getInstance singleton carries over from earlier tests.
 */
package com.bytedance.android.dy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bytedance.android.dy.sdk.api.feed.IGetMassTokenCallback;
import com.bytedance.android.dy.sdk.api.live.AoLiveInjection;
import com.bytedance.android.dy.sdk.api.live.EEDetectLiveStatusCallback;
import com.bytedance.android.dy.sdk.api.live.EEDetectLiveStatusRequestItem;
import com.bytedance.android.dy.sdk.api.live.EELiveStatus;
import com.bytedance.android.dy.sdk.internal.live.ISmallVideoMethodInvoker;
import com.bytedance.android.dy.sdk.platform.ZeusPlatformUtils;
import com.bytedance.android.dy.sdk.stub.VideoStubActivity;
import com.bytedance.android.openliveplugin.LivePluginHelper;
import com.bytedance.android.openliveplugin.OuterLiveService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Job 7: the video SDK with the live plugin, and its settings.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAndSettingsTest {

    @Test
    public void liveInitSuccessJoinsTheVideoSdkToTheLivePlugin() throws Exception {
        // freshSdk gives this test its own instance, so the flag it reads comes from this
        // initialize alone and not from an earlier test's notify.
        DouYinVideoSDK sdk = new VideoHost().start(VideoHost.freshSdk(), new VideoHost().config().build(), null, null);
        loadLivePlugin();
        // After initialize and before the notify, the flag reads 0. An SDK that was never
        // initialized reads 1, as the last test shows.
        assertEquals(0, sdk.getLivePluginFlag());

        // This call sets the flag to 1 and leaves the SDK's invoker on the live room service.
        sdk.notifyLiveInitSuccess();

        assertEquals(1, sdk.getLivePluginFlag());
        OuterLiveService live = LivePluginHelper.getLiveRoomService();
        // The live room service holds the invoker as a plain object, so the test casts it back to
        // the SDK's interface.
        ISmallVideoMethodInvoker invoker = (ISmallVideoMethodInvoker) live.smallVideoMethodObj;
        assertTrue(invoker.isCanOpenHostProfilePage());
        // The profile request goes through the host. It starts portrait stub 5, and the open id
        // and enter_from travel as extras.
        invoker.openUserProfilePage("open-9", Map.of("enter_from", "live"));
        // Robolectric records started activities instead of running them, and
        // getNextStartedActivity takes the earliest one not yet read.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoStubActivity.Activity_Portrait5.class.getName(), intent.getComponent().getClassName());
        assertEquals("open-9", intent.getStringExtra("open_user_id"));
        assertEquals("live", intent.getStringExtra("enter_from"));
    }

    @Test
    public void thePluginAsksTheLivePluginWhoIsLive() throws Exception {
        DouYinVideoSDK sdk = new VideoHost().start();
        loadLivePlugin();
        sdk.notifyLiveInitSuccess();
        AoLiveInjection live = VideoHost.plugin().liveInjection;
        final List<String> answers = new ArrayList<>();

        // Nothing is cached for open-1 until a detect call has answered.
        assertNull(live.getLiveStatusCache("open-1"));
        // The callback runs before detectLiveStatusAsync returns, because answers is checked right
        // after it with no looper idle. One request for open-1 gives one status whose roomId is 0.
        live.detectLiveStatusAsync(List.of(new EEDetectLiveStatusRequestItem("open-1", "log-1", true)), new EEDetectLiveStatusCallback() {
            @Override
            public void onSuccess(List<EELiveStatus> liveStatusList) {
                for (EELiveStatus status : liveStatusList) {
                    answers.add(status.openId + " " + status.roomId);
                }
            }

            @Override
            public void onFail(String errMsg) {
                answers.add(errMsg);
            }
        });
        assertEquals(List.of("open-1 0"), answers);
        // The detect answer is kept in the cache under its open id.
        assertEquals("open-1", live.getLiveStatusCache("open-1").openId);
        // With a period of -1, the entry cached above is no longer answered.
        live.setLiveStatusCachePeriod(-1L);
        assertNull(live.getLiveStatusCache("open-1"));
    }

    @Test
    public void settingsGoToThePluginAndTheLivePlugin() throws Exception {
        DouYinVideoSDK sdk = new VideoHost().start();
        loadLivePlugin();
        sdk.notifyLiveInitSuccess();

        // One call sets both the SDK's own value and the live room service's needPersonalRecommend
        // field.
        sdk.setNeedPersonalRecommend(false);
        assertFalse(sdk.getNeedPersonalRecommend());
        assertFalse(LivePluginHelper.getLiveRoomService().needPersonalRecommend);
        sdk.setNeedPersonalRecommend(true);
        assertTrue(sdk.getNeedPersonalRecommend());

        // After initialize the device id is non-empty and the same on each call. Before initialize
        // it is "".
        String deviceId = sdk.getDeviceId();
        assertFalse(deviceId.isEmpty());
        assertEquals(deviceId, sdk.getDeviceId());

        final List<String> token = new ArrayList<>();
        // In this setup the token request ends in onFail, and it does so before getMaaSToken
        // returns.
        sdk.getMaaSToken("feed", new IGetMassTokenCallback() {
            @Override
            public void onSuccess(String value) {
                token.add(value);
            }

            @Override
            public void onFail(String errorMsg) {
                token.add("fail");
            }
        });
        assertEquals(List.of("fail"), token);
    }

    @Test
    public void settingsBeforeInitAnswerTheirDefaults() throws Exception {
        // No initialize is run here, so every getter answers its default, and the plugin flag
        // reads 1 rather than 0.
        DouYinVideoSDK sdk = VideoHost.freshSdk();
        assertEquals("", sdk.getDeviceId());
        assertFalse(sdk.getNeedPersonalRecommend());
        assertEquals(1, sdk.getLivePluginFlag());
    }

    /**
     * What the live SDK does when it starts: fetch and load its plugin.
     */
    private static void loadLivePlugin() {
        // The plugin is fetched first and its state checked second. A null class loader afterwards
        // means the plugin did not load, and the notify in the tests would have nothing to join.
        ZeusPlatformUtils.fetchPlugin("com.zaltatro.live.lite");
        ZeusPlatformUtils.checkPluginState("com.zaltatro.live.lite");
        assertNotNull(ZeusPlatformUtils.getPluginClassloader("com.zaltatro.live.lite"));
    }
}
