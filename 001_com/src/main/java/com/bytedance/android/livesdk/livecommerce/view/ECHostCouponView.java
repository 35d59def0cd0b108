/*
 * A horizontal layout that wraps one centered, padded TextView showing coupon text. Each
 * constructor builds that child through initView, and the two setters rely on it being there.
 * setCouponText and setForbidCouponText pick the background and text colour from the current
 * ResourceStrings style, then set the text.
 */
package com.bytedance.android.livesdk.livecommerce.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.livesdk.livecommerce.util.ResourceStrings;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ECHostCouponView extends LinearLayout {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Created in initView. Both setters use it without a null check.
     */
    private TextView couponTextView;

    public ECHostCouponView(Context context) {
        super(context);
        initView(context);
    }

    public ECHostCouponView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public ECHostCouponView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 34266).isSupported) {
            return;
        }
        this.couponTextView = new TextView(context);
        // -2 is WRAP_CONTENT for both width and height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        this.couponTextView.setLayoutParams(layoutParams);
        this.couponTextView.setGravity(Gravity.CENTER);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this 10 size does not follow the user's
        // font-scale setting.
        this.couponTextView.setTextSize(1, 10.0f);
        // The pixel value is truncated. For example, 4dp at density 2.75 gives 11 px of padding on
        // each side.
        int dip2Px = (int) UIUtils.dip2Px(context, 4.0f);
        this.couponTextView.setPadding(dip2Px, 0, dip2Px, 0);
        addView(this.couponTextView);
    }

    public void setCouponText(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, quickRedirect, false, 34264).isSupported) {
            return;
        }
        Context context = getContext();
        // With no context, only the text changes, and the background and colour keep their earlier
        // values.
        if (context != null) {
            setBackgroundResource(2130839474);
            // Accent style gets its own colour. Every other style uses the single colour in the
            // else branch, whatever the style checks return.
            if (ResourceStrings.isAccentStyle()) {
                this.couponTextView.setTextColor(context.getResources().getColor(2131624986));
            } else {
                if (!ResourceStrings.isContrastStyle()) {
                    ResourceStrings.isSubtleStyle();
                }
                this.couponTextView.setTextColor(context.getResources().getColor(2131624945));
            }
        }
        this.couponTextView.setText(str);
    }

    /**
     * Unlike setCouponText, this sets the same background for every style and gives each of the
     * four style branches its own text colour.
     */
    public void setForbidCouponText(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, quickRedirect, false, 34265).isSupported) {
            return;
        }
        Context context = getContext();
        if (context != null) {
            // The checks run in order, so a style that matches several of them takes the first
            // matching branch.
            if (ResourceStrings.isAccentStyle()) {
                setBackgroundResource(2130839463);
                this.couponTextView.setTextColor(context.getResources().getColor(2131624901));
            } else if (ResourceStrings.isContrastStyle()) {
                setBackgroundResource(2130839463);
                this.couponTextView.setTextColor(context.getResources().getColor(2131624869));
            } else if (ResourceStrings.isSubtleStyle()) {
                setBackgroundResource(2130839463);
                this.couponTextView.setTextColor(context.getResources().getColor(2131624871));
            } else {
                setBackgroundResource(2130839463);
                this.couponTextView.setTextColor(context.getResources().getColor(2131624894));
            }
        }
        this.couponTextView.setText(str);
    }
}
