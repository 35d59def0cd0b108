/*
 * Builds new lists of lyric lines that pair each source line with its translated or transliterated
 * form, matching them by position: the source TreeMap is read by the integer keys 0 through
 * size-1, and element i of the other list belongs to key i. Translation replaces a line's text
 * and, for type 1, re-splits it with splitWords and spreads the source line's total word time
 * across the new tokens with distributeTimes. Transliteration keeps the source word count and
 * rebuilds the text from normalized transliteration words. Private helpers classify characters by
 * Unicode block and test for blank strings.
 */
package com.bytedance.android.livesdk.lyrics.convert

import com.bytedance.android.livesdk.lyrics.model.LyricLine
import com.bytedance.android.livesdk.lyrics.model.LyricText
import java.util.Stack
import java.util.TreeMap

object LyricsMerger {

    fun collectLines(tagMap: TreeMap<Int, LyricLine>?): ArrayList<LyricLine> {
        val lyricsLineList = arrayListOf<LyricLine>()
        if (tagMap == null || tagMap.size <= 0) {
            return lyricsLineList
        }
        // Keys are looked up as 0..size-1, so the result is in key order, and an entry whose key
        // falls outside that range is never collected; a missing key is skipped.
        for (i in 0 until tagMap.size) {
            tagMap.get(i)?.let { lyricsLineList.add(it) }
        }
        return lyricsLineList
    }

    /**
     * Returns null only when sourceMap is null; translationMap must hold at least sourceMap.size
     * entries or the index lookup below throws.
     */
    fun mergeTranslation(
        lyricsType: Int,
        sourceMap: TreeMap<Int, LyricLine>?,
        translationMap: List<LyricText>
    ): List<LyricLine>? {
        sourceMap ?: return null
        val mergedLines = arrayListOf<LyricLine>()
        for (i in 0 until sourceMap.size) {
            val translationText = translationMap[i]
            val sourceLine = sourceMap[i]
            // Each result line is a fresh LyricLine filled through LyricLine.copyFrom from the
            // source line before its text is replaced.
            val sourceLineClone = LyricLine().apply {
                LyricLine.copyFrom(this, sourceLine)
                this.text = translationText.text
                // Type 1 also splits the text into words and spreads the line's time over them
                if (lyricsType == 1) {
                    splitWords(this.text).let {
                        this.words = it
                        this.wordTimes = distributeTimes(sourceLine, it)
                    }
                }
            }
            mergedLines.add(sourceLineClone)
        }
        return mergedLines
    }

    /**
     * Sums the source line's word times and splits the sum evenly by integer division; for
     * example, 1000 ms over 3 tokens gives 333 each, and the remainder of 1 is dropped.
     */
    private fun distributeTimes(
        sourceMap: LyricLine?,
        words: Array<String?>?
    ): IntArray {
        val wordTimes = IntArray(words?.size ?: 0)
        val sourceWordTimes = sourceMap?.wordTimes
        val totalWordTime = (0 until (sourceWordTimes?.size ?: 0)).sumOf {
            sourceWordTimes?.get(it) ?: 0
        }
        // When called from mergeTranslation, the divisor is at least 1, because splitWords never
        // returns an empty array.
        val timePerWord = totalWordTime / wordTimes.size
        for (i in wordTimes.indices) {
            wordTimes[i] = timePerWord
        }
        return wordTimes
    }

    // CJK, Hangul and Hiragana characters become single tokens, other runs form words,
    // and a space is appended to the preceding token.
    private fun splitWords(text: String?): Array<String?> {
        // The stack is used as an ordered list: tokens are pushed in text order, and only the last
        // one is popped to take a trailing space.
        val stack = Stack<String>()
        if (isBlank(text)) {
            stack.add("")
        } else {
            val buffer = StringBuilder()
            for (i in 0 until (text?.length ?: 0)) {
                val curChar = text?.get(i)
                // The check is per UTF-16 char, so halves of a surrogate pair match none of these
                // blocks and stay in the buffer. Example: "我 love you" gives ["我 ", "love ",
                // "you"].
                if (curChar.isCJKCharacter() || curChar.isJapaneseCharacter() || curChar.isKoreanCharacter()) {
                    if (hasText(buffer.toString())) {
                        stack.push(buffer.toString())
                        buffer.delete(0, buffer.length)
                    }
                    stack.push(curChar.toString())
                } else if (curChar.isSpace()) {
                    if (hasText(buffer.toString())) {
                        stack.push(buffer.toString())
                        buffer.delete(0, buffer.length)
                    }
                    // A space with no token before it, as at the start of the text, is dropped.
                    if (stack.isNotEmpty()) {
                        stack.pop()?.let { stack.push((it + curChar.toString())) }
                    }
                } else {
                    buffer.append(curChar)
                }
            }
            if (hasText(buffer.toString())) {
                stack.push(buffer.toString())
            }
        }
        if (stack.isEmpty()) {
            stack.add("")
        }
        return Array(stack.size) {
            stack[it]
        }
    }

    /**
     * General punctuation and fullwidth forms also count here, so those characters become
     * one-character tokens.
     */
    private fun Char?.isCJKCharacter(): Boolean {
        if (this == null) {
            return false
        }
        val block = Character.UnicodeBlock.of(this)
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
    }

    private fun Char?.isKoreanCharacter(): Boolean =
        this != null && Character.UnicodeBlock.of(this) == Character.UnicodeBlock.HANGUL_SYLLABLES

    private fun Char?.isJapaneseCharacter(): Boolean =
        this != null && Character.UnicodeBlock.of(this) == Character.UnicodeBlock.HIRAGANA

    /**
     * Character.isSpaceChar matches Unicode space separators, including no-break space, but not
     * tab or newline, so those stay inside word runs.
     */
    private fun Char?.isSpace(): Boolean = this != null && Character.isSpaceChar(this)

    /**
     * Returns null for a null sourceMap or for lyricsType 0; all other types are handled alike.
     * transliterationMap needs an entry for every source index.
     */
    fun mergeTransliteration(
        lyricsType: Int,
        sourceMap: TreeMap<Int, LyricLine>?,
        transliterationMap: List<LyricLine>
    ): List<LyricLine>? {
        sourceMap ?: return null
        if (lyricsType == 0) return null
        val mergedLines = arrayListOf<LyricLine>()
        for (i in 0 until sourceMap.size) {
            val transliterationLine = transliterationMap[i]
            val sourceLine = sourceMap[i]
            val sourceLineClone = LyricLine().apply {
                LyricLine.copyFrom(this, sourceLine)
                val sourceWords = sourceLine?.words
                // The result always has as many words as the source line; if the transliteration
                // line has no words, every slot stays null and the text ends up empty.
                this.words = Array(sourceWords?.size ?: 0) { null }
                var curText = ""
                if (sourceWords != null) {
                    for (j in sourceWords.indices) {
                        if (transliterationLine.words == null) continue
                        val word = transliterationLine.words?.get(j)
                        // A word containing a space, or made only of ASCII letters, is trimmed and
                        // given one trailing space; a blank word becomes " "; anything else is
                        // only trimmed. For example, "ni" becomes "ni ".
                        this.words!![j] = if (word?.lastIndexOf(" ") != -1) {
                            "${word?.trim { it <= ' ' }} "
                        } else if (isBlank(word?.trim { it <= ' ' })) {
                            " "
                        } else if (word?.trim { it <= ' ' }?.matches("[a-zA-Z]+".toRegex()) == true) {
                            "${word?.trim { it <= ' ' }} "
                        } else {
                            word?.trim { it <= ' ' }
                        }
                        curText += "${this.words!![j]}"
                    }
                }
                // The text is the words joined directly, relying on the trailing spaces added
                // above; for example, "ni " and "hao " join to "ni hao ".
                this.text = curText
            }
            mergedLines.add(sourceLineClone)
        }
        return mergedLines
    }

    /**
     * True for null, empty, or all-whitespace text under Character.isWhitespace, which also counts
     * tab and newline.
     */
    private fun isBlank(str: String?): Boolean {
        if (str == null) {
            return true
        } else {
            val length = str.length
            if (length == 0) {
                return true
            } else {
                for (i in 0 until length) {
                    val char = str[i]
                    if (!Character.isWhitespace(char)) {
                        return false
                    }
                }
                return true
            }
        }
    }

    /**
     * Returns the exact negation of isBlank for every input.
     */
    private fun hasText(str: String?): Boolean {
        if (str == null) {
            return false
        } else {
            val length = str.length
            if (length == 0) {
                return false
            } else {
                for (i in 0 until length) {
                    val char = str[i]
                    if (!Character.isWhitespace(char)) {
                        return true
                    }
                }
                return false
            }
        }
    }
}
