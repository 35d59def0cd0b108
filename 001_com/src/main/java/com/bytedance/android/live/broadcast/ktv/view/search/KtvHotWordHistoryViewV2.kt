package com.bytedance.android.live.broadcast.ktv.view.search

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.broadcast.ktv.viewmodel.KtvAnchorViewModelV2
import com.bytedance.android.live.broadcast.model.HotWord

/**
 * The hot words of the KTV search as tags: a tag's word is its view's tag. With a listener a tap
 * hands the word to it ([HotWordTagClickListener]); without one it is searched at once
 * ([HotWordSearchClickListener]).
 */
class KtvHotWordHistoryViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface HotWordClickListener {
        fun onHotWordClick(word: String)
    }

    var viewModel: KtvAnchorViewModelV2? = null
    var hotWordClickListener: HotWordClickListener? = null

    fun setHotWords(words: List<HotWord>) {
        removeAllViews()
        words.forEach { hotWord ->
            val tag = TextView(context)
            tag.text = hotWord.word
            tag.tag = hotWord.word
            tag.setTextColor(0xFFFFFFFF.toInt())
            tag.setPadding(12, 6, 12, 6)
            tag.setOnClickListener(if (hotWordClickListener != null) HotWordTagClickListener(hotWord, this, true)
                else HotWordSearchClickListener(hotWord, this, true))
            addView(tag)
        }
    }
}
