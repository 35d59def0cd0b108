/*
 * Declares overlay control: show, hide, set an int mode, and attach top and bottom views with a
 * dark-mode flag.
 */
package com.bytedance.android.livehostapi.business.depend.view;

import android.view.View;

public interface OverlayController {
	void show();

	void setMode(int mode);

	void attachViews(final View topView, final View bottomView, final boolean isDarkMode);

	void hide();
}
