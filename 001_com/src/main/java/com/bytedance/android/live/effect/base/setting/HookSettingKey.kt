/*
 * Lets a value set in hookValue override a stored setting. getValue first asks the patch proxy: a
 * result it reports as supported is returned as is. Otherwise hookValue is returned when it is
 * non-null, else the parent's value.
 */
package com.bytedance.android.live.effect.base.setting

import com.bytedance.android.live.core.setting.SettingKey
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class HookSettingKey<T>(name: String, defaultValue: T, namespace: String) : SettingKey<T>(name, defaultValue, namespace) {

    var hookValue: T? = null

    override fun getValue(): T {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, HookSettingKey.changeQuickRedirect, false, 8946)
        return if (result.isSupported) {
            result.result as T
        } else {
            val og: T? = this.hookValue
            // Setting hookValue back to null makes the parent's value show through again.
            if (og != null) og else super.getValue() as T
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
