/*
 * Singleton RxJava predicate that passes a DailyRankItem only when its user is non-null, so a
 * filter using it drops items without a user.
 */
package com.bytedance.android.livesdk.rank.rankv2

import com.bytedance.android.livesdk.rank.model.DailyRankItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Predicate

object HasUserPredicate: Predicate<DailyRankItem> {

    override fun test(t: DailyRankItem): Boolean {
        val result = PatchProxy.proxy(arrayOf(t), this,
                changeQuickRedirect, false, 37288)
        if (result.isSupported) {
            return result.result as Boolean
        }

        return t.user != null
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
