/*
 * Draws an animated backdrop onto a Surface from its own looper thread: a blurred full-size copy
 * of a source image, an overlay, a circular avatar cut from the same source, and a short frame
 * animation over the avatar. onLooperPrepared creates the handler, builds every bitmap from a
 * bundled resource through prepareBitmaps, and fetches params.uri through the image pipeline. The
 * fetched image is posted back to the handler, where it replaces the source and triggers a
 * rebuild. Message 233 draws one frame and re-posts itself every 130 ms, 234 starts one pass of
 * the animation, and 235, sent by quitSafely, recycles the bitmaps and releases the surface.
 */
package com.bytedance.android.live.broadcast.channel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.content.res.Resources;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Surface;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.analytics.RoomJsonProvider;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.nativecode.NativeBlurFilter;
import com.facebook.imagepipeline.request.ImageRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AudioEffectDrawThread extends HandlerThread implements Handler.Callback {
  public static ChangeQuickRedirect changeQuickRedirect;
  private Surface surface;
  private ImageParams params;
  public Handler handler;
  /**
   * Source that every other bitmap is scaled from: the bundled resource at first, then a copy of
   * the fetched image; message 235 recycles it and sets it to null.
   */
  public Bitmap sourceBitmap;
  private Bitmap blurredBackground,overlay,avatar;
  private Bitmap[] frames;
  private Rect surfaceRect,avatarRect,frameRect;
  private Paint paint;
  /**
   * frameIndex is -1 while the animation is idle, otherwise the index of the next frame to draw;
   * prepareBitmaps sets frameCount from frameResIds.
   */
  private int frameIndex = -1,frameCount;
  private int[] frameResIds = new int[]{2130843517, 2130843518, 2130843519, 2130843520, 2130843521, 2130843522, 2130843523, 2130843524, 2130843525, 2130843526, 2130843527, 2130843528, 2130843529, 2130843530};
  /**
   * Set by message 235; draw messages still in the queue check it and return before touching the
   * recycled bitmaps or the released surface.
   */
  private boolean released;

  public AudioEffectDrawThread(Surface surface, ImageParams params) {
    super("AudioEffectDrewThread");
    this.surface = surface;
    this.params = params;
    surfaceRect = new Rect(0, 0, params.width, params.height);
    // The avatar is a centred square l pixels wide, placed a quarter of the leftover height from
    // the top. Example: a 720x1280 surface gives l = 321, b = (720 - 321) / 2 = 199 and t = (1280
    // - 321) / 4 = 239, so the rect is (199, 239, 520, 560).
    int l = (int) (params.width * 0.44642857f), b = (params.width - l) / 2, t = (params.height - l) / 4;
    avatarRect = new Rect(b, t, b + l, t + l);
    // Frames use the same square as the avatar, so each animation frame lands over it.
    frameRect = new Rect(b, t, b + l, t + l);
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setAntiAlias(true);
    paint.setFilterBitmap(true);
    paint.setDither(true);
    // Decoded here so there is a source to build from before the remote image arrives.
    sourceBitmap = BitmapFactory.decodeResource(ResourceUtils.getAppContext().getResources(), 2130844823);
  }

  public static final class ImageParams {
    public String uri;
    public int width;
    public int height;
  }

  /**
   * Rebuilds the derived bitmaps from sourceBitmap, recycling the old background and avatar first.
   * It runs once when the looper starts and again each time a fetched image replaces the source.
   * Any exception is logged, and the bitmaps built before it stay in place.
   */
  public final void prepareBitmaps() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4048).isSupported) {
      return;
    }
    Bitmap m;
    try {
      if(blurredBackground!=null&&!blurredBackground.isRecycled()) blurredBackground.recycle();
      blurredBackground = Bitmap.createScaledBitmap(sourceBitmap, params.width, params.height, false);
      NativeBlurFilter.iterativeBoxBlur(blurredBackground, 4, 20);
      if(avatar!=null&&!avatar.isRecycled()) avatar.recycle();
      int i, c = (int) (params.width * 0.44642857f);
      m = Bitmap.createScaledBitmap(sourceBitmap, c, c, false);
      avatar = ResourceUtils.getCircleBitmap(m);
      m.recycle();
      // frameCount follows the resource list, so frameResIds alone sets the animation length (14
      // entries here).
      frameCount = frameResIds.length;
      frames = new Bitmap[frameCount];
      Resources r = ResourceUtils.getAppContext().getResources();
      for (i = 0; i < frameCount; i++)
          frames[i] = BitmapFactory.decodeResource(r, frameResIds[i]);
      overlay = BitmapFactory.decodeResource(r, 2130843706);
      // Starts the draw loop once a handler exists; a rebuild while it runs (its next 233 queued)
      // starts no second one.
      if (handler != null && !handler.hasMessages(233))
        handler.sendEmptyMessage(233);
    } catch (Exception ex) {
      RoomJsonProvider.getInstance().warn("ttlive_pk", "prepareBitmaps", ex);
    }
  }

  /**
   * Runs on this thread's looper. Any message other than 233, 234 or 235 is consumed without
   * effect.
   */
  public final boolean handleMessage(final Message msg) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { msg }, this, changeQuickRedirect, false, 4044);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    }
    switch (msg.what) {
      default:
	return true;
      case 233:
	// draw one frame, then schedule the next one
	if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4045).isSupported) {
	  return true;
	}
	if (released) {
	  return true;
	}
	try {
	  // Returning here skips the re-post at the end and so stops the draw loop; it restarts only
	  // when prepareBitmaps sends 233 again.
	  if (!surface.isValid()) {
	    return true;
	  }
	  Canvas canvas = surface.lockCanvas(surfaceRect);
	  if (canvas == null) {
	    return true;
	  }
	  // Unlocked even when a draw throws, or every later lock of the surface fails.
	  try {
      if (blurredBackground.isRecycled()) {
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
          blurredBackground = Bitmap.createScaledBitmap(sourceBitmap, params.width, params.height, false);
        }
      }
	  // Layers are drawn back to front: background, overlay, avatar, then the current frame, each
	  // covering the ones before it.
	  canvas.drawBitmap(blurredBackground, null, surfaceRect, null);
      if (overlay != null && !overlay.isRecycled()) {
        canvas.drawBitmap(overlay, null, surfaceRect, null);
      }
      if (avatar != null && !avatar.isRecycled()) {
        canvas.drawBitmap(avatar, null, avatarRect, paint);
      }
	  // Each tick draws one frame and advances the index, which goes back to -1 after the last
	  // frame. With 14 frames at one per 130 ms, a pass lasts about 1.8 s; after it the backdrop
	  // keeps drawing without frames.
	  if (this.frameIndex >= 0) {
	    Bitmap[] bitmapArr = this.frames;
	    int i = this.frameIndex;
	    this.frameIndex = i + 1;
	    Bitmap frame = bitmapArr[i];
	    if (frame != null && !frame.isRecycled()) {
	      canvas.drawBitmap(frame, null, this.frameRect, this.paint);
	    }
	    if (this.frameIndex >= this.frameCount) {
	      this.frameIndex = -1;
	    }
	  }
	  } finally {
	    surface.unlockCanvasAndPost(canvas);
	  }
	} catch (Exception e) {
	  RoomJsonProvider.getInstance().warn("ttlive_pk", "drawBitmaps", e);
	  RoomJsonProvider.getInstance().logStackTrace(6, e.getStackTrace());
	}
	// Re-posted even after a caught exception, so one failed draw does not end the loop.
	if (handler != null) {
	  handler.sendEmptyMessageDelayed(msg.what, 130L);
	}
	return true;
      case 234:
	// start the frame animation if it is not running
	if (this.frameIndex < 0) {
	  this.frameIndex = 0;
	}
	return true;
      case 235:
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4051).isSupported) {
          return true;
        }
        // Set before anything is recycled, so any 233 still queued returns at the released check.
        released = true;
        if(sourceBitmap!=null&&!sourceBitmap.isRecycled()) {
          sourceBitmap.recycle();
          sourceBitmap=null;
        }
        if(blurredBackground!=null&&!blurredBackground.isRecycled()) {
          blurredBackground.recycle();
          blurredBackground=null;
        }
        if(overlay!=null&&!overlay.isRecycled()) {
          overlay.recycle();
          overlay=null;
        }
        if(avatar!=null&&!avatar.isRecycled()) {
          avatar.recycle();
          avatar=null;
        }
	if (frames != null) {
	  for (Bitmap frame : frames) {
	    if (frame != null && !frame.isRecycled()) {
	      frame.recycle();
	    }
	  }
	  frames=null;
	}
	this.surface.release();
	this.surface = null;
	return true;
    }
  }

  /**
   * Called on the new thread before its loop starts. The handler is created before prepareBitmaps
   * so that the 233 it sends starts the draw loop.
   */
  public final void onLooperPrepared() {
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4050).isSupported) return;
    super.onLooperPrepared();
    handler = new Handler(getLooper(), this);
    prepareBitmaps();
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4047).isSupported) return;
    // The image at params.uri replaces the bundled source when it arrives; on failure the bundled
    // one stays in use.
    ImageRequest f = ImageRequest.fromUri(params.uri);
    DataSource<CloseableReference<CloseableImage>> fetchSource = ImagePipelineFactory.getInstance()
        .getImagePipeline()
        .fetchDecodedImage(f, null);
    // CallerThreadExecutor runs these callbacks on whichever thread delivers the result, not on
    // this looper, so the new image's work is posted to the handler and never overlaps a draw.
    fetchSource.subscribe(new BaseBitmapDataSubscriber() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final void onNewResultImpl(Bitmap bitmap) {
            if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 4043).isSupported) {
                return;
            } else if (bitmap == null) {
              return;
            } else {
              // The copy gives this thread a bitmap of its own that it can keep and later recycle,
              // apart from the pipeline's reference.
              final Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
              handler.post(() -> {
                // The old source is recycled before the swap. prepareBitmaps then rebuilds from
                // the new image, and its hasMessages check keeps the running loop the only one.
                if (sourceBitmap != null) {
                  sourceBitmap.recycle();
                }
                sourceBitmap = copy;
                prepareBitmaps();
              });
            }
        }

        public final void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

        }
    }, CallerThreadExecutor.getInstance());
  }

  /**
   * The looper still delivers the messages already due before it stops, and 235 is one of them, so
   * release runs. A 233 posted with a future delay is not delivered.
   */
  public final boolean quitSafely() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4049);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    }
    // 235 is queued before the looper quits, since a quitting looper refuses new messages.
    if (this.handler != null) {
      this.handler.sendEmptyMessage(235);
    }
    boolean quitSafely = super.quitSafely();
    return quitSafely;
  }
}
