/*
 * Runs the SDK initialization one attempt at a time. init validates the config and sets up the
 * tools and the plugin platform, then checks the broadcast plugin, either by fetching it over the
 * network or by loading it from a local path. PluginInitCallbackImpl receives the plugin result,
 * moves work to a background thread and calls the broadcast API's init, whose progress returns
 * through ParamsInitCallback. The static isLoading and isReady flags are shared by all stages, and
 * every outcome passes through onSuccess, onUpdate or onFailed, which deliver it to the caller's
 * callback on the main thread.
 */
package com.bytedance.android.openlive.broadcast.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.bytedance.android.dy.sdk.api.DSTools;
import com.bytedance.android.dy.sdk.api.log.DYLogger;
import com.bytedance.android.dy.sdk.platform.PluginInitCallback;
import com.bytedance.android.dy.sdk.platform.ZeusPlatformUtils;
import com.bytedance.android.openlive.broadcast.BroadcastLoadingDialog;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastCallback;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastConfig;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastParams;
import com.bytedance.android.openlive.broadcast.stub.dsapi.BroadcastApiServiceManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DouyinBroadcastInit {
    public static final String BROADCAST_PLUGIN_PACKAGE_NAME = "com.zaltatro.broadcast.lite";

    /**
     * Set true while an initialization is in flight and cleared by onSuccess or onFailed; it
     * blocks overlapping init calls and decides whether progress updates are delivered.
     */
    private static boolean isLoading = false;
    /**
     * Set only by onSuccess and never cleared in this class, so a later failed init leaves it
     * true.
     */
    private static boolean isReady = false;

    public static void init(@NonNull DouyinBroadcastConfig config) {
        // A missing application or an empty appId is rejected with failure code 0 before any
        // plugin work starts.
        if (config.application == null || config.params.appId == null || config.params.appId.isEmpty()) {
            onFailed(config, 0, "application or appId is null");
            return;
        }
        // Debug logging and DSTools setup run before the loading check, so they also take effect
        // for a call that is then ignored.
        if (config.params.isDebug) {
            DYLogger.openDebugMode();
        }
        DSTools.init(config.application);
        // A second call while loading returns with no callback at all, so its config's
        // sdkInitCallback never hears back. isReady is not checked, so a call made after success
        // starts over.
        if (isLoading) {
            //正在初始化
            return;
        }
        isLoading = true;
        BroadcastApiServiceManager.init();
        DouyinBroadcastParams params = config.params;
        //add custom tag
        ZeusPlatformUtils.addCustomTag("host_version_name", String.valueOf(1314));
        ZeusPlatformUtils.addCustomTag("host_version_code", String.valueOf(1314));

        boolean autoFetchPlugin = params.autoFetchPlugin;
        // Zeus setup is guarded by hasInitZeus; once it has run, later calls only request a plugin
        // fetch, and only when autoFetchPlugin is set.
        if (!ZeusPlatformUtils.hasInitZeus) {
            ZeusPlatformUtils.initZeus(config.application, autoFetchPlugin, BROADCAST_PLUGIN_PACKAGE_NAME);
        } else if (autoFetchPlugin) {
            ZeusPlatformUtils.fetchPlugin(BROADCAST_PLUGIN_PACKAGE_NAME);
        }

        PluginInitCallback pluginInitCallback = new PluginInitCallbackImpl(config);

        // With autoFetchPlugin the plugin state is checked only when an active network is
        // connected, otherwise the init fails with code 1; without it, the plugin is loaded from
        // params.pluginPath.
        if (autoFetchPlugin) {
            // A null ConnectivityManager is treated the same as having no network.
            ConnectivityManager connectivityManager = (ConnectivityManager) config.application.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            boolean available = network != null && network.isConnected();
            if (available) {
                onUpdate(config, 1000, "on plugin fetch..");
                ZeusPlatformUtils.checkPluginState(BROADCAST_PLUGIN_PACKAGE_NAME, pluginInitCallback);
            } else {
                onFailed(config, 1, "autoFetchPlugin:false");
            }
        } else {
            onUpdate(config, 1000, "on plugin load..");
            ZeusPlatformUtils.checkLocalPluginState(BROADCAST_PLUGIN_PACKAGE_NAME, params.pluginPath, pluginInitCallback);
        }
    }

    public static boolean isLoading() {
        return isLoading;
    }

    public static boolean isReady() {
        return isReady;
    }

    /**
     * Ends the in-flight attempt, marks the SDK ready, and notifies the loading dialog before the
     * caller.
     */
    private static void onSuccess(@NonNull DouyinBroadcastConfig config) {
        isLoading = false;
        isReady = true;
        BroadcastLoadingDialog.onInitializeSuccess();
        DouyinBroadcastCallback sdkInitCallback = config.sdkInitCallback;
        if (sdkInitCallback != null) {
            new CallbackRunnable(sdkInitCallback, CallbackRunnable.SUCCESS, 0, null).execute();
        }
    }

    private static void onUpdate(@NonNull DouyinBroadcastConfig config, int code, String msg) {
        DouyinBroadcastCallback sdkInitCallback = config.sdkInitCallback;
        if (sdkInitCallback != null) {
            new CallbackRunnable(sdkInitCallback, CallbackRunnable.UPDATE, code, msg).execute();
        }
    }

    /**
     * Clears isLoading but not isReady, notifies the loading dialog, then reports the code and
     * message.
     */
    private static void onFailed(@NonNull DouyinBroadcastConfig config, int code, String msg) {
        isLoading = false;
        BroadcastLoadingDialog.onInitializeFail();
        DouyinBroadcastCallback sdkInitCallback = config.sdkInitCallback;
        if (sdkInitCallback != null) {
            new CallbackRunnable(sdkInitCallback, CallbackRunnable.FAILED, code, msg).execute();
        }
    }


    /**
     * Wraps one delivery so that it reaches the callback on the main thread.
     */
    private static class CallbackRunnable implements Runnable {
        public static final int SUCCESS = 0;
        public static final int FAILED = 1;
        public static final int UPDATE = 2;

        private final int type;
        private final int code;
        private final String message;
        @NonNull
        private final DouyinBroadcastCallback callback;

        public CallbackRunnable(@NonNull DouyinBroadcastCallback callback, int type, int code, String message) {
            this.callback = callback;
            this.type = type;
            this.code = code;
            this.message = message;
        }

        /**
         * Runs inline when already on the main looper; otherwise it posts itself to the main
         * handler.
         */
        public void execute() {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                run();
            } else {
                DSTools.getMainHandler().post(this);
            }
        }

        @Override
        public void run() {
            if (type == SUCCESS) {
                callback.onSuccess();
            } else if (type == FAILED) {
                callback.onFailed(code, message);
            } else if (isLoading) { //UPDATE
                callback.onUpdate(code, message);
            }
        }
    }

    /**
     * Receives the plugin platform's result. On success it hands run() to the executor, so the API
     * init, which is marked for a worker thread, stays off the caller's thread.
     */
    private static class PluginInitCallbackImpl implements PluginInitCallback, Runnable {
        /**
         * Static, so every init attempt shares one background thread and their run() calls execute
         * one after another.
         */
        private static final ScheduledExecutorService sExecutor = Executors.newSingleThreadScheduledExecutor(new DefaultThreadFactory());
        private final DouyinBroadcastConfig config;
        /**
         * Plugin-stage progress is reported with code 1000. A plugin init failure uses 1003, and a
         * missing API uses 1004.
         */
        private final int codeOffset = 1000;

        private PluginInitCallbackImpl(DouyinBroadcastConfig config) {
            this.config = config;
        }

        @Override
        public void onPluginInitSuccess() {
            onUpdate(config, codeOffset, "on plugin init finished");
            sExecutor.execute(this);
        }

        @Override
        public void run() {
            onUpdate(config, codeOffset, "start init params");
            IBroadcastApi broadcastApi = BroadcastApiServiceManager.getBroadcastApi();
            if (broadcastApi != null) {
                // The ParamsInitCallback is handed to config.prepare before the API's init is
                // called with the params and callbackMap.
                config.prepare(new ParamsInitCallback(config));
                broadcastApi.init(config.params, config.callbackMap);
            } else {
                onFailed(config, 1004, "IBroadcastApi");
            }
        }

        @Override
        public void onPluginInitFailed(String errMsg) {
            onFailed(config, 1003, errMsg);
        }

        /**
         * Creates the executor's threads inside their own thread group.
         */
        private static class DefaultThreadFactory implements ThreadFactory {

            private final ThreadGroup group;
            private final AtomicInteger threadNumber = new AtomicInteger(1);

            DefaultThreadFactory() {
                group = new ThreadGroup("tob_douyin_broadcast_group");
            }

            @Override
            public Thread newThread(Runnable task) {

                // Thread names get a counter suffix that starts at 1, and a stack size of 0 leaves
                // the size to the platform default.
                Thread thread = new Thread(group, task, "tob_douyin_broadcast_thread_init" + threadNumber.getAndIncrement(), 0L);

                // Threads are forced to be non-daemon with maximum priority, whatever settings
                // they inherit from the creating thread.
                if (thread.isDaemon()) {
                    thread.setDaemon(false);
                }

                if (thread.getPriority() != Thread.MAX_PRIORITY) {
                    thread.setPriority(Thread.MAX_PRIORITY);
                }

                return thread;
            }
        }

    }

    /**
     * Relays the API init stage's results to the shared outcome methods, adding 2000 to each code
     * so it stays distinct from plugin-stage codes; for example, onFailed(5, msg) from the API
     * reaches the caller as 2005.
     */
    private static class ParamsInitCallback extends DouyinBroadcastCallback {
        private final DouyinBroadcastConfig config;
        private final int codeOffset = 2000;

        private ParamsInitCallback(@NonNull DouyinBroadcastConfig config) {
            this.config = config;
        }

        @Override
        public void onSuccess() {
            DouyinBroadcastInit.onSuccess(config);
        }

        @Override
        public void onUpdate(int code, String msg) {
            DouyinBroadcastInit.onUpdate(config, codeOffset + code, msg);
        }

        @Override
        public void onFailed(int code, String msg) {
            DouyinBroadcastInit.onFailed(config, codeOffset + code, msg);
        }

    }

}
