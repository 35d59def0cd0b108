/*
 * GLSurfaceView that pairs a SurfaceCapture with its own DefaultStreamer sized from two dimension
 * resources. When the capture reports a ready Surface, it starts an AudioEffectDrawThread that
 * draws the current user's first avatar thumbnail URL at the view's size; triggerRender posts a
 * message to that thread and stopRender quits it. Frames go through updateFrame into the streamer,
 * which is started and attached on window attach and detached, stopped and released on window
 * detach. Pause and resume reach GLSurfaceView only once a renderer has been set.
 */
package com.bytedance.android.live.broadcast.widget;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.Surface;

import com.bytedance.android.live.broadcast.api.stream.AudioConfig;
import com.bytedance.android.live.broadcast.api.view.RenderView;
import com.bytedance.android.live.broadcast.channel.AudioEffectDrawThread;
import com.bytedance.android.live.broadcast.handler.StreamEventHandler;
import com.bytedance.android.live.broadcast.handler.StreamLogHandler;
import com.bytedance.android.live.broadcast.handler.StreamMonitorHandler;
import com.bytedance.android.live.broadcast.stream.DefaultStreamer;
import com.bytedance.android.live.broadcast.stream.StreamConfig;
import com.bytedance.android.live.broadcast.stream.capture.CaptureSession;
import com.bytedance.android.live.broadcast.stream.capture.SurfaceCapture;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.chatroom.interact.CrossRoomParams;
import com.bytedance.android.livesdk.chatroom.interact.InteractView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.avframework.livestreamv2.core.Client;
import com.ss.avframework.livestreamv2.core.LiveCore;

import javax.microedition.khronos.egl.EGLContext;

@SuppressWarnings("ConstantConditions")
public final class LiveGLSurfaceView extends GLSurfaceView implements RenderView, CaptureSession,
    SurfaceCapture.SurfaceListener, InteractView, CrossRoomParams {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final AudioConfig streamer;
  /**
   * Its surface listener and callback are both this view, so readiness and frame events from it
   * come back here.
   */
  SurfaceCapture captureController;
  /**
   * Null until onSurfaceReady; triggerRender and stopRender check for that.
   */
  AudioEffectDrawThread renderThread;
  /**
   * Last EGL context passed to updateFrame.
   */
  private EGLContext eglContext;
  /**
   * Set by setRenderer; guards onPause and onResume, which GLSurfaceView cannot handle before a
   * renderer exists.
   */
  private boolean rendererSet;
  /**
   * Stream width and height in pixels; the preview size swaps them, so preview width uses
   * HEIGHT_RES and preview height WIDTH_RES.
   */
  public static final int WIDTH_RES = ResourceUtils.getAppDimensionPixels(2131428461);
  public static final int HEIGHT_RES = ResourceUtils.getAppDimensionPixels(2131428460);

  public LiveGLSurfaceView(Context context) {
    this(context, null);
  }

  private LiveGLSurfaceView(Context context, AttributeSet attrs) {
    super(context, null);
    captureController = new SurfaceCapture(this);
    captureController.surfaceListener = this;
    captureController.setCallback(this);
    // Log level 4 is fixed here, unlike LinkVideoView, and no cache dir or key frame setting is
    // applied.
    this.streamer = new DefaultStreamer(new StreamConfig.Builder(getContext()).setAppName(ResourceUtils.getAppString(2131572412)).setLogHandler(new StreamLogHandler()).setMonitorHandler(new StreamMonitorHandler()).setEventHandler(new StreamEventHandler()).setResolution(WIDTH_RES, HEIGHT_RES).setPreviewWidth(HEIGHT_RES).setPreviewHeight(WIDTH_RES).setLogLevel(4).setHardwareAcceleration(true).build());
  }

  @Override
  public final Client createClient(LiveCore.InteractConfig interactConfig) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{interactConfig}, this, changeQuickRedirect, false, 4630);
    if (result.isSupported) {
      return (Client) result.result;
    }
    return streamer.createClient(interactConfig);
  }

  @Override
  public final void pauseRender() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4625).isSupported) {
      return;
    }
    if (rendererSet) {
      onPause();
    }
  }

  @Override
  public void setRenderer(GLSurfaceView.Renderer renderer) {
    super.setRenderer(renderer);
    rendererSet = true;
  }

  @Override
  public final void resumeRender() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4628).isSupported) {
      return;
    }
    if (rendererSet) {
      onResume();
    }
  }

  @Override
  public final void onSurfaceReady(Surface surface) {
    if (PatchProxy.proxy(new Object[]{surface}, this, changeQuickRedirect, false, 4627).isSupported) {
      return;
    }
    AudioEffectDrawThread.ImageParams params = new AudioEffectDrawThread.ImageParams();
    // Needs a logged-in user with at least one avatar URL; get(0) on an empty list throws.
    params.uri = ServiceManager.getService(UserHostService.class).user().getCurrentUser()
        .getAvatarThumb().getUrls().get(0);
    // Sizes are read at surface-ready time, so a view not yet laid out passes 0 by 0.
    params.height = getHeight();
    params.width = getWidth();
    renderThread = new AudioEffectDrawThread(surface, params);
    renderThread.start();
  }

  @Override
  public final void setOutputFormat(int target) {
    if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 4624).isSupported) {
      return;
    }
    // The format is stored on the capture only after the check; a rejected value throws and leaves
    // the previous format in place.
    SurfaceCapture capture = captureController;
    if (!PatchProxy.proxy(new Object[]{target}, capture, SurfaceCapture.changeQuickRedirect, false, 3977).isSupported) {
      // Only GL_TEXTURE_EXTERNAL_OES and GL_TEXTURE_2D are accepted.
      if (target != 36197 && target != 3553) {
        throw new RuntimeException("format is not support");
      }
      capture.outputFormat = target;
    }
  }

  @Override
  public final void updateFrame(EGLContext context, int w, int h, int oesTextureId, int rotation, long timestamp) {
    if (PatchProxy.proxy(new Object[]{context, w, h, oesTextureId, rotation, timestamp}, this, changeQuickRedirect, false, 4629).isSupported) {
      return;
    }
    if (streamer == null) {
      return;
    }
    if (eglContext != null) {
      // The comparison result is not used; the context is always replaced.
      eglContext.equals(context);
    }
    eglContext = context;
    // Every frame is forwarded, including the first, with rotation and timestamp unchanged.
    this.streamer.updateFrame(context, w, h, oesTextureId, rotation, timestamp);
  }

  @Override
  public final void triggerRender() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4626).isSupported) {
      return;
    }
    AudioEffectDrawThread thread = renderThread;
    if (thread != null) {
      // A null handler drops the trigger silently.
      if (!PatchProxy.proxy(new Object[0], thread, AudioEffectDrawThread.changeQuickRedirect, false, 4046).isSupported
          && thread.handler != null) {
        thread.handler.sendEmptyMessage(234);
      }
    }
  }

  @Override
  public final void stopRender() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4632).isSupported) {
      return;
    }
    if (renderThread != null) {
      // Called only when a draw thread was started.
      renderThread.quitSafely();
    }
  }

  @Override
  public final void onAttachedToWindow() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4623).isSupported) {
      return;
    }
    super.onAttachedToWindow();
    // start precedes onAttach; detach runs the reverse: onDetach, stop, release.
    streamer.start();
    streamer.onAttach();
  }

  @Override
  public final void onDetachedFromWindow() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4631).isSupported) {
      return;
    }
    this.streamer.onDetach();
    this.streamer.stop();
    this.streamer.release();
    // The superclass detach runs last, after the streamer has been released.
    super.onDetachedFromWindow();
  }
}
