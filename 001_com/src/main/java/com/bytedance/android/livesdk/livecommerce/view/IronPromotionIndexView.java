/*
 * Displays a numeric or string index as white text, centered on a background chosen by style.
 * initView picks one of four backgrounds by checking accent, contrast and then compact style, and
 * sets a 12dp text size for compact style or 14dp otherwise. Both setIndex overloads only replace
 * the text.
 */
package com.bytedance.android.livesdk.livecommerce.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.livesdk.livecommerce.util.ResourceStrings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IronPromotionIndexView extends LinearLayout {
    public static ChangeQuickRedirect quickRedirect;
    private TextView indexTextView;

    public IronPromotionIndexView(Context context) {
        super(context);
        initView(context);
    }

    public IronPromotionIndexView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public IronPromotionIndexView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 34391).isSupported) {
            return;
        }
        // 17 is Gravity.CENTER.
        setGravity(17);
        // The order of the checks matters: a style that matches more than one gets the background
        // from the first branch that matches.
        if (ResourceStrings.isAccentStyle()) {
            setBackgroundResource(2130839542);
        } else if (ResourceStrings.isContrastStyle()) {
            setBackgroundResource(2130839543);
        } else if (ResourceStrings.isCompactStyle()) {
            setBackgroundResource(2130839541);
        } else {
            setBackgroundResource(2130839540);
        }
        this.indexTextView = new TextView(context);
        // Unit 1 is dip, so the text does not follow the user's font scale.
        if (ResourceStrings.isCompactStyle()) {
            this.indexTextView.setTextSize(1, 12.0f);
        } else {
            this.indexTextView.setTextSize(1, 14.0f);
        }
        // -1 is opaque white, 0xFFFFFFFF.
        this.indexTextView.setTextColor(-1);
        // Removes the font's extra top and bottom padding, keeping the text box tight around the
        // digits.
        this.indexTextView.setIncludeFontPadding(false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.gravity = Gravity.CENTER;
        this.indexTextView.setLayoutParams(layoutParams);
        addView(this.indexTextView);
    }

    public void setIndex(int i) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, quickRedirect, false, 34390).isSupported) {
            return;
        }
        // For example, 3 displays "3", and a negative value displays with a minus sign.
        this.indexTextView.setText(String.valueOf(i));
    }

    public void setIndex(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, quickRedirect, false, 34392).isSupported) {
            return;
        }
        // TextView shows a null string as empty text.
        this.indexTextView.setText(str);
    }
}
