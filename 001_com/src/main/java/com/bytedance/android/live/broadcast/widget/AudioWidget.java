/*
 * A capture widget that also keeps the latest Surface handed to it. It drives
 * AudioAnimationUpdater with a repeating animator running from 0 to 4 each second. onCreate builds
 * and starts the animator, onPause ends it, onResume starts it again, and onDestroy removes its
 * update listeners. The animator exists only after onCreate, so the other three lifecycle methods
 * depend on that call coming first.
 */
package com.bytedance.android.live.broadcast.widget;

import android.animation.ValueAnimator;
import android.view.Surface;

import com.bytedance.android.live.broadcast.api.stream.AudioConfig;
import com.bytedance.android.live.broadcast.stream.capture.CaptureSession;
import com.bytedance.android.live.broadcast.stream.capture.SurfaceListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AudioWidget extends CaptureWidget implements SurfaceListener {
    public static ChangeQuickRedirect changeRedirect3;
    Surface surface;
    private ValueAnimator animator;

    public AudioWidget(CaptureSession capture, AudioConfig captureConfig) {
        super(capture, captureConfig);
    }

    /**
     * 一旦获取到surface,就放入记录值中
     */
    @Override
    public final void onSurfaceReady(Surface surface) {
        // Each call overwrites the previous Surface.
        this.surface = surface;
    }

    /**
     * 创建控件
     */
    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect3, false, 4326).isSupported) {
            return;
        }
        super.onCreate();
        animator = ValueAnimator.ofInt(0, 4).setDuration(1000L);
        // Repeat mode 2 is ValueAnimator.REVERSE and count -1 is INFINITE, so the value climbs 0
        // to 4, falls back to 0, and loops until stopped.
        this.animator.setRepeatMode(2);
        this.animator.setRepeatCount(-1);
        this.animator.addUpdateListener(new AudioAnimationUpdater(this));
        this.animator.start();
    }

    /**
     * 释放控件
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect3, false, 4327).isSupported) {
            return;
        }
        super.onDestroy();
        // Removing the listeners stops further updates to the AudioAnimationUpdater that was given
        // this widget.
        this.animator.removeAllUpdateListeners();
    }

    /**
     * 暂停状态.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect3, false, 4328).isSupported) {
            return;
        }
        super.onPause();
        // end() stops the endless loop so that no updates run while paused.
        this.animator.end();
    }

    /**
     * 恢复状态
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect3, false, 4325).isSupported) {
            return;
        }
        super.onResume();
        // start() begins a fresh run from 0.
        this.animator.start();
    }
}
