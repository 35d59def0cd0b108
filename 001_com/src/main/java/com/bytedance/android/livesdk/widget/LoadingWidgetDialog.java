package com.bytedance.android.livesdk.widget;

import android.content.Context;

/** The loading dialog without a message: a spinner while a page's request runs. */
public class LoadingWidgetDialog extends LiveLoadingDialog {
    public LoadingWidgetDialog(Context context) {
        super(context, null);
    }
}
