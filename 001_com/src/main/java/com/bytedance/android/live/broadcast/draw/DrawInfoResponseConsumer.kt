/*
 * Receives a DrawInfo API response and stores its answer in the dialog view model's answer value,
 * so anything reading that value sees the new answer.
 */
package com.bytedance.android.live.broadcast.draw

import com.bytedance.android.live.broadcast.api.model.DrawInfo
import com.bytedance.android.live.network.response.ApiResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class DrawInfoResponseConsumer internal constructor(private val dialog: DrawPictionaryDialog) : Consumer<ApiResponse2<DrawInfo>> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(response: ApiResponse2<DrawInfo>) {
        val patchRedirect2 = patchRedirect
        // When a patch handles the call, the stored answer stays unchanged.
        if (PatchProxy.proxy(arrayOf(response), this, patchRedirect2, false, 1829).isSupported) {
            return
        }
        dialog.viewModel().answer().value = response.data.answer
    }
}
