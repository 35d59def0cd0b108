package com.bytedance.android.dy.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bytedance.android.dy.sdk.api.InitializeListener;
import com.bytedance.android.dy.sdk.api.SdkInitConfig;
import com.bytedance.android.dy.sdk.internal.awemeopen.IMaterialListener;
import com.bytedance.android.dy.sdk.internal.awemeopen.VideoInitConfig;
import com.bytedance.android.dy.sdk.internal.awemeopen.series.SeriesInitConfig;
import com.bytedance.android.openvideo.plugin.VideoInitCenter;
import com.bytedance.android.openvideo.plugin.VideoPluginFacade;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * What the tests' host does: builds its config, starts the video SDK, and writes down what the SDK
 * calls back.
 */
class VideoHost implements InitializeListener, IMaterialListener {
    final List<String> calls = new ArrayList<>();

    SdkInitConfig.Builder config() {
        Application app = RuntimeEnvironment.getApplication();
        return new SdkInitConfig.Builder(app, "app-1", "Host App", "1.0", 1).initializeListener(this);
    }

    /**
     * Starts the SDK and runs what it posted to the main thread.
     */
    DouYinVideoSDK start(DouYinVideoSDK sdk, SdkInitConfig config, VideoInitConfig video, SeriesInitConfig series) {
        sdk.initialize(config, video, series, this);
        shadowOf(Looper.getMainLooper()).idle();
        return sdk;
    }

    DouYinVideoSDK start() {
        return start(DouYinVideoSDK.getInstance(), config().build(), null, null);
    }

    /**
     * A video SDK as it is before any initialize, for the branches that run before the plugin
     * reports success (getInstance() answers one instance per process).
     */
    static DouYinVideoSDK freshSdk() throws Exception {
        Constructor<DouYinVideoSDK> constructor = DouYinVideoSDK.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    static VideoInitCenter plugin() {
        return (VideoInitCenter) VideoPluginFacade.getOpenEESdkInitCenter();
    }

    @Override
    public void onInitializeSuccess() {
        calls.add("init success");
    }

    @Override
    public void onInitializeFail(int errCode) {
        calls.add("init fail " + errCode);
    }

    @Override
    public void onMaterialGetSuccess() {
        calls.add("materials");
    }

    @Override
    public void onMaterialGetFail(String errString) {
        calls.add("materials fail " + errString);
    }
}
