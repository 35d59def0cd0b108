/*
 * Declares what the host supplies to the effect module: dialogs, event reporting, short messages,
 * enable and model switches, a support check, and getters for the effect SDK's resource finder and
 * manager, Gson, image loading, configuration and related helpers. LiveEffectManager holds one
 * implementation and routes through it: the service's resource finder is tried first,
 * setEffectConfig passes the effect folder on, and reportEvent carries the Monitor's events.
 */
package com.bytedance.android.live.effect.api

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import com.bef.effectsdk.ResourceFinder
import com.google.gson.Gson
import com.ss.android.ugc.effectmanager.EffectManager
import java.util.HashMap

interface EffectService {
    fun createDialog(context: Context, title: String, yes: DialogInterface.OnClickListener?, content: String?, no: DialogInterface.OnClickListener?, yesText: String?, noText: String?): Dialog?

    fun reportEvent(event: String, params: HashMap<String, String>)

    /** Shows the user a short message (a download done, ...). */
    fun showMessage(message: String)

    fun isReady(): Boolean

    fun setEnabled(isEnabled: Boolean)

    fun setModelEnabled(enabled: Boolean, unzip: String, zip: Boolean)

    fun checkSupport(context: Context?): Boolean

    fun getResourceFinder(): ResourceFinder?

    fun setEffectDir(path: String)

    /**
     * LiveEffectManager.getResourceFinder calls this and drops the result before checking
     * DownloadableModelSupport, and createEffectHandle returns it as the stream's effect handle.
     */
    fun getEffectManager(): EffectManager?

    fun setLicensePath(licensePath: String?)

    fun getGson(): Gson?

    fun getImageLoader(): ImageLoader?
    fun getEffectConfig(): EffectConfig?
    fun getEffectHelper(): EffectHelper?
    fun getEffectListener(): EffectListener?
    fun getEffectFeedback(): EffectFeedback?
    fun getLiveFilterStore(): EffectResolver?
    fun getEffectMenu(): EffectMenu?
    fun isDownloadEnabled(): Boolean
}
