/*
 * An abstract base for a share-platform picker view that implements its own click listener. It
 * holds the activity, the host share service and the key of the currently selected platform for
 * subclasses to use. Its onClick runs only the patch redirect check, and subclasses call it after
 * their own handling.
 */
package com.bytedance.android.live.broadcast.share;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.android.livehostapi.business.IHostShare;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ShareView extends LinearLayout implements View.OnClickListener {

    public static ChangeQuickRedirect redirect;
    protected Activity activity;
    protected IHostShare shareHost;
    protected String selectedPlatform;

    public ShareView(Context context) {
        super(context);
    }

    public ShareView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public ShareView(Context context, AttributeSet attributeSet, int defStyle) {
        // Passes 0 as the default style resource; this four-argument LinearLayout constructor
        // needs API level 21 or higher.
        super(context, attributeSet, defStyle, 0);
    }

    @Override
    public void onClick(View view) {
        ChangeQuickRedirect patchRedirect = redirect;
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 3826).isSupported) {
            return;
        }
    }
}
