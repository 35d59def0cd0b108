package com.bytedance.android.live.effect;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.example.host.HostEffectService;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import localserver.OpenPlatformServer;

/**
 * The anchor's screen with the host's effect service, asking the local effect server; its panels
 * publish the effects a test adds.
 */
public final class EffectPanelFixture {
    public final OpenPlatformServer server = OpenPlatformServer.start();
    public final FragmentActivity activity;

    public EffectPanelFixture() {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveEffectManager.getInstance().setEffectService(new HostEffectService(activity, server.getBaseUrl()));
        LiveEffectManager.getEffectStore().reset();
    }

    /** Runs the main thread until the condition holds (the effect server answers on a thread of its own). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
