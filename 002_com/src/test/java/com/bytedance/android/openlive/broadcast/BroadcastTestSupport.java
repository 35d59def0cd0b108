/*
 * Gives the broadcast tests one way to wipe the SDK's static state, build a minimal config, run
 * init to completion and drive dialogs. init, initReady and await tie the asynchronous SDK start
 * to the test thread by polling the Recorder while idling the main looper. latestAlert and click
 * let tests press AlertDialog buttons and then run what the press posted.
 */
package com.bytedance.android.openlive.broadcast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;

import com.bytedance.android.dy.sdk.api.service.DSServiceManager;
import com.bytedance.android.dy.sdk.platform.ZeusPlatformUtils;
import com.bytedance.android.openlive.broadcast.api.DouyinBroadcastInit;
import com.bytedance.android.openlive.broadcast.stub.dsapi.BroadcastApiServiceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Shared by the broadcast tests: the SDK, the framework and the service bus keep their state in
 * statics, which outlive a test in Robolectric's sandbox, so each test starts from a cleared state.
 */
class BroadcastTestSupport {
    /**
     * Captured once when the class loads, so reset can put the plugin's PLUGINS entry back to this
     * value after a test has changed or removed it.
     */
    static final String PLUGIN = DouyinBroadcastApi.BROADCAST_PLUGIN_PACKAGE_NAME;
    static final String PLUGIN_LOADER = ZeusPlatformUtils.PLUGINS.get(PLUGIN);

    /**
     * Private flags are written by reflection and the platform's maps and lists are emptied in
     * place; hasInitZeus is written directly because it is reachable from here.
     */
    static void reset() {
        setStatic(DouyinBroadcastInit.class, "isLoading", false);
        setStatic(DouyinBroadcastInit.class, "isReady", false);
        setStatic(BroadcastApiServiceManager.class, "hasInit", false);
        setStatic(BroadcastLoadingDialog.class, "loadingDialogRef", null);
        clearStatic(DSServiceManager.class, "providerMap");
        clearStatic(DSServiceManager.class, "serviceNameMap");
        ZeusPlatformUtils.hasInitZeus = false;
        clearStatic(ZeusPlatformUtils.class, "installed");
        clearStatic(ZeusPlatformUtils.class, "loaded");
        clearStatic(ZeusPlatformUtils.class, "listeners");
        ZeusPlatformUtils.PLUGINS.put(PLUGIN, PLUGIN_LOADER);
    }

    /** Records what the SDK tells a host callback, in order. */
    static class Recorder extends DouyinBroadcastCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onSuccess() {
            events.add("success");
        }

        @Override
        public void onUpdate(int code, String msg) {
            events.add("update " + code);
        }

        @Override
        public void onFailed(int code, String msg) {
            events.add("failed " + code);
        }

        /**
         * True once there is a final event, meaning the last entry is success or failed rather
         * than an update. For example, [update 1] is not done, but [update 1, success] is.
         */
        boolean done() {
            return !events.isEmpty() && !events.get(events.size() - 1).startsWith("update");
        }
    }

    /**
     * Sets just the application, app id, name and init callback. Tests change other params, such
     * as autoFetchPlugin, before passing the config to init.
     */
    static DouyinBroadcastConfig config(Recorder recorder) {
        DouyinBroadcastConfig config = new DouyinBroadcastConfig();
        config.application = RuntimeEnvironment.getApplication();
        config.params.appId = "app-1";
        config.params.appName = "Test host";
        config.sdkInitCallback = recorder;
        return config;
    }

    /** Starts the SDK and waits until its callback has its answer. */
    static Recorder init(DouyinBroadcastConfig config) {
        // Requires a config whose sdkInitCallback is a Recorder, as config() builds; any other
        // callback fails this cast.
        Recorder recorder = (Recorder) config.sdkInitCallback;
        DouyinBroadcastApi.init(config);
        await(recorder::done);
        return recorder;
    }

    /**
     * Callers use this where the plugin must be loaded before the test proper, as in the sign-in
     * and broadcast tests.
     */
    static Recorder initReady() {
        Recorder recorder = new Recorder();
        init(config(recorder));
        return recorder;
    }

    /** Runs the main looper until the condition holds (init runs on the SDK's own thread). */
    static void await(BooleanSupplier condition) {
        // Allows five seconds of wall time, checked between five-millisecond sleeps, before
        // failing with timed out.
        long end = System.currentTimeMillis() + 5000;
        // Idling before the first check lets callbacks that are already posted run, so a condition
        // met at once passes without sleeping.
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    static Activity activity() {
        // setup() takes the activity through create, start and resume so it can host dialogs.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static AlertDialog latestAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown or the latest one is not an AlertDialog; click then throws
        // on that null.
        return dialog instanceof AlertDialog ? (AlertDialog) dialog : null;
    }

    static void click(AlertDialog dialog, int button) {
        // Idling afterwards runs whatever the button's handler posted to the main thread before
        // the caller checks results.
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void setStatic(Class<?> cls, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            // setAccessible lets private static fields be written; a boolean field takes the boxed
            // false by unboxing.
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as a field that no longer exists, surface as test
            // failures.
            throw new AssertionError(e);
        }
    }

    private static void clearStatic(Class<?> cls, String name) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            Object value = field.get(null);
            // The held Map or Collection is cleared instead of replaced, so code already holding
            // it sees it empty. A field of any other type fails the Collection cast, and a null
            // one throws NullPointerException; neither is wrapped as AssertionError.
            if (value instanceof Map) {
                ((Map<?, ?>) value).clear();
            } else {
                ((Collection<?>) value).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
