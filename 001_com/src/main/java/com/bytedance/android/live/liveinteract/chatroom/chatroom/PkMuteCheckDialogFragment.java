/*
 * A dialog fragment shown full width at the bottom of the screen, with a left button, a confirm
 * button and a close view. The caller sets confirmClickListener before the view is created, and
 * initViews attaches it to the right button. The left button, close view and cancel each go to a
 * listener class that receives this fragment. Setup is spread across the lifecycle: style in
 * onCreate, cancel handling in onCreateDialog, layout in onCreateView, wiring in onViewCreated and
 * window sizing in onActivityCreated.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.android.livesdk.LiveDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PkMuteCheckDialogFragment extends LiveDialogFragment {
    public static ChangeQuickRedirect patchRedirect;
    private View closeView;
    /**
     * Read once in initViews. Setting it after the view exists has no effect, and leaving it null
     * gives the right button no handler.
     */
    public View.OnClickListener confirmClickListener;
    private View leftButton;
    private View rightButton;

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 10786).isSupported) {
            return;
        }
        super.onActivityCreated(bundle);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Full width with content height, the MATCH_PARENT and WRAP_CONTENT values.
            attributes.width = -1;
            attributes.height = -2;
            window.setAttributes(attributes);
            // Transparent, so no default dialog frame shows behind the layout.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 10783).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setStyle(1, 2131494122);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 10785);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        onCreateDialog.setOnCancelListener(new PkMuteCheckDialogCancelListener(this));
        // Touching outside cancels the dialog, so the cancel listener runs instead of any button
        // handler.
        onCreateDialog.setCanceledOnTouchOutside(true);
        return onCreateDialog;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, 10788);
        if (result.isSupported) {
            return (View) result.result;
        }
        return layoutInflater.inflate(2131692981, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, patchRedirect, false, 10787).isSupported) {
            return;
        }
        super.onViewCreated(view, bundle);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10781).isSupported) {
            return;
        }
        View view = getView();
        // Views are cast to nothing more specific, since only click listeners are set on them.
        this.leftButton = view.findViewById(2131175742);
        this.rightButton = view.findViewById(2131175769);
        this.closeView = view.findViewById(2131175743);
        // The left button is always wired, independent of any listener the caller provides.
        this.leftButton.setOnClickListener(new PkMuteCheckDialogLeftClickListener(this));
        if (this.confirmClickListener != null) {
            this.rightButton.setOnClickListener(this.confirmClickListener);
        }
        this.closeView.setOnClickListener(new PkMuteCheckDialogCloseListener(this));
    }
}
