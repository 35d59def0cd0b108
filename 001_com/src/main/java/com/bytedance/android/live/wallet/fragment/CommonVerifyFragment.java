/*
 * Fragment for entering a real name and ID card number: onCreate reads the request page and popup
 * source from its arguments, and onCreateView inflates the form, wires both inputs and the submit
 * button, and logs a page-show event. Both text watchers call updateSubmitState, which enables
 * submit only while both fields hold text, and hideDialog closes the loading dialog if it is
 * showing.
 */
package com.bytedance.android.live.wallet.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bytedance.android.live.core.ui.BaseFragment;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证的输入页
 *
 */

public class CommonVerifyFragment extends BaseFragment {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * May be null, which hideDialog allows for.
     */
    Dialog loadingDialog;
    /**
     * Read from the KEY_REQUEST_PAGE argument and sent as request_page in the page-show event.
     */
    String requestPage;
    String popupSource;
    EditText realNameInput;
    EditText idCardInput;
    private View submitButton;

    /**
     * Needs the inputs and button assigned in onCreateView; text of only spaces counts as filled,
     * since TextUtils.isEmpty tests just for null or zero length.
     */
    public final void updateSubmitState() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16284).isSupported) {
            boolean z = false;
            View view = this.submitButton;
            if (!TextUtils.isEmpty(this.idCardInput.getText().toString()) && !TextUtils.isEmpty(this.realNameInput.getText().toString())) {
                z = true;
            }
            view.setEnabled(z);
        }
    }

    void hideDialog() {
        // Dismisses only a dialog that exists and is showing, so a second call, or a call before
        // any dialog is made, does nothing.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16275).isSupported && this.loadingDialog != null && this.loadingDialog.isShowing()) {
            CommonVerifyFragment$3.dismissDialog(this.loadingDialog);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 16271).isSupported) {
            super.onCreate(bundle);
            // Without arguments both fields stay null.
            if (getArguments() != null) {
                this.requestPage = getArguments().getString("KEY_REQUEST_PAGE");
                this.popupSource = getArguments().getString("popup_source");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, 16278);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated with attachToRoot false, since the fragment manager adds the returned view to
        // the container itself.
        View inflate = layoutInflater.inflate(2131693190, viewGroup, false);
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // View wiring has its own patch check, so a patch can replace it while the rest of
        // onCreateView still runs.
        if (!PatchProxy.proxy(new Object[]{inflate}, this, changeQuickRedirect, false, 16280).isSupported) {
            inflate.findViewById(2131165614).setOnClickListener(new FinishActivityClickListener(this));
            this.realNameInput = (EditText) inflate.findViewById(2131166721);
            this.idCardInput = (EditText) inflate.findViewById(2131166720);
            this.realNameInput.addTextChangedListener(new CommonVerifyFragment$1(this));
            this.idCardInput.addTextChangedListener(new CommonVerifyFragment$2(this));
            this.submitButton = inflate.findViewById(2131166722);
            this.submitButton.setOnClickListener(new VerifySubmitListener(this));
        }
        // The event goes out each time the view is created, and request_page is null when the
        // argument was missing.
        Map hashMap = new HashMap<>();
        hashMap.put("request_page", this.requestPage);
        EventTracker.getInstance().track("livesdk_live_name_certification_page_show", hashMap, new Object[]{ReportBuilder.class, Room.class});
        return inflate;
    }
}
