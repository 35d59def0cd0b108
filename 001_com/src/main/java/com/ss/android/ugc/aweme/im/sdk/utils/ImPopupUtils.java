/*
 * Helpers for a small popup: one builds the popup window, one places it relative to an anchor
 * view, and one copies text to the system clipboard. The clipboard write goes through
 * ImPopupServiceLocator, so calling it off the main thread also sends that locator's report.
 */
package com.ss.android.ugc.aweme.im.sdk.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImPopupUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PopupWindow createPopupWindow(Context context, int layoutId, View target) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, 2131691116, target}, null, changeQuickRedirect, true, 125823);
        if (result.isSupported) {
            return (PopupWindow) result.result;
        }
        // The popup always uses the fixed menu layout; layoutId is not read.
        View inflate = LayoutInflater.from(context).inflate(2131691116, null);
        // 100dp in pixels, e.g. 300 at a density of 3; it replaces the wrap-content width passed
        // to the constructor, while the height stays wrap-content.
        int dip2Px = (int) UIUtils.dip2Px(context, 100.0f);
        // The final true makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, true);
        popupWindow.setWidth(dip2Px);
        popupWindow.setAnimationStyle(2131493820);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(2131623987)));
        popupWindow.setContentView(inflate);
        popupWindow.setTouchable(true);
        return popupWindow;
    }

    public static void copyImLabel(Context context, String copyContent) {
        if (PatchProxy.proxy(new Object[]{context, copyContent}, null, changeQuickRedirect, true, 125825).isSupported) {
            return;
        }
        ((ClipboardManager) ImPopupServiceLocator.getSystemServiceChecked(context, "clipboard")).setPrimaryClip(ClipData.newPlainText("copy_im_label", copyContent));
    }

    /**
     * Returns {x, y} screen coordinates for placing contentView next to view.
     */
    public static int[] computePopupLocation(View view, View contentView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, contentView}, null, changeQuickRedirect, true, 125824);
        if (result.isSupported) {
            return (int[]) result.result;
        }
        int[] location = new int[2];
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int height = view.getHeight();
        int screenHeight = UIUtils.getScreenHeight(view.getContext());
        int screenWidth = UIUtils.getScreenWidth(view.getContext());
        // Zero specs are UNSPECIFIED, so the content reports its natural size before it is shown.
        contentView.measure(0, 0);
        int measuredHeight = contentView.getMeasuredHeight();
        int measuredWidth = contentView.getMeasuredWidth();
        // Show above the view when it sits in the lower half of the screen, otherwise below it.
        if (screenHeight / 2 < viewLocation[1]) {
            location[1] = viewLocation[1] - measuredHeight;
        } else {
            location[1] = viewLocation[1] + height;
        }
        // Centered on the screen, not on the view. For example, with a 1080x2000 screen, a view
        // whose top is at 1200 and height is 100, and 400x300 content: 1200 is past 1000, so y =
        // 1200 - 300 = 900 and x = (1080 - 400) / 2 = 340.
        location[0] = (screenWidth - measuredWidth) / 2;
        return location;
    }
}
