/*
 * Collects dialog settings into a shared AlertParams and turns them into an AlertDialog2. Setters
 * write straight into params and return the builder for chaining. create builds the dialog with
 * the same theme id and passes the dialog's controller to params.apply. It then copies cancel
 * behaviour and listeners onto the dialog. show is create followed by showing, so each call yields
 * a new dialog built from the current params. When PatchProxy reports isSupported for a method,
 * its result is returned in place of the method's own work.
 */
package com.bytedance.android.live.uikit.dialog;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnKeyListener;
import android.view.ContextThemeWrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DialogBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AlertParams params;
    private int themeResId;

    public DialogBuilder(Context context) {
        this(context, 0);
    }

    private DialogBuilder(Context context, int themeResId) {
        // The params context is wrapped in the theme resolved from themeResId, which is 0 from the
        // public constructor, so text lookups and the dialog both use that themed context.
        this.params = new AlertParams(new ContextThemeWrapper(context, AlertDialog2.resolveDialogTheme(context, themeResId)));
        this.themeResId = themeResId;
    }

    public final DialogBuilder setMessage(CharSequence message) {
        this.params.message = message;
        return this;
    }

    public final DialogBuilder setTitle(CharSequence title) {
        this.params.title = title;
        return this;
    }

    // The text is read from the textId string resource.
    public final DialogBuilder setPositiveButton(int textId, OnClickListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(textId), listener}, this, changeQuickRedirect, false, 15101);
        if (result.isSupported) {
            return (DialogBuilder) result.result;
        }
        // getText on the themed context keeps any styling in the string resource, which getString
        // would drop.
        this.params.positiveButtonText = this.params.context.getText(textId);
        this.params.positiveButtonListener = listener;
        return this;
    }

    public final DialogBuilder setPositiveButton(CharSequence text, OnClickListener listener) {
        this.params.positiveButtonText = text;
        this.params.positiveButtonListener = listener;
        return this;
    }

    public final AlertDialog2 create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15104);
        if (result.isSupported) {
            return (AlertDialog2) result.result;
        }
        AlertDialog2 dialog = new AlertDialog2(this.params.context, this.themeResId);
        this.params.apply(dialog.controller);
        dialog.setCancelable(this.params.cancelable);
        // Setting cancelable also lets a touch outside cancel the dialog; when cancelable is
        // false, setCanceledOnTouchOutside is not called at all.
        if (this.params.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.setOnCancelListener(this.params.cancelListener);
        dialog.setOnDismissListener(this.params.dismissListener);
        OnKeyListener keyListener = this.params.keyListener;
        // Unlike the cancel and dismiss listeners, which are set even when null, a null key
        // listener is not passed on.
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }
        return dialog;
    }

    public final AlertDialog2 show() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15106);
        if (result.isSupported) {
            return (AlertDialog2) result.result;
        }
        AlertDialog2 dialog = create();
        dialog.show();
        return dialog;
    }
}
