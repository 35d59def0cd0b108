/*
 * Forwards face-detect results from the video effect processor to VideoWidget2's faceDetectHandler
 * as message 101. A result is dropped while faceDetectEnabled is false or within 100 ms of the
 * last forwarded one. Each forwarded result replaces any 101 message still queued, so the handler
 * sees only the latest.
 */
package com.bytedance.android.live.broadcast.widget;

import android.os.Message;

import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.avframework.effect.IVideoEffectProcessor;

import java.util.Map;

public final class VideoWidget2$2 implements IVideoEffectProcessor.FaceDetectListener {
    public static ChangeQuickRedirect patchRedirect;
    final VideoWidget2 videoWidget;

    VideoWidget2$2(VideoWidget2 videoWidget) {
        this.videoWidget = videoWidget;
    }

    @Override
    public final void onFaceDetectResultCallback(int i) {
        // Results are forwarded at most once every 100 ms
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, 5354).isSupported && this.videoWidget.faceDetectEnabled && System.currentTimeMillis() - this.videoWidget.lastFaceDetectTime > 100) {
            int result = i;
            // Only a zero result is remapped. The check looks in the effect store's sticker map
            // for a non-empty entry under the livegame key.
            if (i == 0) {
                VideoWidget2 videoWidget2 = this.videoWidget;
                boolean hasLiveGame = false;
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], videoWidget2, VideoWidget2.patchRedirect, false, 5423);
                if (proxyResult.isSupported) {
                    hasLiveGame = ((Boolean) proxyResult.result).booleanValue();
                } else {
                    Map stickerMap = LiveEffectManager.getEffectStore().getStickerMap();
                    // The entry is cast to a Map, so a livegame key that maps to an empty map
                    // counts as no game.
                    if (stickerMap.containsKey("livegame") && ((Map) stickerMap.get("livegame")).size() > 0) {
                        hasLiveGame = true;
                    }
                }
                // A zero result is reported as 1 while a "livegame" effect is applied
                if (hasLiveGame) {
                    result = 1;
                }
            }
            // The timestamp is updated only for results that pass the gate. For example, after a
            // result forwarded at 0 ms, a call at 50 ms is dropped and one at 120 ms is forwarded.
            this.videoWidget.lastFaceDetectTime = System.currentTimeMillis();
            // Removing any queued 101 message before sending keeps at most one face result waiting
            // in the handler.
            this.videoWidget.faceDetectHandler.removeMessages(101);
            Message message = Message.obtain();
            message.what = 101;
            message.obj = Integer.valueOf(result);
            this.videoWidget.faceDetectHandler.sendMessage(message);
        }
    }
}
