package com.bytedance.android.dy.sdk.platform;

import android.app.Application;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/*
 * Stand-in for the plugin framework (no registry serves it; see README, "Stubs"). Plugins are not
 * downloaded or read from an APK: "fetching" a plugin installs the plugin stand-in that PLUGINS
 * names for its package, and "loading" it runs that stand-in (a Runnable, which registers the
 * plugin's services) once per process. A plugin's class loader is the loader of its stand-in.
 */
public class ZeusPlatformUtils {
    /**
     * The plugin stand-ins: package name to the class name of the Runnable that loads the plugin.
     */
    public static final Map<String, String> PLUGINS = new ConcurrentHashMap<>();

    static {
        PLUGINS.put("com.zaltatro.broadcast.lite", "com.zaltatro.broadcast.lite.plugin.BroadcastPlugin");
        PLUGINS.put("com.zaltatro.saas.video", "com.bytedance.android.openvideo.plugin.VideoPluginFacade");
        PLUGINS.put("com.zaltatro.ttm.player", "com.zaltatro.ttm.player.PlayerPlugin");
        PLUGINS.put("com.zaltatro.live.lite", "com.bytedance.android.openliveplugin.OuterLiveService");
    }

    public static volatile boolean hasInitZeus = false;
    private static final Map<String, String> customTags = new ConcurrentHashMap<>();
    private static final Set<String> installed = new HashSet<>();
    private static final Map<String, ClassLoader> loaded = new HashMap<>();
    private static final Map<String, List<PluginStateListener>> listeners = new HashMap<>();

    public static void initZeus(Application app) {
        hasInitZeus = true;
    }

    public static void initZeus(Application app, boolean autoFetch, String packageName) {
        initZeus(app);
        if (autoFetch) {
            fetchPlugin(packageName);
        }
    }

    public static void addCustomTag(String key, String value) {
        customTags.put(key, value);
    }

    /**
     * Installs the plugin if a stand-in is known for it; listeners hear STATE_FETCHED or STATE_FAILED.
     */
    public static void fetchPlugin(String packageName) {
        boolean known = packageName != null && PLUGINS.containsKey(packageName);
        synchronized (ZeusPlatformUtils.class) {
            if (known) {
                installed.add(packageName);
            }
        }
        notifyState(packageName, known ? PluginStateListener.STATE_FETCHED : PluginStateListener.STATE_FAILED);
    }

    public static void checkPluginState(String packageName) {
        checkPluginState(packageName, null);
    }

    /**
     * Loads an installed plugin (once); the callback hears the outcome.
     */
    public static void checkPluginState(String packageName, PluginInitCallback callback) {
        String error = load(packageName);
        if (callback != null) {
            if (error == null) {
                callback.onPluginInitSuccess();
            } else {
                callback.onPluginInitFailed(error);
            }
        }
    }

    public static void checkPluginInit(String packageName, PluginInitCallback callback) {
        checkPluginState(packageName, callback);
    }

    /**
     * Installs the plugin from a local file, then loads it as checkPluginState does.
     */
    public static void checkLocalPluginState(String packageName, String pluginPath, PluginInitCallback callback) {
        if (pluginPath == null || !new File(pluginPath).isFile() || !PLUGINS.containsKey(packageName)) {
            notifyState(packageName, PluginStateListener.STATE_FAILED);
            if (callback != null) {
                callback.onPluginInitFailed("no plugin " + packageName + " at " + pluginPath);
            }
            return;
        }
        synchronized (ZeusPlatformUtils.class) {
            installed.add(packageName);
        }
        checkPluginState(packageName, callback);
    }

    /**
     * Null until the plugin is loaded.
     */
    public static synchronized ClassLoader getPluginClassloader(String packageName) {
        return loaded.get(packageName);
    }

    public static synchronized void registerZeusPluginLoadStateListener(String packageName, PluginStateListener listener) {
        List<PluginStateListener> list = listeners.get(packageName);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(packageName, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /**
     * Null when loaded, else why not.
     */
    private static String load(String packageName) {
        String error = null;
        synchronized (ZeusPlatformUtils.class) {
            if (loaded.containsKey(packageName)) {
                return null;
            }
            if (!installed.contains(packageName)) {
                error = "plugin not installed: " + packageName;
            } else {
                try {
                    Class<?> pluginClass = Class.forName(PLUGINS.get(packageName));
                    ((Runnable) pluginClass.getDeclaredConstructor().newInstance()).run();
                    loaded.put(packageName, pluginClass.getClassLoader());
                } catch (Exception | LinkageError e) {
                    error = "plugin load failed: " + packageName + ": " + e;
                }
            }
        }
        notifyState(packageName, error == null ? PluginStateListener.STATE_LOADED : PluginStateListener.STATE_FAILED);
        return error;
    }

    private static void notifyState(String packageName, int state) {
        List<PluginStateListener> list;
        synchronized (ZeusPlatformUtils.class) {
            List<PluginStateListener> registered = listeners.get(packageName);
            list = registered != null ? new ArrayList<>(registered) : new ArrayList<PluginStateListener>();
        }
        for (PluginStateListener listener : list) {
            listener.onPluginStateChanged(packageName, state);
        }
    }
}
