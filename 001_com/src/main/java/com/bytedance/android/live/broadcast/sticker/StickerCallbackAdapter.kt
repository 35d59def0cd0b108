/*
 * Forwards sticker events from the effect-side StickerCallback to a host StickerListener,
 * converting each StickerModel with StickerConverter.toSticker before passing it on. Each callback
 * first asks Robust's PatchProxy whether changeQuickRedirect supplies a replacement for it. If it
 * does, the replacement runs and the forwarding below is skipped.
 */
package com.bytedance.android.live.broadcast.sticker

import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.android.live.effect.sticker.StickerCallback
import com.bytedance.android.livehostapi.business.depend.StickerListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StickerCallbackAdapter(private val listener: StickerListener) : StickerCallback {

    /**
     * Passed into every PatchProxy.proxy call in this class, along with this instance as the
     * receiver.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onStickerLoaded(faceSticker: StickerModel) {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(faceSticker),
            this,
            changeQuickRedirect,
            false,
            2269
        )
        if (patchProxy.isSupported) {
            return
        }
        // A loaded sticker is passed on as a new Sticker built from the model.
        this.listener.showSticker(StickerConverter.toSticker(faceSticker))
    }

    override fun onStickerLoadFailed(message: String?) {
        val patchProxy =
            PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 2271)
        if (patchProxy.isSupported) {
            return
        }
        // The failure message reaches sendText unchanged, null included.
        this.listener.sendText(message)
    }

    override fun onStickerDownloaded(faceSticker: StickerModel) {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(faceSticker),
            this,
            changeQuickRedirect,
            false,
            2267
        )
        if (patchProxy.isSupported) {
            return
        }
        // A finished download maps to hideSticker, not to showSticker.
        this.listener.hideSticker(StickerConverter.toSticker(faceSticker))
    }

    override fun onStickerDownloadFailed(stickerId: String?) {
        val patchProxy =
            PatchProxy.proxy(arrayOf<Any?>(stickerId), this, changeQuickRedirect, false, 2268)
        if (patchProxy.isSupported) {
            return
        }
        // Only the id reaches the listener, as the argument to removeText, and it may be null.
        this.listener.removeText(stickerId)
    }
}
