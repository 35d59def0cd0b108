/*
 * Base for a module bound to a view. attach stores the context and view and sets attached; release
 * undoes all three, dismisses each dialog in the module's set that is still showing, then empties
 * the set.
 */
package com.bytedance.android.livesdk.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.Set;

public abstract class ViewModule {
    public static ChangeQuickRedirect patchRedirect;
    protected boolean attached;
    protected Context context;
    protected View view;

    private Set<Dialog> dialogs = new HashSet<>();

    public final void release() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 26919).isSupported) {
            return;
        }
        attached = false;
        context = null;
        view = null;
        // Dialogs that are null or already hidden are skipped here but still dropped by the clear
        // below.
        for (Dialog dialog : dialogs) {
            if (dialog != null && dialog.isShowing()) {
                ChangeQuickRedirect dismissRedirect = ViewModule$1.patchRedirect;
                // The patch hook can skip dismissing one dialog without stopping the loop.
                if (!PatchProxy.proxy(new Object[]{dialog}, null, dismissRedirect, true, 26915).isSupported) {
                    dialog.dismiss();
                }
            }
        }
        dialogs.clear();
    }

    public final void attach(Context context, View view, Bundle savedState) {
        this.context = context;
        this.view = view;
        attached = true;
    }

}
