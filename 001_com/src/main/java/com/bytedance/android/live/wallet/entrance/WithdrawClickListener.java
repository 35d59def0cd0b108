/*
 * Handles a tap on an income row's withdraw button. It logs an entrance event and stops with a
 * toast when the cell's withdraw limit exceeds its income. Otherwise it shows the holder's loading
 * dialog and asks IWalletService to run the "bindPhone", "verify" and "faceRecognize" checks. The
 * resulting Single is bound to the holder's fragment through AutoDispose. Its result goes to
 * PreVerifySuccessConsumer or PreVerifyErrorConsumer, which read cell and holder from this
 * listener.
 */
package com.bytedance.android.live.wallet.entrance;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeUtils;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.live.wallet.model.WalletInfo.IncomeCell;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.chatroom.ui.LoadingDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class WithdrawClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * cell and holder are package-private so the two consumers can reach them.
     */
    final IncomeCell cell;
    final WithdrawEntryHolder holder;

    WithdrawClickListener(WithdrawEntryHolder withdrawEntryHolder, IncomeCell incomeCell) {
        this.holder = withdrawEntryHolder;
        this.cell = incomeCell;
    }

    @Override
    public final void onClick(final View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 16755).isSupported) {
            // A cell without a tag skips the entrance event but still goes through the limit check
            // and verification.
            if (!TextUtils.isEmpty(this.cell.tag)) {
                HashMap hashMap = new HashMap();
                hashMap.put("request_page", "wallet");
                hashMap.put("entrance_position", "wallet_" + this.cell.tag);
                EventTracker.getInstance().logEventWithParams("livesdk_withdraw_entrance_click", hashMap, new Object[0]);
            }
            // Equal amounts pass. The toast shows the limit divided by 100 with at most two
            // decimals: 1000 gives "10" and 1050 gives "10.5".
            if (this.cell.withdrawLimit > this.cell.income) {
                ToastUtils.showToast(ResourceUtils.getAppStringWithArgs(2131572626, new Object[]{new DecimalFormat("##0.##").format(this.cell.withdrawLimit / 100.0F)}));
                return;
            }
            List arrayList = new ArrayList();
            arrayList.add("bindPhone");
            arrayList.add("verify");
            arrayList.add("faceRecognize");
            // Without a fragment there is no activity or lifecycle to bind to, so the click stops
            // before any dialog appears.
            if (this.holder.mFragment == null) {
                return;
            }
            WithdrawEntryHolder withdrawEntryHolder = this.holder;
            Activity activity = withdrawEntryHolder.mFragment.getActivity();
            // Show the blocking loading dialog while the certification check runs
            if (!PatchProxy.proxy(new Object[]{activity}, withdrawEntryHolder, WithdrawEntryHolder.patchRedirect, false, 16763).isSupported && activity != null && !activity.isFinishing()) {
                // One dialog is created per holder and reused on later clicks. It is not shown
                // when the activity is missing or finishing, but the check below still runs, and
                // dismissLoading then finds nothing showing.
                if (withdrawEntryHolder.loadingDialog == null) {
                    withdrawEntryHolder.loadingDialog = new LoadingDialog(activity);
                }
                withdrawEntryHolder.loadingDialog.setCancelable(false);
                withdrawEntryHolder.loadingDialog.setCanceledOnTouchOutside(false);
                withdrawEntryHolder.loadingDialog.show();
            }
            ((AutoDisposeSingle) ServiceManager.getService(IWalletService.class).verifyWithDrawCertification(this.holder.mFragment.getActivity(), this.cell.tag, arrayList).as(AutoDisposeUtils.bind(this.holder.mFragment))).subscribe(new PreVerifySuccessConsumer(this), new PreVerifyErrorConsumer(this));
        }
    }
}
