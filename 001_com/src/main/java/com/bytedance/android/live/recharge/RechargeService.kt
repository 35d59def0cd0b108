/*
 * Supplies recharge dialog fragments behind IRechargeService. Each method first offers the call to
 * Robust's PatchProxy through the companion's changeQuickRedirect. When the patch reports
 * isSupported, its result is returned and the method body does not run. Constructing an instance
 * hands it to ServiceManager, so creation and registration happen together.
 */
package com.bytedance.android.live.recharge

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.bytedance.android.live.recharge.api.RechargeFactory
import com.bytedance.android.live.recharge.fragment.PeriodPackageFragment
import com.bytedance.android.live.service.ServiceManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Implementation of IRechargeService.
 */
class RechargeService : IRechargeService {
    /**
     * Runs on every construction and passes this instance to ServiceManager.registerService under
     * the IRechargeService key.
     */
    init {
        ServiceManager.registerService(IRechargeService::class.java, this)
    }

    /**
     * Unless a supporting patch answers, the result is null whatever the arguments.
     */
    override fun getFirstChargeDealFragment(context: Context?, param: Bundle?): DialogFragment? {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, param), this, changeQuickRedirect, false, 14744)
        if (result.isSupported) {
            return result.result as DialogFragment?
        }
        // The recharge factory is looked up, but its result is not used
        val factoryResult = PatchProxy.proxy(arrayOf<Any?>(RechargeFactory::class.java), null,
                ServiceFactories.changeQuickRedirect, true, 14743)
        val factory: Any? = if (factoryResult.isSupported) {
            factoryResult.result
        } else {
            // Yields null instead of throwing when nothing is stored for RechargeFactory.
            ServiceFactories.factories[RechargeFactory::class.java]?.create()
        }
        if (factory as RechargeFactory? != null) {
        }
        return null
    }

    override fun getPeriodPackageFragment(mContext: Context?, param: Bundle?): DialogFragment {
        val result = PatchProxy.proxy(arrayOf<Any?>(mContext, param), this, changeQuickRedirect, false, 14745)
        if (result.isSupported) {
            return result.result as DialogFragment
        }
        // A second patch hook, on PeriodPackageFragment's companion, may also supply the fragment.
        val companionResult = PatchProxy.proxy(arrayOf<Any?>(mContext, param), PeriodPackageFragment,
                PeriodPackageFragment.companionChangeQuickRedirect, false, 14747)
        if (companionResult.isSupported) {
            return companionResult.result as DialogFragment
        }
        // Either argument being null throws IllegalArgumentException. mContext is only checked.
        // param becomes the new fragment's arguments, which Android restores when the fragment is
        // recreated.
        requireNotNull(mContext)
        requireNotNull(param)
        return PeriodPackageFragment().apply { arguments = param }
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
