package com.bytedance.android.livesdk;

/**
 * The room screen's popup helper: closes a popup window that is showing.
 */
final class LiveRoomFragment$15 {
    private LiveRoomFragment$15() {
    }

    static void dismissPopup(android.widget.PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
