package com.bytedance.android.live.broadcast.config;

import java.util.HashMap;

/**
 * The preview stream's extra parameters (StreamConfig.Builder.setExtra), handed to the engine as
 * they are.
 */
public class ExtraConfig extends HashMap<String, String> {
}
