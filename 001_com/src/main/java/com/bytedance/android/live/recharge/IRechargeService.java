package com.bytedance.android.live.recharge;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.bytedance.android.live.base.LiveService;

/**
 * The recharge module's service (RechargeService registers itself with ServiceManager when made):
 * the recharge pages that other modules open.
 */
public interface IRechargeService extends LiveService {
    /** The first charge deal's page; null when the module gives none (the wallet's IWalletService gives it). */
    DialogFragment getFirstChargeDealFragment(Context context, Bundle param);

    /** The period package page. */
    DialogFragment getPeriodPackageFragment(Context context, Bundle param);
}
