package com.bytedance.android.livesdk.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup window built step by step: its content (a view or a layout), size and touch rules,
 * then apply() makes the window, and showAtAnchorView() places it beside an anchor view.
 * T is the popup class itself, so that each setter returns it.
 */
public abstract class PopupBase<T extends PopupBase<T>> implements PopupWindow.OnDismissListener {
    /** Vertical places beside the anchor. */
    public static final int VERTICAL_CENTER = 0;
    public static final int VERTICAL_ABOVE = 1;
    public static final int VERTICAL_BELOW = 2;
    public static final int VERTICAL_ALIGN_TOP = 3;
    public static final int VERTICAL_ALIGN_BOTTOM = 4;
    /** Horizontal places beside the anchor. */
    public static final int HORIZONTAL_CENTER = 0;
    public static final int HORIZONTAL_LEFT = 1;
    public static final int HORIZONTAL_RIGHT = 2;
    public static final int HORIZONTAL_ALIGN_LEFT = 3;
    public static final int HORIZONTAL_ALIGN_RIGHT = 4;

    private Context context;
    private View contentView;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutsideEnable = true;
    private boolean outsideTouchable = true;
    private PopupWindow popupWindow;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setContext(Context context) {
        this.context = context;
        return self();
    }

    public Context getContext() {
        return context;
    }

    public T setContentView(View view) {
        this.contentView = view;
        this.layoutId = 0;
        return self();
    }

    public T setContentView(int layoutId) {
        return setLayoutId(layoutId);
    }

    public T setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        this.contentView = null;
        return self();
    }

    public T setWidth(int width) {
        this.width = width;
        return self();
    }

    public T setHeight(int height) {
        this.height = height;
        return self();
    }

    /** Whether the popup takes focus and a touch outside it dismisses it. */
    public T setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return self();
    }

    /** {@link #setFocusAndOutsideEnable} under the name the bridge's toolbar hint uses. */
    public T setFocusable(boolean focusable) {
        return setFocusAndOutsideEnable(focusable);
    }

    public T setOutsideTouchable(boolean touchable) {
        this.outsideTouchable = touchable;
        return self();
    }

    /** Makes the window from what was set; the content view is inflated now if a layout was set. */
    public T apply() {
        if (contentView == null && layoutId != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable && outsideTouchable);
        popupWindow.setOnDismissListener(this);
        onPopupWindowCreated(contentView);
        return self();
    }

    /** Called once the window exists, with its content view. */
    protected void onPopupWindowCreated(View contentView) {
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Shows the popup beside {@code anchor}: vertGravity and horizGravity name the places
     * (VERTICAL_*, HORIZONTAL_*), x and y move it further.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (popupWindow == null) {
            apply();
        }
        View content = popupWindow.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = content.getMeasuredWidth();
        int popupHeight = content.getMeasuredHeight();
        int offsetX = x + horizontalOffset(anchor, horizGravity, popupWidth);
        int offsetY = y + verticalOffset(anchor, vertGravity, popupHeight);
        popupWindow.showAsDropDown(anchor, offsetX, offsetY);
    }

    /** {@link #showAtAnchorView} under the name the bridge's toolbar hint uses. */
    public void show(View anchor, int vertGravity, int horizGravity, int x, int y) {
        showAtAnchorView(anchor, vertGravity, horizGravity, x, y);
    }

    /** {@link #showAtAnchorView} under the name the link button's hint uses. */
    public void showAt(View anchor, int vertGravity, int horizGravity, int x, int y) {
        showAtAnchorView(anchor, vertGravity, horizGravity, x, y);
    }

    public void showAtAnchor(View anchor, int vertGravity, int horizGravity, int x, int y) {
        showAtAnchorView(anchor, vertGravity, horizGravity, x, y);
    }

    public void showAsDropDown(View anchor, int x, int y) {
        if (popupWindow == null) {
            apply();
        }
        popupWindow.showAsDropDown(anchor, x, y);
    }

    /** Offsets from the anchor's bottom-left corner, where showAsDropDown puts the popup. */
    private static int verticalOffset(View anchor, int gravity, int popupHeight) {
        switch (gravity) {
            case VERTICAL_ABOVE:
                return -(anchor.getHeight() + popupHeight);
            case VERTICAL_BELOW:
                return 0;
            case VERTICAL_ALIGN_TOP:
                return -anchor.getHeight();
            case VERTICAL_ALIGN_BOTTOM:
                return -popupHeight;
            default:
                return -(anchor.getHeight() + popupHeight) / 2;
        }
    }

    private static int horizontalOffset(View anchor, int gravity, int popupWidth) {
        switch (gravity) {
            case HORIZONTAL_LEFT:
                return -popupWidth;
            case HORIZONTAL_RIGHT:
                return anchor.getWidth();
            case HORIZONTAL_ALIGN_LEFT:
                return 0;
            case HORIZONTAL_ALIGN_RIGHT:
                return anchor.getWidth() - popupWidth;
            default:
                return (anchor.getWidth() - popupWidth) / 2;
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /** Closes the popup; {@code animate} asks for an exit animation, which this popup has none of. */
    public void dismiss(boolean animate) {
        dismiss();
    }

    @Override
    public void onDismiss() {
    }
}
