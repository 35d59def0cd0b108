package com.bytedance.android.live.broadcast.api.view;

/**
 * A view that shows its own camera's picture (a link-mic guest's): a render view whose capture
 * can be stopped apart from its drawing.
 */
public interface CaptureView extends RenderView {
    void stopCapture();

    /** What the view captures for: type 0 is the anchor's own picture. */
    class Params {
        public int type;

        public Params(int type) {
            this.type = type;
        }
    }
}
