/*
 * Claims http and https URLs flagged with is_commerce_url=1 and tries to show them as a dialog
 * fragment built by the AbstractSchemeHandler helpers. When showFragment returns false, the URL
 * goes to handleUrl instead. Methods consult PatchProxy first and return its result when it
 * reports the call as supported.
 */
package com.bytedance.android.livesdk.schema

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.text.TextUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdkapi.state.CategoriesService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CommerceSchemeHandler : AbstractSchemeHandler() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A single shared listener that clears the CategoriesService state whenever a commerce dialog
     * it is attached to is dismissed.
     */
    object DismissListener : DialogInterface.OnDismissListener {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun onDismiss(dialog: DialogInterface?) {
            if (PatchProxy.proxy(arrayOf(dialog),this,changeQuickRedirect,false,38146).isSupported) return
            ServiceManager.getService(CategoriesService::class.java).clear()
        }
    }

    /**
     * Only type=popup yields a fragment. With gravity=bottom it becomes the bottom variant, and
     * any other or missing gravity gives the popup variant. A missing type maps to the empty
     * string and returns null.
     */
    override fun createFragment(uri: Uri?): LiveDialogFragment? {
        val result = PatchProxy.proxy(arrayOf(uri),this,changeQuickRedirect,false,38148)
        if (result.isSupported) return result.result as LiveDialogFragment?
        return when (uri?.getQueryParameter("type") ?: "") {
            "popup" -> {
                // The non-null assertion holds because a null uri maps to the empty string and
                // never reaches this branch.
                val gravity = uri!!.getQueryParameter("gravity")
                if (TextUtils.equals("bottom", gravity)) {
                    createBottomFragment(uri.toString(), uri)
                } else {
                    createPopupFragment(uri.toString(), uri)
                }
            }
            else -> null
        }
    }

    override fun canHandle(uri: Uri?): Boolean {
        val result = PatchProxy.proxy(arrayOf(uri),this,changeQuickRedirect,false,38149)
        if (result.isSupported) return result.result as Boolean
        // A null uri has a null scheme, so it is rejected here.
        if (uri?.scheme != "http" && uri?.scheme != "https") return false
        // Only the exact value "1" qualifies. Values such as "true" or "01" do not.
        return uri?.getQueryParameter("is_commerce_url") == "1"
    }

    override fun handle(context: Context?, uri: Uri?): Boolean {
        val result = PatchProxy.proxy(arrayOf(context,uri),this,changeQuickRedirect,false,38147)
        if (result.isSupported) return result.result as Boolean
        if (uri == null) {
            return false
        }
        val dialogFragment = createFragment(uri)
        // The dismiss listener is attached only when both the fragment and its dialog are non-null
        // at this point.
        dialogFragment?.dialog?.setOnDismissListener(DismissListener)
        if (showFragment(context, dialogFragment)) {
            return true
        }
        // Reached when showFragment returns false, for example when createFragment returned null
        // for a non-popup type.
        return handleUrl(uri.toString(), context, uri)
    }


}
