package com.bytedance.android.live.broadcast.sticker;

import android.view.MotionEvent;

import com.bytedance.android.live.broadcast.BroadcastConfig;
import com.bytedance.android.live.broadcast.api.sticker.TouchListener;
import com.bytedance.android.live.broadcast.stream.capture.CaptureController;
import com.bytedance.android.live.effect.api.EffectConfig;
import com.bytedance.android.live.effect.api.EffectEventReporter;

/**
 * The stickers of the start-live preview's camera (LiveEffectManager.getStickerService): the
 * capturer they go onto, bound once capture has started, and the broadcast side's parts of the
 * effect module, each made by its factory when first asked: the host's beauty values
 * (BeautyValueService), the event reporter, the config and the touch effect. The preview's touches
 * (its touch listener) reach the touch effect once the camera runs.
 */
public class StickerEffectService implements TouchListener {
    private CaptureController capturer;
    private EffectConfig beautyValues;
    private EffectEventReporter eventReporter;
    private BroadcastConfig config;
    private TouchEffectWrapper touchHandler;
    private int offsetX;
    private int offsetY;

    public void bindCapturer(CaptureController capturer) {
        this.capturer = capturer;
        getTouchHandler().enabled = capturer != null;
    }

    public CaptureController getCapturer() {
        return capturer;
    }

    public EffectConfig getBeautyValues() {
        if (beautyValues == null) {
            beautyValues = BeautyValueServiceFactory.INSTANCE.invoke();
        }
        return beautyValues;
    }

    public EffectEventReporter getEventReporter() {
        if (eventReporter == null) {
            eventReporter = EffectCallbackFactory.INSTANCE.invoke();
        }
        return eventReporter;
    }

    public BroadcastConfig getConfig() {
        if (config == null) {
            config = ConfigProviderFactory.INSTANCE.invoke();
        }
        return config;
    }

    public TouchEffectWrapper getTouchHandler() {
        if (touchHandler == null) {
            touchHandler = new TouchEffectWrapper(TouchEffectFactory.INSTANCE.invoke());
        }
        return touchHandler;
    }

    @Override
    public boolean isTouchEnabled() {
        return getTouchHandler().enabled;
    }

    /**
     * One finger's moves and lift, each further finger's by its id, two fingers moving as a
     * gesture, with the preview's offset taken off.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled()) {
            return false;
        }
        TouchEffectWrapper handler = getTouchHandler();
        int index = event.getActionIndex();
        float x = event.getX(index) - offsetX;
        float y = event.getY(index) - offsetY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handler.onTouchMove(x, y);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                handler.onTouchMoveWithId(x, y, event.getPointerId(index));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float x2 = event.getX(1) - offsetX;
                    float y2 = event.getY(1) - offsetY;
                    float x1 = event.getX(0) - offsetX;
                    float y1 = event.getY(0) - offsetY;
                    handler.onTouchGesture(x1, y1, x2, y2, (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1)));
                } else {
                    handler.onTouchMove(x, y);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                handler.onTouchUpWithId(x, y, event.getPointerId(index));
                return true;
            case MotionEvent.ACTION_UP:
                handler.onTouchUp(x, y);
                return true;
            case MotionEvent.ACTION_CANCEL:
                handler.onTouchCancel(x, y);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onOffsetChanged(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
