/*
 * Stateless dialog click listener that closes the dialog for any button index. The dismiss runs
 * only when neither this class's patch redirect nor GameInteractionFragment's static redirect
 * reports a supporting patch.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismissOnClickListener implements DialogInterface.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * This is the one shared instance, and the private constructor prevents others.
     */
    static final DialogInterface.OnClickListener INSTANCE = new DialogDismissOnClickListener();

    private DialogDismissOnClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 18877).isSupported) {
            if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, null, GameInteractionFragment.patchRedirect, true, 19052).isSupported) {
                dialogInterface.dismiss();
            }
        }
    }
}
