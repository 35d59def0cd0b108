/*
 * Draws a horizontal row of count circular dots as a page indicator, painting the dot at
 * currentIndex in the selected color and the rest in the normal color. The constructor reads size,
 * spacing, colors and dot count from styled attributes. onMeasure sizes the view to fit the row
 * plus padding unless the size is exact. setCount and setLocation change state and redraw, and
 * setViewPager registers a listener that moves the highlight as pages are selected. Each method
 * first asks PatchProxy, and when the call is reported as supported it returns without running its
 * own body.
 */
package com.bytedance.android.live.wallet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundIndicatorView extends View {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Diameter of each dot; radius is kept as half of it so each circle is centered inside a
	 * dotSize square.
	 */
	private float dotSize;
	private float radius;
	/**
	 * Gap between neighbouring dots; the measured width counts count minus one gaps.
	 */
	private float spacing;
	private int normalColor;
	private int selectedColor;
	/**
	 * Number of dots, read by drawing, measuring and the page listener; zero or less draws nothing
	 * and adds no dot width or height.
	 */
	public int count;

	private Paint paint;
	private float startX;
	private float startY;
	/**
	 * Index of the highlighted dot; a value outside 0..count-1 leaves every dot in the normal
	 * color.
	 */
	private int currentIndex;

	private ViewPager viewPager;

	public RoundIndicatorView(Context context) {
		this(context, null);
	}

	public RoundIndicatorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (PatchProxy.proxy(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, 16699).isSupported) {
			return;
		}
		// The index passed to each getter below is a position in this array, so reordering the
		// array changes which attribute each field receives.
		TypedArray typedArray =
				context.obtainStyledAttributes(attrs, new int[]{2130773201, 2130773202, 2130773203, 2130773204,
						2130773205, 2130773749, 2130773750, 2130773751, 2130773752, 2130773753}, defStyleAttr, 0);
		// Unset dimensions default to zero, which collapses dots and gaps to nothing.
		spacing = typedArray.getDimension(9, 0);
		dotSize = typedArray.getDimension(8, 0);
		radius = dotSize / 2;
		normalColor = typedArray.getColor(6, 0x991E1E1E);
		selectedColor = typedArray.getColor(7, 0xffffd630);
		count = typedArray.getInt(5, 0);
		typedArray.recycle();
		paint = new Paint();
		paint.setAntiAlias(true);
		currentIndex = 0;
	}

	@Override public void onDraw(Canvas canvas) {
		if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 16704).isSupported) {
			return;
		}
		super.onDraw(canvas);
		drawDots(canvas);
	}

	private void drawDots(Canvas canvas) {
		if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 16703).isSupported) {
			return;
		}
		// Dots start at the top-left padding corner, and each center is offset by radius in both
		// directions.
		startX = getPaddingLeft();
		startY = getPaddingTop();

		paint.setColor(normalColor);
		float cx = startX;
		float cy = startY;
		for (int i = 0; i < count; i++) {
			if (currentIndex == i) {
				paint.setColor(selectedColor);
			} else {
				paint.setColor(normalColor);
			}
			canvas.drawCircle(cx + radius, cy + radius, radius, paint);
			// Advance one dot plus one gap: with dotSize 10 and spacing 6, centers fall at 5, 21
			// and 37 past the left padding.
			cx += dotSize + spacing;
		}
	}

	@Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 16701).isSupported) {
			return;
		}
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int width;
		int height;

		// EXACTLY takes the given size; in the other modes the content size is computed, and under
		// AT_MOST the larger of it and the suggested minimum is used.
		if (widthMode == MeasureSpec.EXACTLY) {
			//精确值模式
			width = widthSize;
		} else {
			width = getPaddingLeft() + getPaddingRight();
			if (count > 0) {
				//计算所有的圆的宽度
				float d = dotSize * count;
				//计算所有圆之间的间隔
				float s = spacing * (count - 1);
				// Example: count 3, dotSize 10, spacing 6 and padding 4 on each side give 8 + 30 +
				// 12 = 50 pixels, and the float sum is truncated to int.
				width = (int) (width + (d + s));
			}
			if (widthMode == MeasureSpec.AT_MOST) {
				//计算建议尺寸和实际计算的尺寸，哪个大用哪个
				width = Math.max(width, getSuggestedMinimumWidth());
			}
		}
		if (heightMode == MeasureSpec.EXACTLY) {
			//精确值模式
			height = heightSize;
		} else {
			// Height is the vertical padding plus one dot diameter, or the padding alone when
			// count is 0.
			height = getPaddingBottom() + getPaddingTop();
			if (count > 0) {
				height += (int) dotSize;
			}
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.max(height, getSuggestedMinimumHeight());
			}
		}
		setMeasuredDimension(width, height);
	}

	public void setCount(int count) {
		if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 16700).isSupported) {
			return;
		}
		this.count = count;
		// A spec of 0 means UNSPECIFIED mode, so onMeasure takes the content-size path for the new
		// count before the row is redrawn.
		this.measure(0, 0);
		this.invalidate();
	}

	public void setLocation(int index) {
		if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 16702).isSupported) {
			return;
		}
		this.currentIndex = index;
		this.invalidate();
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public void setViewPager(ViewPager viewPager) {
		if (PatchProxy.proxy(new Object[]{viewPager}, this, changeQuickRedirect, false, 16705).isSupported) {
			return;
		}
		this.viewPager = viewPager;
		if (this.viewPager != null) {
			// A new listener is added on every call, and listeners from earlier calls stay
			// registered on their pagers.
			this.viewPager.addOnPageChangeListener(new PageChangeListener());
		}
	}

	/**
	 * Inner class, so it reads the outer count and calls the outer setLocation; only page
	 * selection is handled.
	 */
	public class PageChangeListener implements ViewPager.OnPageChangeListener {
		public static ChangeQuickRedirect changeQuickRedirect;

		PageChangeListener() {
		}

		@Override public void onPageScrollStateChanged(int state) {
		}

		@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override public void onPageSelected(int position) {
			if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 16698).isSupported) {
				return;
			}
			if (count > 0) {
				// Maps the page index onto the dot range, so a pager with more pages than dots
				// wraps: page 7 with 3 dots highlights dot 1.
				int newPosition = position % count;
				if (newPosition < count) {
					setLocation(newPosition);
				} else {
					setLocation(0);
				}
			}
		}
	}
}
