package com.bytedance.android.live.broadcast.widget;

/**
 * What a link view is told as the anchor's effects change (LinkVideoView.effectListener).
 */
public interface EffectListener extends com.bytedance.android.live.effect.api.EffectListener {
}
