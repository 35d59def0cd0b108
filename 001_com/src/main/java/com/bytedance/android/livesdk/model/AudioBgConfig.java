package com.bytedance.android.livesdk.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The backgrounds the settings give audio rooms: each anchor keeps one of them (picked by the
 * anchor's id), so their room looks the same on every screen.
 */
public class AudioBgConfig {
    @SerializedName("bg_images")
    public List<ImageModel> bgImages = new ArrayList<>();

    /** The anchor's background; none when the settings give none. */
    public static ImageModel getBgImage(AudioBgConfig config, long anchorId) {
        if (config == null || config.bgImages == null || config.bgImages.isEmpty()) {
            return null;
        }
        int index = (int) Math.floorMod(anchorId, (long) config.bgImages.size());
        return config.bgImages.get(index);
    }
}
