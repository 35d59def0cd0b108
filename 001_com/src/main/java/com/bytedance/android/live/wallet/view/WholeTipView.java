/*
 * Overlay that shows queued tips one at a time, darkening the view except for a rounded cutout
 * over each tip's anchor and playing a looping Lottie animation with a message placed relative to
 * it. showNextTip takes the head of tipQueue and skips invalid entries and tags with no animation
 * asset. setLotteryLayer then builds the shade before laying out the animation, since the layout
 * needs the anchor position computed along with the shade. Clicks go through clickListener to
 * onTipClick, which posts the next tip or hides and detaches the overlay once the queue is empty.
 */
package com.bytedance.android.live.wallet.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.core.utils.ListUtils;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.wallet.model.WalletInfo;
import com.bytedance.android.livesdk.R;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Tip视图
 * 在锚点视图处镂空显示阴影，并播放引导动画
 */
public class WholeTipView extends FrameLayout {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 记录Tip控件的主视图以及相关数据
	 */
	public static final class TipItem {
		/**
		 * Either field may be null; showNextTip skips an item that lacks the anchor or the tip
		 * info.
		 */
		public View anchorView;
		public WalletInfo.IncomeCell tipInfo;

		public TipItem(View anchorView, WalletInfo.IncomeCell cell) {
			this.anchorView = anchorView;
			this.tipInfo = cell;
		}
	}

	//Tip对应锚点View
	private List<TipItem> tipQueue;

	private TextView messageView;
	private LottieAnimationView animationView;

	/**
	 * Offset of the current anchor's top-left corner inside this view, refreshed by getShadeBitmap
	 * and read by setAnimationData.
	 */
	private Point position;
	/**
	 * Overlay image for the current tip; while it is null, onDraw paints no shade.
	 */
	private Bitmap shadeBitmap;

	/**
	 * Tip being shown, taken from the head of the queue by showNextTip.
	 */
	private TipItem currentTip;

	public WholeTipView(Context context) {
		super(context);
		// Each constructor installs a different listener class, but all four forward the click to
		// onTipClick.
		clickListener = new TipAdvanceListener(this);
	}

	public WholeTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		clickListener = new TipClickListener(this);
	}

	public WholeTipView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		clickListener = new TipCloseListener(this);
	}

	public WholeTipView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		clickListener = new TipActionListener(this);
	}

	private Bitmap getAlphaBitmap() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16723);
		if (result.isSupported) {
			return (Bitmap) result.result;
		}
		// Built at the measured size and filled with translucent black; it is the source layer
		// that getShadeBitmap cuts the hole out of.
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		if (height <= 0 || width <= 0) return null;
		Bitmap bitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.parseColor("#A3000000"));
		return bitmap;
	}

	private Bitmap getShadeBitmap() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16732);
		if (result.isSupported) {
			return (Bitmap) result.result;
		}
		int width = getWidth();
		int height = getHeight();
		// Returns null until both this view and the anchor have a nonzero size, so before layout
		// no shade is drawn.
		if (width <= 0 || height <= 0) return null;
		if (getWholeBitmap() == null) return null;
		Bitmap alpha = getAlphaBitmap();
		if (alpha == null) return null;
		position = getWholePosition();
		if (position == null) return null;

		Bitmap shade = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(shade);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The white rounded anchor shape is drawn first at the anchor offset; SRC_OUT then keeps
		// the translucent black only where that shape is absent, leaving a clear hole over the
		// anchor.
		canvas.drawBitmap(getWholeBitmap(), position.x, position.y, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		canvas.drawBitmap(alpha, 0, 0, paint);
		paint.setXfermode(null);
		return shade;
	}

	private Bitmap getWholeBitmap() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16729);
		if (result.isSupported) {
			return (Bitmap) result.result;
		}
		if (currentTip == null || currentTip.anchorView == null) return null;
		int width = currentTip.anchorView.getWidth();
		int height = currentTip.anchorView.getHeight();
		if (width <= 0 || height <= 0) return null;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		//区域背景全都填充为白色
		paint.setColor(Color.WHITE);
		// Corner radius of 8dp converted to pixels, for example 24 px at a density of 3.
		float radius = UIUtils.dip2Px(ResourceUtils.getAppContext(), 8);
		RectF rectF = new RectF(0, 0, width, height);
		canvas.drawRoundRect(rectF, radius, radius, paint);
		return bitmap;
	}

	private Point getWholePosition() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16726);
		if (result.isSupported) {
			return (Point) result.result;
		}
		if (currentTip == null || currentTip.anchorView == null) return null;
		int[] anchorLocationInScreen = new int[2];
		// Subtracting this view's screen location from the anchor's gives the anchor's offset in
		// this view: an anchor at (40, 900) with the overlay at (0, 300) yields (40, 600).
		currentTip.anchorView.getLocationOnScreen(anchorLocationInScreen);
		int[] parentLocationInScreen = new int[2];
		getLocationOnScreen(parentLocationInScreen);
		Point point = new Point();
		point.x = anchorLocationInScreen[0] - parentLocationInScreen[0];
		point.y = anchorLocationInScreen[1] - parentLocationInScreen[1];
		return point;
	}

	void showNextTip() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16725).isSupported) {
			return;
		}
		if (ListUtils.isEmpty(tipQueue)) {
			//没有要显示的Tip控件了
			return;
		}
		// The head is consumed even if it turns out to be invalid.
		currentTip = tipQueue.remove(0);
		if (currentTip == null || currentTip.anchorView == null || currentTip.tipInfo == null) {
			//数据无效，跳过并显示下一个
			showNextTip();
			return;
		}

		String anim = getAnimationAsset(currentTip.tipInfo.tag);
		if (!TextUtils.isEmpty(anim)) {
			String message = currentTip.tipInfo.prompts;
			setLotteryLayer(anim, message);
		} else {
			// A tag with no matching asset is skipped the same way.
			showNextTip();
		}
	}

	/**
	 * 绘制镂空阴影并设置引导动画
	 */
	private void setLotteryLayer(String anim, String message) {
		if (PatchProxy.proxy(new Object[]{anim, message}, this, changeQuickRedirect, false, 16733).isSupported) {
			return;
		}
		// Must run before setAnimationData, which returns early while shadeBitmap or position is
		// null; position is refreshed only inside getShadeBitmap.
		shadeBitmap = getShadeBitmap();
		try {
			setAnimationData(anim, message);
		} catch (Exception ex) {
			// On failure the overlay hides and drops the remaining tips, while the click listener
			// below is still set and a redraw requested.
			setVisibility(GONE);
			tipQueue.clear();
		}
		setOnClickListener(clickListener);
		invalidate();
	}

	private void setAnimationData(String animation, String message) {
		if (PatchProxy.proxy(new Object[]{animation, message}, this, changeQuickRedirect, false, 16734).isSupported) {
			return;
		}
		if (shadeBitmap == null || position == null || TextUtils.isEmpty(animation)) return;
		//采用新的控件来重建
		this.removeView(animationView);
		animationView = new LottieAnimationView(getContext());
		this.addView(animationView, 0);

		int width = getWidth();
		// The animation occupies a square as wide as this view.
		UIUtils.updateLayout(animationView, width, width);
		// The message's top margin is 45dp less than the anchor's y offset, and the animation's
		// top margin places its bottom edge 39dp below the anchor top. With anchor y 600, width
		// 1080 and density 3, dy1 = 600 − 135 = 465 and dy2 = 600 − 1080 + 117 = −363.
		int dy1 = position.y - (int)UIUtils.dip2Px(ResourceUtils.getAppContext(), 45f);
		int dy2 = position.y - width + (int)UIUtils.dip2Px(ResourceUtils.getAppContext(), 39f);
		UIUtils.updateLayoutMargin(messageView, -3, dy1, -3, -3);
		UIUtils.updateLayoutMargin(animationView, -3, dy2, -3, -3);
		animationView.setAnimation(animation);
		// Images referenced by the animation file are loaded from the images/ asset folder.
		animationView.setImageAssetsFolder("images/");
		animationView.loop(true);
		animationView.playAnimation();
		animationView.setVisibility(VISIBLE);

		UIUtils.setText(messageView, message);
		UIUtils.setViewVisibility(animationView, View.VISIBLE);
		UIUtils.setViewVisibility(messageView, View.VISIBLE);
	}

	/**
	 * 根据类型获取对应的动画文件
	 */
	private String getAnimationAsset(String tag) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 16730);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Only two tags map to an animation file; any other tag, null included, gets the empty
		// string, which showNextTip treats as a skip.
		String assetFile = "";
		if ("activity_rewards".equals(tag)) {
			assetFile = "coin_anim.json";
		} else if ("video_bonus".equals(tag)) {
			assetFile = "flame_anim.json";
		}
		return assetFile;
	}

	/**
	 * 全屏视图上的点击事件处理
	 */
	View.OnClickListener clickListener;

	final void onTipClick(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16735).isSupported) {
			return;
		}
		// When no tips remain, the click closes the overlay; otherwise the next tip is posted to
		// run later on the view's message queue rather than inside this click.
		if (ListUtils.isEmpty(tipQueue)) {
			//所有Tip控件数据都已显示
			hideAll();
			return;
		}
		post(new ShowTipRunnable(this));
	}

	private void hideAll() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16727).isSupported) {
			return;
		}
		UIUtils.setViewVisibility(this, GONE);
		// The overlay is detached only when its parent is a ViewGroup; otherwise it merely stays
		// GONE.
		if (this.getParent() instanceof ViewGroup) {
			((ViewGroup)this.getParent()).removeView(this);
		}
	}

	@Override public void onDraw(Canvas canvas) {
		if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 16731).isSupported) {
			return;
		}
		super.onDraw(canvas);
		Paint paint = new Paint();
		//绘制出镂空的阴影区域
		if (shadeBitmap != null) {
			// FrameLayout draws its children after onDraw, so the shade lies beneath the animation
			// and message views.
			canvas.drawBitmap(shadeBitmap, 0, 0, paint);
		}
	}


	@Override public void onFinishInflate() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16724).isSupported) {
			return;
		}
		super.onFinishInflate();
		initView();
	}

	private void initView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16722).isSupported) {
			return;
		}
		// Container layouts skip onDraw by default; clearing the flag lets onDraw paint the shade.
		this.setWillNotDraw(false);
		// Found only here, after inflation, and setAnimationData positions and fills this view.
		messageView = (TextView) findViewById(R.id.ttlive_message);
	}
}
