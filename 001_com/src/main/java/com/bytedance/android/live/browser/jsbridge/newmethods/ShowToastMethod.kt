/*
 * Shows a toast chosen by the page's "type". "icon" goes to the host app's centerIconToast with
 * status and text. "prompt", also used when type is missing, shows a plain text toast. "image"
 * decodes a Base64 image and shows it with the text. invoke only delegates to showToast, which
 * returns null on every path, so the page gets no result data, and an unknown type does nothing.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.Base64
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.uikit.util.UiUtils
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.ies.bridge.method.AbstractTypedJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import com.bytedance.livesdk.uicomponent.toast.ToastUtils as UiToastUtils
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowToastMethod : AbstractTypedJsMethod<ShowToastMethod.ToastParams, Any>() {

    /**
     * Expects a data-URL style string and decodes the text between the first and second comma. For
     * example, "data:image/png;base64,AAAA" decodes "AAAA". Null input, no comma or bad Base64 all
     * throw inside the try and return null.
     */
    private fun decodeBase64Image(input: String?): Bitmap? {
      if (PatchProxy.isSupport(arrayOf(input), this, changeQuickRedirect, false, 6006)) {
        return PatchProxy.accessDispatch(arrayOf(input), this, changeQuickRedirect, false, 6006) as Bitmap?
      }

      try {
            val decodedString = Base64.decode(input?.split(",")?.get(1), Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        } catch (ignore: Exception) {
        }
        return null
    }

    private fun showToast(params: ToastParams, context: BridgeContext): Any? {
        if (PatchProxy.isSupport(arrayOf(params, context), this, changeQuickRedirect, false, 6005)) {
          return PatchProxy.accessDispatch(arrayOf(params, context), this, changeQuickRedirect, false, 6005)
        }

      if (params.type.isNullOrEmpty()) {
            params.type = "prompt"
        }

        if (TextUtils.equals("icon", params.type)) {
            val map = HashMap<String, Any?>()
            map["status"] = params.status
            map["text"] = params.text
            ServiceManager.getService(IHostApp::class.java).centerIconToast(context.context, map)
            return null
        }

        if (TextUtils.equals("prompt", params.type)) {
            // position 1 uses the core ToastUtils, and any other value uses the context-based
            // UiUtils toast. Since position defaults to 0, the UiUtils path applies when the page
            // omits it.
            if (params.position == 1) {
                ToastUtils.showToast(params.text)
            } else {
                UiUtils.showToast(context.context, params.text)
            }
            return null
        }

        if (TextUtils.equals("image", params.type)) {
            val image = decodeBase64Image(params.image)

            // A null bitmap from a bad or missing image shows no toast at all. A missing text
            // becomes an empty string.
            image?.let {
                val drawable = BitmapDrawable(image)
                UiToastUtils.showToast(context.context, params.text ?: "", drawable)
            }
            return null
        }
        return null
    }

    override fun invoke(params: ToastParams, context: BridgeContext): Any? {
        return showToast(params, context)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    class ToastParams {
        @SerializedName("text")
        var text: String? = null
        @SerializedName("position")
        var position: Int = 0
        @SerializedName("type")
        var type: String? = null
        @SerializedName("status")
        var status: String? = null
        @SerializedName("image")
        var image: String? = null
    }
}
