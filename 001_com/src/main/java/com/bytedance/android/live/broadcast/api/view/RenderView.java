package com.bytedance.android.live.broadcast.api.view;

/**
 * A view that draws the anchor's picture: its drawing pauses and resumes with the screen, is
 * triggered (an audio room's avatar animation plays once) and stops when the view goes.
 */
public interface RenderView {
    void pauseRender();

    void resumeRender();

    void triggerRender();

    void stopRender();
}
