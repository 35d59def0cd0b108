package com.bytedance.android.live.liveinteract.api.stream;

import android.text.TextUtils;

import com.bytedance.android.live.GsonProvider;
import com.bytedance.android.live.liveinteract.api.data.sei.InteractSeiData;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads the link-mic layout out of a played stream's SEI ({@code canvas}, {@code grids}) and tells
 * its listener each time the layout changes; an SEI without a layout, or not JSON, is passed over.
 */
public class StreamMixHelper {
    private final Listener listener;
    private String lastLayout;

    public StreamMixHelper(Listener listener) {
        this.listener = listener;
    }

    public void handleSei(String sei) {
        if (TextUtils.isEmpty(sei)) {
            return;
        }
        JsonObject json;
        try {
            json = JsonParser.parseString(sei).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        if (!json.has("grids")) {
            return;
        }
        String layout = String.valueOf(json.get("canvas")) + json.get("grids");
        if (layout.equals(lastLayout)) {
            return;
        }
        lastLayout = layout;
        listener.onInteractLayoutChanged(GsonProvider.getPlainGson().fromJson(json, InteractSeiData.class));
    }

    public interface Listener {
        void onInteractLayoutChanged(InteractSeiData seiData);
    }
}
