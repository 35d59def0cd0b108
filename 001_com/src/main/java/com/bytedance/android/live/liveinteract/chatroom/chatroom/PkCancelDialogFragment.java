/*
 * A dialog fragment shown at the bottom of the screen, with two buttons, a close view and an
 * optional PK hint. Callers set leftClickListener, rightClickListener and pkState before the view
 * is created, because initViews reads them once from onViewCreated. When the rematch setting is on
 * and the shared holder's match type is 1, the buttons get rematch texts and handlers that report
 * events and forward to the right listener. Otherwise the caller's listeners are attached
 * directly. Cancel and close each go to a listener class that receives this fragment.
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
import android.widget.Button;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PkCancelDialogFragment extends LiveDialogFragment {
    public static ChangeQuickRedirect patchRedirect;
    private Button leftButton;
    private Button rightButton;
    private View closeView;
    public View.OnClickListener leftClickListener;
    /**
     * This listener backs the plain right button and both rematch handlers. In rematch mode, if it
     * is null, the end button gets no handler at all.
     */
    public View.OnClickListener rightClickListener;

    /**
     * Only compared against PK to show or hide the hint view, so null behaves like any state other
     * than PK.
     */
    public LinkCrossRoomDataHolder.PkState pkState;

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 10773).isSupported) {
            return;
        }
        super.onActivityCreated(bundle);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, which gives full width and a height
            // fitted to the content.
            attributes.width = -1;
            attributes.height = -2;
            window.setAttributes(attributes);
            // A fully transparent background, so the default dialog frame is not drawn around the
            // layout.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 10769).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // Style 1 is DialogFragment.STYLE_NO_TITLE. The second argument is a theme resource.
        setStyle(1, 2131494122);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 10772);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // Because touching outside cancels the dialog, an outside tap runs the cancel listener and
        // none of the button handlers.
        onCreateDialog.setOnCancelListener(new PkCancelDialogCancelListener(this));
        onCreateDialog.setCanceledOnTouchOutside(true);
        return onCreateDialog;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, 10776);
        if (result.isSupported) {
            return (View) result.result;
        }
        return layoutInflater.inflate(2131692980, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, patchRedirect, false, 10774).isSupported) {
            return;
        }
        super.onViewCreated(view, bundle);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10767).isSupported) {
            return;
        }
        // getView is non-null here because this runs from onViewCreated. Calling initViews any
        // earlier would throw on findViewById.
        View view = getView();
        this.leftButton = (Button) view.findViewById(2131175742);
        this.rightButton = (Button) view.findViewById(2131175769);
        this.closeView = view.findViewById(2131175743);
        View pkHintView = view.findViewById(2131172394);
        if (this.pkState == LinkCrossRoomDataHolder.PkState.PK) {
            pkHintView.setVisibility(View.VISIBLE);
        } else {
            pkHintView.setVisibility(View.GONE);
        }
        // Rematch mode needs both this setting and the check below. If either fails, the plain
        // texts and caller listeners are used.
        if (LiveSettingKeys.LIVE_PK_REMATCH_ENABLE.getValue().booleanValue()) {
            boolean canRematch = false;
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10771);
            if (result.isSupported) {
                canRematch = (Boolean) result.result;
            } else {
                // Match type 1 is the only value that enables rematch, unless a handled patch
                // result decides instead.
                if (LinkCrossRoomDataHolder.getInstance().matchType == 1) {
                    canRematch = true;
                }
            }
            if (canRematch) {
                this.leftButton.setText(2131571402);
                this.rightButton.setText(2131572069);
                // The right button is wired only when a right listener exists. The left button is
                // always wired, since its handler null-checks before forwarding.
                if (this.rightClickListener != null) {
                    this.rightButton.setOnClickListener(new PkCancelDialogFragment$1(this));
                }
                this.leftButton.setOnClickListener(new PkCancelDialogFragment$2(this));
            } else {
                // Plain mode attaches the caller's listeners as they are, so clicks skip the event
                // reporting and leave the reinvite flag untouched.
                this.leftButton.setText(2131571937);
                this.rightButton.setText(2131571938);
                if (this.leftClickListener != null) {
                    this.leftButton.setOnClickListener(this.leftClickListener);
                }
                if (this.rightClickListener != null) {
                    this.rightButton.setOnClickListener(this.rightClickListener);
                }
            }
        } else {
            this.leftButton.setText(2131571937);
            this.rightButton.setText(2131571938);
            if (this.leftClickListener != null) {
                this.leftButton.setOnClickListener(this.leftClickListener);
            }
            if (this.rightClickListener != null) {
                this.rightButton.setOnClickListener(this.rightClickListener);
            }
        }
        // The close view is wired in every mode, regardless of which caller listeners were given.
        this.closeView.setOnClickListener(new PkCancelDialogCloseListener(this));
    }
}
