/*
 * ViewPager whose touch interception and touch handling run the normal ViewPager logic inside a
 * try block, so an exception thrown there becomes a false return instead of reaching the caller.
 * Both methods first ask PatchProxy and return its result when the call is reported as supported.
 */
package com.bytedance.android.live.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 触摸事件处理中出现异常时返回 false，不向外抛出
 */
public class SSViewPager extends ViewPager {
	public static ChangeQuickRedirect changeQuickRedirect;

	public SSViewPager(Context context) {
		super(context);
	}

	public SSViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 16707);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		}

		try {
			return super.onInterceptTouchEvent(ev);
		} catch (Exception ex) {
			return false;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 16708);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		}

		try {
			return super.onTouchEvent(ev);
		} catch (Exception ex) {
			return false;
		}
	}
}
