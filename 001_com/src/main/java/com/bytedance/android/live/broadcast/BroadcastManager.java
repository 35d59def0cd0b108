package com.bytedance.android.live.broadcast;

import com.bytedance.android.live.core.utils.ResUtil;

import java.io.File;

/**
 * The broadcast module's set-up that the start-live preview runs before its camera (init): the
 * folder of the effect resources under the app's files, which the effect manager is handed
 * (getEffectConfig).
 */
public class BroadcastManager {
    private static final BroadcastManager INSTANCE = new BroadcastManager();

    private String effectDir;

    public static BroadcastManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        if (effectDir == null) {
            File dir = new File(ResUtil.getContext().getFilesDir(), "ttlive_effect_resource");
            dir.mkdirs();
            effectDir = dir.getAbsolutePath();
        }
    }

    /** The effect resources' folder, null before init. */
    public String getEffectConfig() {
        return effectDir;
    }
}
