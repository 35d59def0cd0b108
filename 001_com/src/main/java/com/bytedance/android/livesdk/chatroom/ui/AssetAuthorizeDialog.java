/*
 * Dialog that applies a fixed theme in its constructor and otherwise uses Dialog's own creation
 * logic, unless a patch replaces onCreate.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.android.livesdk.viewmodel.AssetAuthorizeViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AssetAuthorizeDialog extends Dialog {
    public static ChangeQuickRedirect redirect;

    public AssetAuthorizeDialog(Context context, AssetAuthorizeViewModel assetAuthorizeViewModel) {
        // Dialog(Context, int) takes the integer as the theme resource used to style this window.
        super(context, 2131494088);
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, this, redirect, false, 21471);
        if (proxy.isSupported) {
            return;
        }
        // Reached only when no patch handled onCreate.
        super.onCreate(bundle);
    }
}
