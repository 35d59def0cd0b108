/*
 * Switches a RelativeLayout between collapsed and a height derived from the diamond count in a
 * DiamondPanelResponse, animating over 300 ms. animateExpand builds a ValueAnimator. Its
 * HeightUpdateListener scales alpha, top margin and the anchor's lower corner radius on each
 * frame, and its HeightAnimatorListener fixes the final height and radius. Both listeners write
 * back into this object's public fields.
 */
package com.bytedance.android.live.wallet;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdkapi.depend.model.DiamondPanelResponse;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 以高度动画展开或收起RelativeLayout，并同步调整参考View背景的下方圆角。
 */
public final class RelativeLayoutExpander {

  public static ChangeQuickRedirect changeQuickRedirect;

  public RelativeLayout layout;
  /**
   * 扩展后的高度
   */
  public int maxHeight;
  /**
   * Holds the running animation. HeightAnimatorListener and cancelAnimation reset it to null, and
   * while it runs, new animateExpand calls are ignored.
   */
  public ValueAnimator animator;

  /**
   * 扩展的参考View，遵循某个圆角GradientDrawable背景
   */
  private View anchorView;
  /**
   * 源View的圆角尺寸
   */
  public float cornerRadius;
  /**
   * 8个point的圆角设置
   */
  private float[] cornerRadii;
  private GradientDrawable background;
  /**
   * 上一次显示的数据尺寸
   */
  private int lastSize;
  /**
   * 收缩时设置的顶部偏移
   */
  public int topMargin;

  public RelativeLayoutExpander(View anchorView, RelativeLayout layout) {
    this.anchorView = anchorView;
    this.layout = layout;
    // Fields are assigned before the patch check, so a patched constructor still has them.
    // topMargin is never applied here; HeightUpdateListener multiplies it by (1 - progress) on
    // each frame.
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15860).isSupported) {
      // 高度为1表示收起状态
      UIUtils.updateLayout(this.layout, -3, 1);
      topMargin = -ResourceUtils.dp2px(20F);
    }
  }

  private float[] readCornerRadii(View v) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15857);
    if (result.isSupported) {
      return (float[]) result.result;
    }
    try {
      // Falls back to eight zero radii below API 24, for a null view, for a background that is not
      // a GradientDrawable, or when reading throws.
      return supportsCornerRadii() && v != null && v.getBackground() instanceof GradientDrawable
          ? getCornerRadii(v) : new float[8];
    } catch (Exception e) {
      return new float[8];
    }
  }

  @RequiresApi(Build.VERSION_CODES.N)
  private float[] getCornerRadii(View v) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15858);
    if (result.isSupported) {
      return (float[]) result.result;
    }
    return ((GradientDrawable) v.getBackground()).getCornerRadii();
  }

  private static boolean supportsCornerRadii() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
  }

  public final void cancelAnimation() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15862).isSupported) {
      return;
    }
    if (this.animator != null) {
      // cancel() also fires HeightAnimatorListener.onAnimationEnd. That call sets the layout to
      // the target height and applies the final radius before this method clears the field.
      this.animator.cancel();
      this.animator = null;
    }

  }

  public final void setCornerRadius(float cornerRadius) {
    if (PatchProxy.proxy(new Object[]{cornerRadius}, this, changeQuickRedirect, false, 15859).isSupported) {
      return;
    }
    if (this.background != null && this.cornerRadii != null && supportsCornerRadii()) {
      // Indices 4 to 7 of the GradientDrawable radii array hold the x and y radii of the
      // bottom-right and bottom-left corners. The top corners keep the values read from the
      // anchor.
      this.cornerRadii[4] = cornerRadius;
      this.cornerRadii[5] = cornerRadius;
      this.cornerRadii[6] = cornerRadius;
      this.cornerRadii[7] = cornerRadius;
      this.background.setCornerRadii(this.cornerRadii);
    }
  }

  /**
   * Animate the height of given layout, to reach given parameters
   */
  public final void animateExpand(DiamondPanelResponse response) {
    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15861).isSupported) {
      return;
    }
    int size = response != null && response.diamonds != null ? response.diamonds.size() : 0;
    // Returns without animating when there are no diamonds, no layout, or an animation is still
    // running.
    if (size != 0 && layout != null && (this.animator == null || !this.animator.isRunning())) {
      if (this.background == null && this.anchorView != null && this.anchorView.getBackground() instanceof GradientDrawable) {
        this.background = (GradientDrawable) this.anchorView.getBackground();
      }
      if (this.cornerRadii == null) {
        this.cornerRadii = this.readCornerRadii(this.anchorView);

        if (this.cornerRadii != null) {
          this.cornerRadius = this.cornerRadii[0];
        }
      }

      // Height is recomputed only when it is unknown or the item count changed. For example, 7
      // diamonds give 2 full rows plus one partial row, so the height is 3 × 72 + 85 = 301dp.
      if (this.maxHeight == 0 || size != lastSize) {
        // 每行3项，每行72dp，另加85dp
        int extraRow = size % 3 > 0 ? 1 : 0;
        this.maxHeight = ResourceUtils.dp2px(((extraRow + size / 3) * 72 + 85));
      }
      lastSize = size;
      int startHeight = this.layout.getHeight();
      // Any current height above 1 collapses to 0; any other height expands. Height 0 (after a
      // collapse, or before the first layout pass) and height 1 (after construction) both count as
      // collapsed.
      int endHeight = startHeight > 1 ? 0 : this.maxHeight;
      boolean expanding = startHeight < endHeight;
      RelativeLayout expander = this.layout;
      if (!PatchProxy.proxy(new Object[]{expander, Byte.valueOf(expanding ? (byte) 1 : (byte) 0), Integer.valueOf(startHeight), Integer.valueOf(endHeight)}, this, changeQuickRedirect, false, 15856).isSupported) {
        float radius = expanding ? 0.0F : this.cornerRadius;
        Interpolator ease = PathInterpolatorCompat.create(0.25F, 0.1F, 0.25F, 1.0F);
        this.animator = ValueAnimator.ofInt(new int[]{startHeight, endHeight});
        this.animator.setDuration(300L);
        this.animator.setInterpolator(ease);
        this.animator.addUpdateListener(new HeightUpdateListener(this, expander));
        this.animator.addListener(new HeightAnimatorListener(this, expander, startHeight, endHeight, radius));
        this.animator.start();
      }
    }
  }

}
