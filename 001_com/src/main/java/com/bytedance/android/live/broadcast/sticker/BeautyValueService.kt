/*
 * Answers beauty-setting queries for the effect layer by passing each call through to the host's
 * beauty value change service. That service is found through ServiceManager and IHostAction. Every
 * method first offers the call to PatchProxy, and when a patch reports it as supported, the patch
 * result is returned and the host is not consulted. The service is looked up again on each call,
 * so no state is kept between calls. A missing host action or change service gives a fixed
 * fallback or null instead of an exception.
 */
package com.bytedance.android.live.broadcast.sticker

import com.bytedance.android.live.effect.api.EffectConfig
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.platform.IHostAction
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

// Delegates to the host's beauty value service; the panel argument is never forwarded
internal class BeautyValueService : EffectConfig {
    /**
     * If either lookup returns null, the ?. chain yields null and the elvis operator makes the
     * result 0f, whatever defaultValue was passed.
     */
    override fun getFloatValue(panel: String?, resourcePath: String?, key: String?, defaultValue: Float): Float {
        val patch = PatchProxy.proxy(
            arrayOf(null, resourcePath, key, defaultValue),
            this, changeQuickRedirect, false, 2225
        )
        return if (patch.isSupported) {
            patch.result as Float
        } else {
            val hostAction = ServiceManager.getService(IHostAction::class.java)
            val changeValueService = hostAction?.getBeautyValueChangeService()
            changeValueService?.getFloatValue(null, resourcePath, key, defaultValue) ?: 0f
        }
    }

    /**
     * There is no fallback value here, so null is returned both when the host reports no selected
     * filter and when no host service can be found.
     */
    override fun getSelectedFilterId(): Int? {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2227)
        return if (patch.isSupported) {
            patch.result as Int?
        } else {
            val hostAction = ServiceManager.getService(IHostAction::class.java)
            val changeValueService = hostAction?.getBeautyValueChangeService()
            changeValueService?.getSelectedFilterId()
        }
    }

    /**
     * Both panel and defaultValue reach the host as null, so any default has to come from the host
     * service itself. The result is null when the service is absent.
     */
    override fun getResourcePath(panel: String?, type: String?, defaultValue: String?): String? {
        val patch = PatchProxy.proxy(
            arrayOf(null, type, null),
            this, changeQuickRedirect, false, 2226
        )
        return if (patch.isSupported) {
            patch.result as String?
        } else {
            val hostAction = ServiceManager.getService(IHostAction::class.java)
            val changeValueService = hostAction?.getBeautyValueChangeService()
            changeValueService?.getResourcePath(null, type, null)
        }
    }

    /**
     * Falls back to 0 when the host action or its change service cannot be found.
     */
    override fun getIntValue(panel: String?, type: String?, key: String?): Int {
        val patch = PatchProxy.proxy(
            arrayOf(null, type, key),
            this, changeQuickRedirect, false, 2229
        )
        return if (patch.isSupported) {
            patch.result as Int
        } else {
            val hostAction = ServiceManager.getService(IHostAction::class.java)
            val changeValueService = hostAction?.getBeautyValueChangeService()
            changeValueService?.getIntValue(null, type, key) ?: 0
        }
    }

    /**
     * Any scaling of defaultValue into an Int is left wholly to the host service. If that service
     * cannot be found, the result is 0.
     */
    override fun getIntValueWithScale(
        panel: String?,
        type: String?,
        key: String?,
        defaultValue: Float
    ): Int {
        val patch = PatchProxy.proxy(
            arrayOf(null, type, key, defaultValue),
            this,
            changeQuickRedirect,
            false,
            2230
        )
        return if (patch.isSupported) {
            patch.result as Int
        } else {
            val hostAction = ServiceManager.getService(IHostAction::class.java)
            val changeValueService = hostAction?.getBeautyValueChangeService()
            changeValueService?.getIntValueWithScale(null, type, key, defaultValue) ?: 0
        }
    }

    /**
     * Reports false, treated as disabled, when no host change service is available.
     */
    override fun isEnabled(): Boolean {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2228)
        return if (patch.isSupported) {
            patch.result as Boolean
        } else {
            val hostAction = ServiceManager.getService(IHostAction::class.java)
            val changeValueService = hostAction?.getBeautyValueChangeService()
            changeValueService?.isEnabled() ?: false
        }
    }

    /**
     * PatchProxy is handed this field by every method of the class. It stays null unless it is
     * assigned from outside this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
