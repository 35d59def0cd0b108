/*
 * Fetches the system input method manager for a context. PatchProxy can supply the result in place
 * of the normal lookup.
 */
package com.bytedance.android.live.liveinteract.videotalk.dialog

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class InputMethodPatch {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun getInputMethodManager(context: Context?): InputMethodManager? {
            // The service name "input_method" is the value of Context.INPUT_METHOD_SERVICE. The
            // same argument is passed to PatchProxy so that it can answer the same request.
            val patchRes = PatchProxy.proxy(arrayOf(context, "input_method"), null, changeQuickRedirect, true, 13764)
            val service = if (patchRes.isSupported) {
                patchRes.result
            } else {
                context?.getSystemService("input_method")
            }
            // A null context, or a null result from PatchProxy, returns null. A non-null result of
            // any other type throws ClassCastException at this cast.
            return service as InputMethodManager?
        }
    }
}
