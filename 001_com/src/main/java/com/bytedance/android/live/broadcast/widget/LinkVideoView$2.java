package com.bytedance.android.live.broadcast.widget;

/**
 * The link view's effect listener: the effects are drawn by the engine's capture, a stand-in (see
 * stubs/), so a change has nothing to redraw here beyond the next frame.
 */
final class LinkVideoView$2 implements EffectListener {
    private final LinkVideoView view;

    LinkVideoView$2(LinkVideoView view) {
        this.view = view;
    }

    @Override
    public void onEffectApplied(String effectName, String effectPath, float resourceId, float resourceType,
            float resourceSubtype, boolean isEnabled) {
        view.triggerRender();
    }

    @Override
    public void onParamChanged(String paramName, float paramValue, boolean isEnabled) {
        view.triggerRender();
    }

    @Override
    public void onReset() {
        view.triggerRender();
    }
}
