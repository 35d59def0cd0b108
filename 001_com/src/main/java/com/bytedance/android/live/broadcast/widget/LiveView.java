/*
 * Plain View that forwards frames and interaction clients to a streamer supplied by its creator,
 * implementing the same render and capture interfaces as LiveGLSurfaceView without drawing
 * anything itself. Only createClient and updateFrame do work; the render lifecycle, surface
 * readiness and output format calls are empty, and the view itself never starts, stops or releases
 * the streamer.
 */
package com.bytedance.android.live.broadcast.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;

import com.bytedance.android.live.broadcast.api.stream.AudioConfig;
import com.bytedance.android.live.broadcast.api.view.RenderView;
import com.bytedance.android.live.broadcast.stream.capture.CaptureSession;
import com.bytedance.android.live.broadcast.stream.capture.SurfaceCapture;
import com.bytedance.android.livesdk.chatroom.interact.CrossRoomParams;
import com.bytedance.android.livesdk.chatroom.interact.InteractView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.avframework.livestreamv2.core.Client;
import com.ss.avframework.livestreamv2.core.LiveCore;

import javax.microedition.khronos.egl.EGLContext;

@SuppressWarnings("ConstantConditions")
public final class LiveView extends View implements RenderView, CaptureSession,
    SurfaceCapture.SurfaceListener, InteractView, CrossRoomParams {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Supplied by the caller and may be null; updateFrame then drops frames, while createClient
   * would throw a NullPointerException.
   */
  private final AudioConfig streamer;
  private EGLContext eglContext;

  public LiveView(AudioConfig streamer, Context context) {
    this(streamer, context, null);
  }

  /**
   * attrs is not passed on; the view is always built with a null attribute set.
   */
  private LiveView(AudioConfig streamer, Context context, AttributeSet attrs) {
    super(context, null);
    this.streamer = streamer;
  }

  @Override
  public final Client createClient(LiveCore.InteractConfig interactConfig) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{interactConfig}, this, changeQuickRedirect, false, 4634);
    if (result.isSupported) {
      return (Client) result.result;
    }
    return streamer.createClient(interactConfig);
  }

  @Override
  public final void pauseRender() {
  }

  @Override
  public final void updateFrame(EGLContext context, int w, int h, int oesTextureId, int rotation, long timestamp) {
    if (PatchProxy.proxy(new Object[]{context, w, h, oesTextureId, rotation, timestamp}, this, changeQuickRedirect, false, 4633).isSupported) {
      return;
    }
    // With a null streamer the frame is dropped and eglContext keeps its old value.
    if (streamer == null) {
      return;
    }
    if (eglContext != null) {
      // The comparison result is not used; the context is always replaced.
      eglContext.equals(context);
    }
    eglContext = context;
    this.streamer.updateFrame(context, w, h, oesTextureId, rotation, timestamp);
  }

  @Override
  public final void triggerRender() {
  }

  @Override
  public final void stopRender() {
  }

  @Override
  public final void resumeRender() {
  }

  @Override
  public final void onSurfaceReady(Surface surface) {
  }

  /**
   * Any target is accepted and ignored here, unlike LiveGLSurfaceView, which rejects unknown
   * formats.
   */
  @Override
  public final void setOutputFormat(int target) {
  }
}
