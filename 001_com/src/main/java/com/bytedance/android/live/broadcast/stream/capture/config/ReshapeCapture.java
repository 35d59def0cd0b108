package com.bytedance.android.live.broadcast.stream.capture.config;

import android.graphics.PointF;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adds no fields beyond those of CaptureBase, but for the touches it takes: the fingers down on the
 * preview by their ids (each handed to the processor as its point) and the turn of the last
 * two-finger gesture.
 */
public final class ReshapeCapture extends CaptureBase {
    public static ChangeQuickRedirect changeRedirect;

    private final Map<Integer, PointF> touches = new LinkedHashMap<>();
    private float rotation;

    public void onTouchMove(float x, float y) {
        onTouchMoveWithId(x, y, 0);
    }

    public void onTouchMoveWithId(float x, float y, int id) {
        touches.put(id, new PointF(x, y));
        if (processor != null) {
            processor.setPointAt(x, y, id);
        }
    }

    /** Two fingers: both points, and how far the line between them turned (degrees). */
    public void onTouchGesture(float x1, float y1, float x2, float y2, float rotate) {
        onTouchMoveWithId(x1, y1, 0);
        onTouchMoveWithId(x2, y2, 1);
        rotation = rotate;
    }

    public void onTouchUp(float x, float y) {
        onTouchUpWithId(x, y, 0);
    }

    public void onTouchUpWithId(float x, float y, int id) {
        touches.remove(id);
    }

    public void onTouchCancel(float x, float y) {
        touches.clear();
    }

    public Map<Integer, PointF> getTouches() {
        return touches;
    }

    public float getRotation() {
        return rotation;
    }
}
