/*
 * Tells RecyclerView's DiffUtil how an old list of sticker effects turns into a new one. Both
 * input lists are copied into ArrayLists with a placeholder effect put at index 0, so every
 * position DiffUtil passes indexes the padded lists and a caller's index i is position i + 1.
 * Items are matched by effectId, and contents are judged by whether each item holds the effectId
 * of selectedEffect. Every override first lets a set changeQuickRedirect answer through PatchProxy
 * before running its own body.
 */
package com.ss.android.ugc.aweme.sticker.panel.defaultpanel

import androidx.recyclerview.widget.DiffUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.effect.model.Effect

class StickerDiff(private val selectedEffect: Effect?,
                  oldEffectList: List<Effect>,
                  newEffectList: List<Effect>,
                  needFakeHeader: Boolean) : DiffUtil.Callback() {

    /** Builds the placeholder effect put at the head of both lists. */
    object FakeHeader : Function0<Effect> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Builds a new Effect with only id and unzipPath set; everything else keeps Effect's
         * defaults.
         */
        override fun invoke(): Effect = if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 185555)
            if (patchProxyResult.isSupported) {
                patchProxyResult.result as Effect
            } else {
                Effect().apply {
                    id = "id_fake_header"
                    unzipPath = ""
                }
            }
        } else {
            Effect().apply {
                id = "id_fake_header"
                unzipPath = ""
            }
        }

    }

    /**
     * Must stay above oldList and newList: property initializers run in order, so this lazy has to
     * exist before they call getFakeHeader, and it hands both lists the same Effect instance.
     */
    private val fakeHeader = lazy(FakeHeader)

    /**
     * Copies the caller's list, so inserting the header at 0 leaves the original untouched; an
     * empty input still yields a size of 1.
     */
    private val oldList = ArrayList<Effect>(oldEffectList).apply { add(0, getFakeHeader()) }
    private val newList = ArrayList<Effect>(newEffectList).apply { add(0, getFakeHeader()) }

    override fun getNewListSize(): Int = if (changeQuickRedirect != null) {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 185556)
        if (patchProxyResult.isSupported) {
            patchProxyResult.result as Int
        } else {
            newList.size
        }
    } else {
        newList.size
    }

    override fun getOldListSize(): Int = if (changeQuickRedirect != null) {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 185559)
        if (patchProxyResult.isSupported) {
            patchProxyResult.result as Int
        } else {
            oldList.size
        }
    } else {
        oldList.size
    }

    /**
     * Matching uses effectId alone, so two different Effect objects with equal effectId count as
     * the same item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = if (changeQuickRedirect != null) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(oldItemPosition, newItemPosition), this, changeQuickRedirect, false, 185557)
        if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            oldItem.effectId == newItem.effectId
        }
    } else {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        oldItem.effectId == newItem.effectId
    }

    // Contents only differ when an item's selected state changes.
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = if (changeQuickRedirect != null) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(oldItemPosition, newItemPosition), this, changeQuickRedirect, false, 185560)
        if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Differs only when exactly one of the pair carries the selected effectId: selected
            // "7", old "7", new "9" gives true == false, so false; with no selected effect every
            // pair counts as unchanged.
            if (selectedEffect != null) {
                (oldItem.effectId == selectedEffect.effectId) == (newItem.effectId == selectedEffect.effectId)
            } else {
                true
            }
        }
    } else {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        if (selectedEffect != null) {
            (oldItem.effectId == selectedEffect.effectId) == (newItem.effectId == selectedEffect.effectId)
        } else {
            true
        }
    }

    private fun getFakeHeader(): Effect = if (changeQuickRedirect != null) {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 185558)
        if (patchProxyResult.isSupported) {
            patchProxyResult.result as Effect
        } else {
            fakeHeader.value
        }
    } else {
        fakeHeader.value
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
