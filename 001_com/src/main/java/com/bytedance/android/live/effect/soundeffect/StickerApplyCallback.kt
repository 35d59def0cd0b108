/*
 * Called by StickerClickListener when the sticker's effect is fetched. It passes the sticker to
 * the adapter's prepareSticker along with a listener whose a() hides the row's loading view and
 * whose b() shows it. The adapter and holder are both read through the StickerClickListener that
 * created it, so the row that was tapped is the one updated.
 */
package com.bytedance.android.live.effect.soundeffect

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.effect.listener.u
import com.ss.android.ugc.effectmanager.effect.listener.p
import com.bytedance.android.live.effect.model.StickerModel

    internal class StickerApplyCallback(private val sticker: StickerModel,
                                        private val click: StickerClickListener) : u {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun a() {
            // When PatchProxy reports the call as supported, the body is skipped and
            // prepareSticker is never called.
            if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 9383).isSupported)
                return

            click.adapter.prepareSticker(sticker, object : p {

                override fun a() {
                    if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 9382).isSupported)
                        return

                    click.holder.loadingView.visibility = View.GONE
                }

                override fun b() {
                    if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 9381).isSupported)
                        return

                    click.holder.loadingView.visibility = View.VISIBLE
                }
            })
        }
    }
