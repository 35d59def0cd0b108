/*
 * Camera preview screen shown before going live. On view creation it builds a DefaultStreamer and
 * a CameraCapturer from a StreamConfig, sized 720x1280 or 1280x720 by the intent's orientation
 * extra. When the capturer reports capture start, the listeners above install the start-live
 * fragment. That fragment calls back through liveListener to apply stickers, composer nodes,
 * filters and orientation. Lifecycle methods pass pause and resume to the streamer and the
 * start-live fragment. Capturer, filter state and streamer are released both when live starts and
 * on destroy.
 */
package com.bytedance.android.live.broadcast.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.broadcast.BroadcastManager;
import com.bytedance.android.live.broadcast.api.stream.AudioConfig;
import com.bytedance.android.live.broadcast.config.CallbackConfig;
import com.bytedance.android.live.broadcast.config.EncoderConfig;
import com.bytedance.android.live.broadcast.config.ExtraConfig;
import com.bytedance.android.live.broadcast.stream.DefaultStreamer;
import com.bytedance.android.live.broadcast.stream.StreamConfig;
import com.bytedance.android.live.broadcast.stream.capture.CameraCapturer;
import com.bytedance.android.live.broadcast.stream.capture.CaptureController;
import com.bytedance.android.live.broadcast.stream.capture.config.CaptureConfig;
import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.ui.BaseFragment;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.effect.EffectFilterState;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.widget.GestureDetectLayout;
import com.bytedance.android.livesdkapi.depend.model.Sticker;
import com.bytedance.android.livesdkapi.depend.model.interaction.BattleSettingInRoom;
import com.bytedance.android.livesdkapi.depend.model.interaction.BeautyState;
import com.bytedance.android.livesdkapi.depend.model.interaction.BurstInfo;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.disposables.Disposable;

import java.io.FileNotFoundException;

public class StartLivePreviewFragment extends BaseFragment implements BurstInfo.StartListener {
  public static ChangeQuickRedirect patchRedirect;

  public static StartLivePreviewFragment newInstance() {
    return new StartLivePreviewFragment();
  }

  /**
   * Called by the start-live manager once broadcasting begins. The capturer, which was built
   * around the streamer, is released first. Then come the filter state and the streamer, paused
   * before release, and finally the host activity is finished.
   */
  @Override
  public final void onStartLive() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3612).isSupported) {
      return;
    }
    if (this.capturer != null) {
      this.capturer.release();
      this.capturer = null;
    }
    if (this.effectHandler != null) {
      this.effectHandler.release();
    }
    if (this.streamer != null) {
      this.streamer.pause();
      this.streamer.release();
      this.streamer = null;
    }
    getActivity().finish();
  }

  /**
   * Subscription created by CaptureStatusListener. It is disposed in onDestroy so a pending
   * main-thread setup cannot run against a destroyed fragment.
   */
  public Disposable subscription;
  /**
   * The size is static, so it is shared by all instances. initData rewrites it on each creation
   * whenever an activity is attached.
   */
  private static int previewWidth = 720;
  private static int previewHeight = 1280;
  /**
   * initData sets this to 2 when the stored ORIENTATION_TYPE preference is 0, and to 1 otherwise.
   * setOrientationType changes it later.
   */
  public int orientationType = 1;
  public View previewOverlay;
  /**
   * Set only by PreviewReadyConsumer on the main thread. It makes the start-live setup run once
   * per fragment.
   */
  public boolean started;
  private SurfaceView previewSurface;
  private GestureDetectLayout gestureLayout;
  private TextView statusView;
  public CaptureController capturer;
  public CaptureConfig mediaHandler;
  public EffectFilterState effectHandler;
  private AudioConfig streamer;
  /**
   * Records that onResume ran before liveFragment existed, so PreviewReadyConsumer can resume it
   * right after creating it.
   */
  boolean resumePending;
  BattleSettingInRoom liveFragment;
  public GestureDetector gestureDetector;
  private int screenHeight;
  /**
   * Callback handed to the start-live fragment. Sticker and composer calls go to mediaHandler, and
   * filter selection goes to effectHandler. The int methods return 0 both on success and when
   * mediaHandler is still null, so a skipped call looks like success.
   */
  BeautyState liveListener = new BeautyState() {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void onClose() {
      if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3596).isSupported) {
        return;
      }
      getActivity().finish();
    }

    @Override
    public final void onStatusChanged(boolean success, String exception, int status) {
    }

    @Override
    public final void onPreviewReady() {
    }

    @Override
    public final void onMessage(String cameraDevId) {
    }

    @Override
    public final int applySticker(String entry) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entry}, this, patchRedirect, false, 3591);
      if (proxy.isSupported) {
        return (int) proxy.result;
      }
      // Returns -1 only when loadSticker throws FileNotFoundException, which is also logged. Every
      // other path returns 0.
      try {
        if (mediaHandler != null) {
          mediaHandler.loadSticker(entry, false);
        }
      } catch (FileNotFoundException e) {
        LiveLogger.error("StartLivePreviewFragment", e);
        return -1;
      }
      return 0;
    }

    @Override
    public final int setComposerNodes(String[] mediaFiles) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mediaFiles}, this, patchRedirect, false, 3590);
      if (proxy.isSupported) {
        return (int) proxy.result;
      }
      if (mediaHandler != null) {
        mediaHandler.setNodes(mediaFiles);
      }
      return 0;
    }

    @Override
    public final int setComposerNodesWithTags(String[] entries, String[] mediaFiles) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entries, mediaFiles}, this, patchRedirect, false, 3598);
      if (proxy.isSupported) {
        return (int) proxy.result;
      }
      if (mediaHandler != null) {
        mediaHandler.setNodesWithTags(entries, mediaFiles);
      }
      return 0;
    }

    @Override
    public final int removeComposerNodes(String[] files) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{files}, this, patchRedirect, false, 3594);
      if (proxy.isSupported) {
        return (int) proxy.result;
      }
      // A null or empty array returns 0 without reaching removeNodes.
      if (mediaHandler != null && files != null) {
        if (files.length == 0) {
          return 0;
        }
        mediaHandler.removeNodes(files);
      }
      return 0;
    }

    @Override
    public final int removeComposerNodesWithTags(String[] files, String[] elements) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{files, elements}, this, patchRedirect, false, 3589);
      if (proxy.isSupported) {
        return (int) proxy.result;
      }
      // The same rule applies here: only files is checked for null or empty, and elements is
      // passed through as is.
      if (mediaHandler != null && files != null) {
        if (files.length == 0) {
          return 0;
        }
        mediaHandler.removeNodesWithTags(files, elements);
      }
      return 0;
    }

    @Override
    public final int updateComposerParam(int effectIds, int vc) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{effectIds, vc}, this, patchRedirect, false, 3592);
      if (proxy.isSupported) {
        return (int) proxy.result;
      }
      if (mediaHandler != null) {
        mediaHandler.updateParam(effectIds, vc);
      }
      return 0;
    }

    @Override
    public final void selectFilter(int segmentation) {
      if (PatchProxy.proxy(new Object[]{segmentation}, this, patchRedirect, false, 3593).isSupported) {
        return;
      }
      if (effectHandler == null) {
        return;
      }
      // The current filter is cleared before the new index is selected, so filters do not stack.
      effectHandler.clearFilter();
      effectHandler.selectFilter(segmentation);
    }

    @Override
    public final void setOrientationType(int orientation) {
      if (PatchProxy.proxy(new Object[]{orientation}, this, patchRedirect, false, 3599).isSupported) {
        return;
      }
      // Repeating the current orientation is a no-op. A change restarts the capturer, for example
      // going from 1 to 2 triggers one restart.
      if (orientation == orientationType) {
        return;
      }
      orientationType = orientation;
      if (capturer != null) {
        capturer.restart();
      }
    }

    @Override
    public final void onStickerApplied(Sticker sticker, String executor) {
    }

    @Override
    public final void onStickerRemoved(Sticker msg, String cameraDevId) {
    }

    @Override
    public final void onEvent(String s) {
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 3606);
    if (proxy.isSupported) {
      return (View) proxy.result;
    }
    // The layout is inflated without attaching it to the container, as a fragment view must be.
    return inflater.inflate(2131692772, container, false);
  }

  @Override
  public void onViewCreated(View views, Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{views, savedInstanceState}, this, patchRedirect, false, 3604).isSupported) {
      return;
    }
    // A landscape orientation extra locks the activity to landscape before any views are set up.
    // The calls below must run in this order: initData needs previewSurface from initView, and
    // initListener needs gestureLayout.
    super.onViewCreated(views, savedInstanceState);
    Activity activity = getActivity();
    if (activity != null) {
      Intent intent = activity.getIntent();
      if (intent != null && StringUtils.equal(intent.getStringExtra("orientation"), "landscape")) {
        activity.setRequestedOrientation(0);
      }
    }
    initView();
    initData();
    initListener();
  }

  @Override
  public void onResume() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3607).isSupported) {
      return;
    }
    super.onResume();

    if (streamer != null) {
      streamer.resume();
    }

    // If setup has not finished yet, only a flag is recorded. PreviewReadyConsumer performs the
    // resume later.
    if (liveFragment == null) {
      /* the start-live fragment is resumed once it has been created */
      resumePending = true;
    } else {
      liveFragment.resume();
    }
  }

  @Override
  public void onPause() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3610).isSupported) {
      return;
    }
    // The start-live fragment and the streamer are paused before super.onPause, mirroring the
    // resume order in reverse.
    if (liveFragment != null) {
      liveFragment.pause();
    }
    if (streamer != null) {
      streamer.pause();
    }
    super.onPause();

  }

  @Override
  public void onDestroy() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3609).isSupported) {
      return;
    }
    if (this.capturer != null) {
      this.capturer.release();
      this.capturer = null;
    }

    if (this.effectHandler != null) {
      this.effectHandler.release();
    }

    // Disposing here drops a queued PreviewReadyConsumer run, so setup cannot touch a fragment
    // that is being destroyed.
    if (subscription != null && !subscription.isDisposed()) {
      subscription.dispose();
    }

    if (streamer != null) {
      streamer.release();
      streamer = null;
    }
    // Removal is harmless even when setup never registered this fragment, since removing an absent
    // listener changes nothing.
    ServiceManager.getService(IBroadcastService.class).startLiveManager().removeStartListener(this);

    super.onDestroy();
  }

  private void initView() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3602).isSupported) {
      return;
    }
    screenHeight = ResourceUtils.getScreenWidth();

    // Looks up the views by resource id. Only previewSurface and gestureLayout are used again, in
    // initData and initListener.
    previewOverlay = getView().findViewById(2131168225);
    gestureLayout = (GestureDetectLayout) getView().findViewById(2131172298);
    previewSurface = (SurfaceView) getView().findViewById(2131174815);
    statusView = (TextView) getView().findViewById(2131168226);
  }

  private void initData() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3608).isSupported) {
      return;
    }
    // For example, a stored value of 0 gives 2, and any other value gives 1.
    orientationType = com.bytedance.android.livesdk.ad.LivePreferences.ORIENTATION_TYPE.getValue().intValue() == 0 ? 2 : 1;
    BroadcastManager.getInstance().init();
    LiveEffectManager.getInstance().setEffectConfig(BroadcastManager.getInstance().getEffectConfig());
    LiveEffectManager.getInstance().getResourceDir();

    Activity activity = getActivity();
    if (activity != null) {
      Intent intent = activity.getIntent();
      if (intent != null && StringUtils.equal(intent.getStringExtra("orientation"), "landscape")) {
        // Landscape swaps the dimensions to 1280x720. If no activity is attached, the previous
        // static values stay.
        previewWidth = 1280;
        previewHeight = 720;
      } else {
        previewWidth = 720;
        previewHeight = 1280;
      }
    }
    // The orientationType value is what is passed to setLogLevel, and disableRetry gets 0.
    StreamConfig.Builder streamConfig = new StreamConfig.Builder(getContext())
      .setAppName(ResourceUtils.getAppString(2131572412))
      .setEncoder(new EncoderConfig())
      .setCallback(new CallbackConfig())
      .setExtra(new ExtraConfig())
      .setLogLevel(orientationType)
      .setCacheDir(LiveEffectManager.getInstance().getResourceDir())
      .setEffectHandle(LiveEffectManager.getInstance().createEffectHandle(getContext()))
      .setResolution(previewWidth, previewHeight)
      .disableRetry(0);

    // The key frame interval is overridden only for a positive setting, so 0 or a negative value
    // keeps the builder default.
    if (LiveSettingKeys.LIVE_DEGRADE_CAPTURE_FRAME.getValue().intValue() > 0) {
      streamConfig.setKeyFrameInterval(LiveSettingKeys.LIVE_DEGRADE_CAPTURE_FRAME.getValue().intValue());
    }

    this.streamer = new DefaultStreamer(streamConfig.build());
    // The capturer draws into previewSurface, which initView must already have found. Attaching
    // the status listener last makes capture start drive the setup in PreviewReadyConsumer.
    this.capturer = new CameraCapturer(previewSurface, this.streamer);
    this.capturer.setStatusListener(new CaptureStatusListener(this));
  }

  private void initListener() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3603).isSupported) {
      return;
    }
    // The gesture detector is created here and fed by touchListener. FlingIgnoringListener reports
    // every fling as unhandled.
    gestureDetector = new GestureDetector(getActivity(), new FlingIgnoringListener());
    this.gestureLayout.setTouchListener(this.touchListener);
  }

  /**
   * Each touch goes both to the gesture detector and to the sticker service. Returning false
   * leaves the event unconsumed, so other handlers still receive it.
   */
  private View.OnTouchListener touchListener = new View.OnTouchListener() {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, motionEvent}, this, patchRedirect, false, 3601);
      if (proxy.isSupported) {
        return (boolean) proxy.result;
      }
      gestureDetector.onTouchEvent(motionEvent);
      LiveEffectManager.getInstance().getStickerService().onTouchEvent(motionEvent);
      return false;
    }
  };


  /**
   * Overrides only onFling and returns false. Every other gesture keeps the
   * SimpleOnGestureListener defaults.
   */
  final class FlingIgnoringListener extends GestureDetector.SimpleOnGestureListener {
    private FlingIgnoringListener() {
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      return false;
    }
  }
}
