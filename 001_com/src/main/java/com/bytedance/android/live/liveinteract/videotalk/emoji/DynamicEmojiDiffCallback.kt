/*
 * Compares an old and a new emoji list for DiffUtil so that a RecyclerView adapter can apply only
 * the rows that changed. DiffUtil first asks for the two list sizes. It then calls areItemsTheSame
 * on candidate pairs, and calls areContentsTheSame only on pairs already judged to be the same
 * item. Each method begins with a PatchProxy check that, when supported, returns that result
 * instead of running the body.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji

import androidx.recyclerview.widget.DiffUtil
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.DummyEmojiModel
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.DynamicEmoji
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.EmojiBase
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class DynamicEmojiDiffCallback(var oldList: List<EmojiBase?>?, var newDatas: List<EmojiBase>) : DiffUtil.Callback() {
    companion object {
        var changeRedirect: ChangeQuickRedirect? = null
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(oldItemPosition), Integer.valueOf(newItemPosition)), this, changeRedirect, false, 13870)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val emojiBase = this.oldList?.get(oldItemPosition)
        val emojiBase1 = this.newDatas[newItemPosition]
        // Two placeholder entries always count as equal content, whatever their positions.
        if (emojiBase is DummyEmojiModel && emojiBase1 is DummyEmojiModel) {
            return true
        }
        // Dynamic emojis match on name and on image URI only, so other differences inside the
        // image object do not count as a change. Any other mix of types counts as changed content.
        return emojiBase is DynamicEmoji && emojiBase1 is DynamicEmoji && emojiBase.emojiName == emojiBase1.emojiName && emojiBase.emojiImage.equalsOnlyUri(emojiBase1.emojiImage)
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(oldItemPosition), Integer.valueOf(newItemPosition)), this, changeRedirect, false, 13868)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val emojiBase = this.oldList?.get(oldItemPosition)
        val emojiBase1 = this.newDatas[newItemPosition]
        val emojiType = emojiBase?.emojiType
        val emojiType2 = emojiBase1?.emojiType
        // Entries of different emojiType are never the same item. A null old entry has a null
        // type, which matches only a new entry whose type is also null.
        if (emojiType != emojiType2) {
            return false
        }
        // Same-type pairs count as the same item unless both are dynamic emojis with different
        // emojiId. For example, two placeholders give true, dynamic ids 5 and 5 give true, and ids
        // 5 and 6 give false.
        return !(emojiBase is DynamicEmoji && emojiBase1 is DynamicEmoji && emojiBase.emojiId != emojiBase1.emojiId)
    }

    override fun getNewListSize(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect, false, 13867)
        if (result.isSupported) {
            return result.result as Int
        }
        return this.newDatas.size
    }

    override fun getOldListSize(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect, false, 13869)
        if (result.isSupported) {
            return result.result as Int
        }
        // A null old list reads as empty, so DiffUtil treats every new entry as an insertion and
        // never indexes into oldList.
        return this.oldList?.size ?: 0
    }
}
