/*
 * SurfaceView that owns a camera capture and a streaming engine: the constructor builds a
 * DefaultStreamer at 240x320 with hardware acceleration and wraps it in a CameraCapturer bound to
 * this view. Window attachment starts the streamer, and detachment tears down effects, capturer
 * and streamer in that order. Capture errors are re-posted to the main thread through an Rx
 * subscription kept in disposable, unless released is set. Render pause and resume map to streamer
 * stop and start, and interaction clients come from the streamer.
 */
package com.bytedance.android.live.broadcast.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.bytedance.android.live.broadcast.api.stream.AudioConfig;
import com.bytedance.android.live.broadcast.api.view.CaptureView;
import com.bytedance.android.live.broadcast.handler.StreamEventHandler;
import com.bytedance.android.live.broadcast.handler.StreamLogHandler;
import com.bytedance.android.live.broadcast.handler.StreamMonitorHandler;
import com.bytedance.android.live.broadcast.stream.DefaultStreamer;
import com.bytedance.android.live.broadcast.stream.StreamConfig;
import com.bytedance.android.live.broadcast.stream.capture.CaptureCallbacks;
import com.bytedance.android.live.broadcast.stream.capture.CaptureController;
import com.bytedance.android.live.broadcast.stream.capture.CameraCapturer;
import com.bytedance.android.live.broadcast.stream.capture.config.CaptureConfig;
import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.broadcast.widget.EffectListener;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.livesdk.chatroom.interact.CrossRoomParams;
import com.bytedance.android.livesdk.chatroom.interact.InteractView;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.avframework.livestreamv2.core.Client;
import com.ss.avframework.livestreamv2.core.LiveCore;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

@SuppressWarnings("ConstantConditions")
public final class LinkVideoView extends SurfaceView implements CaptureView, InteractView, CrossRoomParams {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Created once in the constructor; every lifecycle and render call goes through it.
   */
  private AudioConfig streamer;
  /**
   * Camera capture bound to this view and the streamer; released on stopCapture and again on
   * detach.
   */
  CaptureController capturer;
  /**
   * When true, capture errors are dropped instead of being forwarded to the main thread.
   */
  public boolean released;
  public CaptureConfig capture;
  /**
   * Holds the latest error-forwarding subscription; each new error replaces it, and detach
   * disposes it.
   */
  public Disposable disposable;
  final CaptureView.Params config;
  EffectListener effectListener;

  private LinkVideoView(Context context, AttributeSet attrs, CaptureView.Params config) {
    super(context, null);
    effectListener = new LinkVideoView$2(this);
    this.config = config;
    String cacheDir = LiveEffectManager.getInstance().getModelDir();
    // Log level is 2 when params exist with type 0, otherwise 1, so a null config also gives 1.
    int logLevel = (config != null && config.type == 0) ? 2 : 1;
    StreamConfig.Builder builder = new StreamConfig.Builder(getContext()).setAppName(ResourceUtils.getAppString(2131572412)).setLogHandler(new StreamLogHandler()).setMonitorHandler(new StreamMonitorHandler()).setEventHandler(new StreamEventHandler()).setLogLevel(logLevel).setCacheDir(cacheDir).setResourceFinder(LiveEffectManager.getInstance().getResourceFinder(getContext())).setResolution(240, 320).setHardwareAcceleration(true);
    // A positive degrade setting, e.g. 15, overrides the key frame interval; zero or a negative
    // value leaves the builder default.
    if (LiveSettingKeys.LIVE_DEGRADE_CAPTURE_FRAME.getValue() > 0) {
      builder.setKeyFrameInterval(LiveSettingKeys.LIVE_DEGRADE_CAPTURE_FRAME.getValue());
    }
    this.streamer = new DefaultStreamer(builder.build());
    this.capturer = new CameraCapturer(this, this.streamer);
    this.capturer.setStatusListener(new CaptureCallbacks.StatusListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public final void onStatus(int type, int code, String message) {
      }

      @Override
      public final void onError(int type, int code, String message) {
        Integer valueOf = type;
        if (PatchProxy.proxy(new Object[]{valueOf, code, message}, this, changeQuickRedirect, false, 4639).isSupported) {
          return;
        }
        // Observable.just delivers the type code to CaptureErrorHandler on the main thread;
        // IgnoreConsumer swallows any failure in that chain.
        if (!LinkVideoView.this.released) {
          LinkVideoView.this.disposable = Observable.just(valueOf).observeOn(AndroidSchedulers.mainThread()).subscribe(new CaptureErrorHandler(this), IgnoreConsumer.instance);
        }
      }
    });
  }

  public LinkVideoView(Context context, CaptureView.Params config) {
    this(context, null, config);
  }

  @Override
  public void pauseRender() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4652).isSupported) {
      return;
    }
    // A NullPointerException from the streamer is logged at error level (6) rather than
    // propagated.
    try {
      streamer.stop();
    } catch (NullPointerException e) {
      LiveLogger.logStackTrace(6, "LinkVideo2View", e.getStackTrace());
    }
  }

  @Override
  public void resumeRender() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4654).isSupported) {
      return;
    }
    // Same guard as pauseRender, around start.
    try {
      streamer.start();
    } catch (NullPointerException e) {
      LiveLogger.logStackTrace(6, "LinkVideo2View", e.getStackTrace());
    }
  }

  @Override
  public void stopCapture() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4650).isSupported) {
      return;
    }
    // The camera stops for good; the release in onDetachedFromWindow then does nothing more.
    capturer.release();
  }

  /**
   * Left empty; only streamer start and stop affect rendering in this view.
   */
  @Override
  public void triggerRender() {
  }

  @Override
  public void stopRender() {
  }

  @Override
  public final Client createClient(LiveCore.InteractConfig interactConfig) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{interactConfig}, this, changeQuickRedirect, false, 4656);
    if (result.isSupported) {
      return (Client) result.result;
    }
    // Delegates to the streamer built in the constructor.
    return streamer.createClient(interactConfig);
  }

  @Override
  public final void onAttachedToWindow() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4651).isSupported) {
      return;
    }
    super.onAttachedToWindow();
    // The streamer starts only after the superclass attach has completed.
    this.streamer.start();
  }

  @Override
  public final void onDetachedFromWindow() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4658).isSupported) {
      return;
    }
    // An error subscription still in flight is cancelled first, so CaptureErrorHandler cannot run
    // against a view being torn down.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
    // Teardown order: shared effect store, then capturer, then streamer stop before release.
    LiveEffectManager.getEffectStore().release();
    capturer.release();
    streamer.stop();
    streamer.release();
    super.onDetachedFromWindow();
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }
}
