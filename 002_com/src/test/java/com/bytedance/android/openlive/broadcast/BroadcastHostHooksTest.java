/*
 * Checks both directions of the host–plugin link. The first test installs three AnsweringDelegate
 * instances as the config's auth, broadcast and interaction delegates, then steers login and
 * broadcast starts by changing what each delegate answers. The second registers a plugin-side
 * provider on the service bus and fetches a host-side IBroadcastLocationView whose calls land in
 * that provider's functions. Each test starts from BroadcastTestSupport.reset().
 */
package com.bytedance.android.openlive.broadcast;

import static com.bytedance.android.openlive.broadcast.BroadcastTestSupport.click;
import static com.bytedance.android.openlive.broadcast.BroadcastTestSupport.config;
import static com.bytedance.android.openlive.broadcast.BroadcastTestSupport.init;
import static com.bytedance.android.openlive.broadcast.BroadcastTestSupport.latestAlert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.bytedance.android.dy.sdk.api.service.DSService;
import com.bytedance.android.dy.sdk.api.service.DSServiceFunction;
import com.bytedance.android.dy.sdk.api.service.DSServiceManager;
import com.bytedance.android.dy.sdk.api.service.DSServiceProvider;
import com.bytedance.android.openlive.broadcast.BroadcastTestSupport.Recorder;
import com.bytedance.android.openlive.broadcast.api.IBroadcastLocationView;
import com.bytedance.android.openlive.broadcast.api.model.CamType;
import com.bytedance.android.openlive.broadcast.api.model.LiveAngle;
import com.bytedance.android.openlive.broadcast.stub.dsapi.BroadcastApiServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job 5: the host's delegates reach the plugin, and plugin objects reach the host. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastHostHooksTest {
    private Activity activity;

    /** A host delegate that answers with what the test sets. */
    static class AnsweringDelegate extends DouyinBroadcastDelegate {
        int calls;
        Integer failCode;
        /**
         * The default answer; set another result type to have handle answer through the
         * two-argument onSuccess instead.
         */
        int resultType = Callback.SUCCESS;

        /**
         * A set failCode wins over resultType, so tests clear it back to null before steering by
         * result type. The calls counter counts refused requests too.
         */
        @Override
        public void handle(Callback callback) {
            calls++;
            if (failCode != null) {
                callback.onFailed(failCode, "host says no");
            } else if (resultType == Callback.SUCCESS) {
                callback.onSuccess();
            } else {
                callback.onSuccess(resultType, "not now");
            }
        }
    }

    @Before
    public void setUp() {
        BroadcastTestSupport.reset();
        activity = BroadcastTestSupport.activity();
    }

    @Test
    public void delegatesDecideLoginAndStart() {
        AnsweringDelegate auth = new AnsweringDelegate();
        AnsweringDelegate broadcast = new AnsweringDelegate();
        AnsweringDelegate interaction = new AnsweringDelegate();
        DouyinBroadcastConfig config = config(new Recorder());
        config.authInfoDelegate = auth;
        config.broadcastDelegate = broadcast;
        config.interactionCommandDelegate = interaction;
        init(config);
        // init fills callbackMap from the delegate fields plus a paramsInit entry, keyed by field
        // name, and for the broadcast delegate the assertSame shows it stores the object itself.
        assertTrue(config.callbackMap.keySet().containsAll(Arrays.asList("paramsInit", "interactionCommandDelegate",
                "broadcastDelegate", "authInfoDelegate")));
        assertSame(broadcast, config.callbackMap.get("broadcastDelegate"));

        // A refusing auth delegate turns login into onFailed with the delegate's own code. The
        // false, true flags sign in without a dialog, so no click is needed.
        auth.failCode = 9;
        Recorder refused = new Recorder();
        DouyinBroadcastApi.login(activity, false, true, refused);
        assertEquals(Collections.singletonList("failed 9"), refused.events);
        auth.failCode = null;
        Recorder login = new Recorder();
        DouyinBroadcastApi.login(activity, false, true, login);
        assertEquals(Collections.singletonList("success"), login.events);
        // Both logins, refused and accepted, went through the auth delegate.
        assertEquals(2, auth.calls);

        DouyinBroadcastBridgeTest.RecordingBridge bridge = new DouyinBroadcastBridgeTest.RecordingBridge();
        broadcast.failCode = 7;
        // The start runs only after the positive dialog button; a failing broadcast delegate then
        // reaches the bridge as onError with its code.
        DouyinBroadcastApi.startBroadcastWithDialog(activity, LiveAngle.STANDARD, CamType.APP, bridge);
        click(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        broadcast.failCode = null;
        // A FAILED result type, answered through onSuccess rather than onFailed, still stops the
        // game start and shows on the bridge as error 0. Switching back to SUCCESS lets the third
        // start create the room.
        interaction.resultType = DouyinBroadcastDelegate.Callback.FAILED;
        DouyinBroadcastApi.startGameBroadcastWithDialog(activity, bridge);
        click(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        interaction.resultType = DouyinBroadcastDelegate.Callback.SUCCESS;
        DouyinBroadcastApi.startGameBroadcastWithDialog(activity, bridge);
        click(latestAlert(), AlertDialog.BUTTON_POSITIVE);

        assertEquals(Arrays.asList("error 7", "error 0", "created"), bridge.events);
        // Across the three starts, the broadcast delegate is consulted twice and the interaction
        // delegate once for each game start.
        assertEquals(2, broadcast.calls);
        assertEquals(2, interaction.calls);
    }

    @Test
    public void pluginLocationViewReachesTheHost() {
        // Sets up the host-side service manager; with no provider registered yet, get returns null
        // rather than a proxy.
        BroadcastApiServiceManager.init();
        assertNull(BroadcastApiServiceManager.get(IBroadcastLocationView.class, "view"));

        // a plugin side that serves a view for the object it is given
        final View view = new View(activity);
        final List<String> released = new ArrayList<>();
        // Registered under the interface's simple name with provider key plugin. toService
        // receives the object passed to get on the host side, here the string view or other.
        DSServiceManager.getProviderInfo("IBroadcastLocationView").register("plugin",
                new DSServiceProvider(PluginView.class, "plugin", "IBroadcastLocationView") {
                    @Override
                    public Object fromService(DSService target) {
                        return null;
                    }

                    @Override
                    public DSService toService(Object obj) {
                        // Each host-side method is answered by the function registered under its
                        // name, so getView and release map to the two functions below.
                        DSService service = new DSService("IBroadcastLocationView");
                        service.register("plugin", "getView", new DSServiceFunction() {
                            @Override
                            public Object onInvoke(Object... args) {
                                // Any other object gets a String instead of a View, which lets the
                                // last assertion see what the host makes of a wrongly typed
                                // answer.
                                return "view".equals(obj) ? view : "no view";
                            }
                        });
                        service.register("plugin", "release", new DSServiceFunction() {
                            @Override
                            public Object onInvoke(Object... args) {
                                released.add(String.valueOf(obj));
                                return null;
                            }
                        });
                        return service;
                    }
                });

        // The host gets a proxy whose getView hands back the very View the plugin created.
        IBroadcastLocationView locationView = BroadcastApiServiceManager.get(IBroadcastLocationView.class, "view");
        assertSame(view, locationView.getView());
        locationView.release();
        assertEquals(Collections.singletonList("view"), released);
        // For other, the plugin answers with a String, and the host-side getView yields null
        // rather than failing on the type.
        assertNull(BroadcastApiServiceManager.get(IBroadcastLocationView.class, "other").getView());
    }

    /** The plugin side's own type. */
    static class PluginView {
    }
}
