/*
 * Supplies the first-charge dialog through the WalletApi2 interface, building
 * FirstChargeDialogFragment from the given context and bundle.
 */
package com.bytedance.android.live.wallet.firstcharge

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.bytedance.android.live.wallet.ServiceLocator
import com.bytedance.android.live.wallet.api.WalletApi2
import com.bytedance.android.live.wallet.fragment.FirstChargeDialogFragment

class FirstChargeDialogFactory : WalletApi2 {

    override fun createFragment(context: Context, bundle: Bundle): DialogFragment {
        return FirstChargeDialogFragment.of(context, bundle)
    }

    class Provider : ServiceLocator.Factory<WalletApi2> {
        /**
         * Each create returns the one shared factory held by InstanceHolder.
         */
        override fun create() = InstanceHolder.factory
    }

    /**
     * A Kotlin object is initialized on first access, so the factory is built lazily and only
     * once.
     */
    private object InstanceHolder {
        val factory = FirstChargeDialogFactory()
    }
}
