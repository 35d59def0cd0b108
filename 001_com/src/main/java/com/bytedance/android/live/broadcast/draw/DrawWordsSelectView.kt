package com.bytedance.android.live.broadcast.draw

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.broadcast.R

/**
 * The word list of draw and guess: one row per word; a tap picks the word and hands it to
 * [onWordPicked]. [reset] clears the pick so a new round can choose again.
 */
class DrawWordsSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var onWordPicked: ((String) -> Unit)? = null

    var pickedWord: String? = null
        private set

    val words: MutableList<String> = ArrayList()

    init {
        orientation = VERTICAL
    }

    fun setWords(list: List<String>) {
        words.clear()
        words.addAll(list)
        removeAllViews()
        addView(TextView(context).apply { setText(R.string.ttlive_draw_choose_word) })
        for (word in words) {
            addView(TextView(context).apply {
                text = word
                tag = word
                gravity = Gravity.CENTER
                setOnClickListener { pick(word) }
            })
        }
    }

    fun pick(word: String) {
        if (pickedWord != null || word !in words) return
        pickedWord = word
        onWordPicked?.invoke(word)
    }

    fun reset() {
        pickedWord = null
    }
}
