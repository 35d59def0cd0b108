/*
 * A capture widget whose layout holds two SurfaceViews. onCreate looks both up, places the overlay
 * view in the media-overlay layer and hides the back view. It also keeps the CaptureSession passed
 * to its constructor.
 */
package com.bytedance.android.live.broadcast.widget;

import android.view.SurfaceView;
import android.view.View;

import com.bytedance.android.live.broadcast.api.stream.AudioConfig;
import com.bytedance.android.live.broadcast.stream.capture.CaptureSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 带有SurfaceView的Widget
 */
public class CaptureWidget2 extends AbsCaptureWidget {
    public static ChangeQuickRedirect changeRedirect4;
    SurfaceView overlayView;
    public SurfaceView backView;
    CaptureSession capture;

    CaptureWidget2(CaptureSession capture, AudioConfig captureConfig) {
        super(captureConfig);
        this.capture = capture;
    }

    /**
     * 获取布局
     */
    @Override
    public int getLayoutId() {
        return 2131693746;
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect4, false, 4341).isSupported) {
            return;
        }
        super.onCreate();
        this.overlayView = (SurfaceView) this.contentView.findViewById(2131172885);
        this.backView = (SurfaceView) this.contentView.findViewById(2131168600);
        // Android applies setZOrderMediaOverlay only if it is called before the view's window is
        // attached. It puts this surface above other SurfaceViews in the window, such as backView,
        // while keeping it below the window itself.
        this.overlayView.setZOrderMediaOverlay(true);
        // GONE also removes backView from layout, so it takes up no space.
        this.backView.setVisibility(View.GONE);
    }
}
