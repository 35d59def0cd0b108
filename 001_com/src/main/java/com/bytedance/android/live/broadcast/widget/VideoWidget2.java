package com.bytedance.android.live.broadcast.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.live.broadcast.stream.capture.CaptureController;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.avframework.effect.IVideoEffectProcessor;

/**
 * The broadcast's watch over the anchor's face in the camera picture (the preview's capturer, which
 * the sticker service keeps): while a sticker is on (VideoWidget2$3 follows them), the engine's face
 * counts come in through VideoWidget2$2, at most one each 100 ms, as message 101. When the face
 * leaves the picture the sticker tip asks the anchor to show it; when it comes back the tip goes.
 */
public class VideoWidget2 extends LiveRecyclableWidget {
    public static ChangeQuickRedirect patchRedirect;
    static final int MSG_FACE_COUNT = 101;

    boolean faceDetectEnabled;
    long lastFaceDetectTime;
    final Handler faceDetectHandler = new Handler(Looper.getMainLooper(), this::handleFaceMessage);
    private final IVideoEffectProcessor.FaceDetectListener faceListener = new VideoWidget2$2(this);
    private final VideoWidget2$3 stickerWatch = new VideoWidget2$3(this);
    private CaptureController capturer;
    /** The last count handed on; -1 before the first one. */
    private int lastFaceCount = -1;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onInit(Object... args) {
    }

    @Override
    public void onLoad(Object... args) {
        capturer = LiveEffectManager.getInstance().getStickerService().getCapturer();
        if (capturer != null) {
            capturer.addFaceListener(faceListener);
        }
        LiveEffectManager.getEffectStore().addToggleListener(stickerWatch);
        stickerWatch.refresh();
    }

    @Override
    public void onUnload() {
        if (capturer != null) {
            capturer.removeFaceListener(faceListener);
        }
        LiveEffectManager.getEffectStore().removeToggleListener(stickerWatch);
        faceDetectHandler.removeCallbacksAndMessages(null);
    }

    /** Turns the watch on or off; a watch turned off forgets the last count. */
    void setFaceDetectEnabled(boolean enabled) {
        faceDetectEnabled = enabled;
        if (!enabled) {
            faceDetectHandler.removeMessages(MSG_FACE_COUNT);
            if (lastFaceCount == 0) {
                dataCenter.put("cmd_sticker_tip", "");
            }
            lastFaceCount = -1;
        }
    }

    private boolean handleFaceMessage(Message message) {
        if (message.what != MSG_FACE_COUNT || !faceDetectEnabled) {
            return false;
        }
        int count = (Integer) message.obj;
        if (count == 0 && lastFaceCount != 0) {
            dataCenter.put("cmd_sticker_tip", context.getString(R.string.ttlive_sticker_no_face));
        } else if (count > 0 && lastFaceCount == 0) {
            dataCenter.put("cmd_sticker_tip", "");
        }
        lastFaceCount = count;
        return true;
    }
}
