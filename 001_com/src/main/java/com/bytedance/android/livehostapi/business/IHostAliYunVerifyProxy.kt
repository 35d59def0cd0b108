/*
 * Host contract for a verification service that can also report whether it is enabled. install
 * prepares it with a context, and either verify overload starts a check for a scene, with the
 * second adding string parameters. Results arrive as JSON through VerifyCallback, while getSession
 * and getMetaInfos return session data.
 */
package com.bytedance.android.livehostapi.business

import android.content.Context
import com.bytedance.android.live.base.LiveService
import com.bytedance.android.livehostapi.business.depend.EnabledProvider
import org.json.JSONObject
import java.util.HashMap

interface IHostAliYunVerifyProxy : LiveService, EnabledProvider {

    fun install(context: Context)

    fun verify(context: Context, scene: String, resetReport: Boolean, callback: VerifyCallback)

    fun verify(context: Context, scene: String, resetReport: Boolean, params: HashMap<String, String>, callback: VerifyCallback)

    fun getSession(context: Context): JSONObject

    fun getMetaInfos(context: Context): String

    interface VerifyCallback {
        fun onVerified(result: JSONObject) : Boolean
    }
}
