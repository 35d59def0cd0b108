/*
 * Row of dot ImageViews with one dot highlighted as selected; setupIndicators builds the row and
 * selectIndicator moves the highlight, and the two share imageViews and currentIndex. Both use the
 * drawables from setIndicatorDrawables and fall back to built-in image resources when a drawable
 * is null. For that reason, drawables must be set before setupIndicators if new dots are to use
 * them.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class RtlViewPagerShower extends LinearLayout {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Mirrors the children added by setupIndicators; selectIndicator indexes into this list rather
     * than calling getChildAt.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    /**
     * -1 means no dot is selected. setupIndicators never resets this value, so if the new
     * selectedIndex is out of range, it keeps pointing at the old position.
     */
    private int currentIndex = -1;
    private Drawable normalDrawable;
    private Drawable selectedDrawable;
    /**
     * One LayoutParams object is shared by every dot except the last, and setMargins mutates it on
     * each pass; this works because every dot receives the same margin.
     */
    private final LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(-2, -2);
    /**
     * -1 means the gap is read from a dimension resource inside setupIndicators instead of using a
     * value set through setMargin.
     */
    private int itemMargin = -1;

    public RtlViewPagerShower(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RtlViewPagerShower(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Resets the previously selected dot to the normal image, then marks dot index. If index is out of
     * range, the old dot is still reset but currentIndex is left as it was.
     */
    public final void selectIndicator(int index) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeRedirect, false, 22674).isSupported || this.imageViews == null || this.imageViews.isEmpty()) {
            return;
        }
        int previousIndex = this.currentIndex;
        // This range check skips a currentIndex left over from a longer row; for example,
        // currentIndex 4 after rebuilding with 3 dots is not touched.
        if (previousIndex >= 0 && previousIndex < this.imageViews.size()) {
            if (this.normalDrawable != null) {
                this.imageViews.get(this.currentIndex).setImageDrawable(this.normalDrawable);
            } else {
                this.imageViews.get(this.currentIndex).setImageResource(2130844410);
            }
        }
        if (index >= 0 && index < this.imageViews.size()) {
            if (this.selectedDrawable != null) {
                this.imageViews.get(index).setImageDrawable(this.selectedDrawable);
            } else {
                this.imageViews.get(index).setImageResource(2130844409);
            }
            this.currentIndex = index;
        }
    }

    /**
     * Rebuilds all count dots from scratch and then selects selectedIndex. If count is zero or negative, the row
     * stays empty and nothing is selected.
     */
    public final void setupIndicators(int count, int selectedIndex) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(count), Integer.valueOf(selectedIndex)}, this, changeRedirect, false, 22675).isSupported) {
            return;
        }
        removeAllViews();
        this.imageViews.clear();
        for (int index = 0; index < count; index++) {
            ImageView imageView = new ImageView(getContext());
            if (this.normalDrawable != null) {
                imageView.setImageDrawable(this.normalDrawable);
            } else {
                imageView.setImageResource(2130844410);
            }
            // Only dots before the last get an end margin, so with count 3 the gaps sit after dots
            // 0 and 1 and the row has no trailing space.
            if (index < count - 1) {
                int margin = this.itemMargin;
                if (margin == -1) {
                    margin = (int) getContext().getResources().getDimension(2131428423);
                }
                LinearLayout.LayoutParams layoutParams = this.itemLayoutParams;
                layoutParams.setMargins(0, 0, margin, 0);
                // On API 17 and later, start and end margins are also set, so the gap follows
                // layout direction in right-to-left layouts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    layoutParams.setMarginStart(0);
                    layoutParams.setMarginEnd(margin);
                }
                addView(imageView, layoutParams);
            } else {
                addView(imageView);
            }
            this.imageViews.add(imageView);
        }
        selectIndicator(selectedIndex);
    }

    public final void setIndicatorDrawables(Drawable normal, Drawable selected) {
        this.normalDrawable = normal;
        this.selectedDrawable = selected;
    }

    public void setMargin(int i) {
        this.itemMargin = i;
    }
}
