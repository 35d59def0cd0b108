/*
 * Warns with a long toast when a request URL lacks the substring cmpl_enc, then forwards the
 * request. intercept does the check and hands the toast to showComplianceEncryptMissingToast,
 * which treats one API level specially before showing it.
 */
package com.ss.android.ugc.aweme.feed.api

import android.os.Build
import android.widget.Toast
import com.bytedance.ies.ugc.appcontext.AppContextHolder
import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.intercept.Interceptor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.utils.ToastHelper

class ComplianceEncryptCheckInterceptor : Interceptor {

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun intercept(chain: Interceptor.Chain?): SsResponse<*>? {
        // If a patch handles the call, its result is returned and no check or forwarding happens.
        val result = PatchProxy.proxy(arrayOf(chain), this, patchRedirect, false, 100152)
        if (result.isSupported) {
            return result.result as SsResponse<*>?
        }
        val request = chain?.request()
        val urlArg = request?.url
        // warn whenever the url does not carry the compliance encrypt param
        if (urlArg == null || !urlArg.contains("cmpl_enc")) {
            val toast =
                Toast.makeText(AppContextHolder.getContext(), "Missing Compliance Encrypt param! $urlArg", Toast.LENGTH_LONG)
            showComplianceEncryptMissingToast(toast)
        }
        // The request goes on unchanged either way; a null chain yields a null response.
        return chain?.proceed(request)
    }

    private fun showComplianceEncryptMissingToast(toast: Toast) {
        if (PatchProxy.proxy(arrayOf(toast), null, ComplianceEncryptCheckInterceptorPatchHolder.patchRedirect, true, 100151).isSupported) {
            return
        }
        // Only on API 25 is the toast passed through ToastHelper.wrapToastHandler before show.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastHelper.wrapToastHandler(toast)
        }
        toast.show()
    }
}
