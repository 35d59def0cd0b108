package com.bytedance.android.live.liveinteract.chatroom.chatroom.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.liveinteract.chatroom.chatroom.feedback.FeedbackIssues
import com.bytedance.android.live.uikit.layout.WrapLineFlowLayout
import com.bytedance.android.livesdk.R

/**
 * The body of the PK feedback sheet: the server's kinds of problem as tags (FeedbackClickListener
 * picks one; its problems then show as tags, TagClickListener, or, for a kind with none, a text
 * box) and the problems about the rival (RandomTagClickListener). It shows once expanded.
 */
class PkFeedbackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    /** The kind of problem picked, its view and text, and the problems picked under it. */
    @JvmField
    var selectedView: View? = null
    @JvmField
    var selectedTag: String? = null
    @JvmField
    val selectedTags: MutableList<String> = ArrayList()
    /** The problems about the rival picked. */
    @JvmField
    val selectRandomTags: MutableList<String> = ArrayList()
    @JvmField
    var initHeight = 0
    @JvmField
    var feedbackIssues: FeedbackIssues? = null
    @JvmField
    val tagClickListener: View.OnClickListener = TagClickListener(this)
    @JvmField
    var nightMode = false
    /** Told whether a tag is picked; the sheet's submit button follows it. */
    @JvmField
    var onTagSelected: ((Boolean) -> Unit)? = null
    private var expanded = false
    private var tagSelected = false

    init {
        LayoutInflater.from(context).inflate(R.layout.ttlive_view_pk_feedback, this, true)
    }

    fun isNightMode(): Boolean = nightMode

    fun isExpanded(): Boolean = expanded

    fun setTagSelected(selected: Boolean) {
        tagSelected = selected
        onTagSelected?.invoke(selected)
    }

    fun expand() {
        expanded = true
        visibility = VISIBLE
    }

    /** Shows the server's kinds of problem and the problems about the rival. */
    fun setIssues(issues: FeedbackIssues?) {
        feedbackIssues = issues
        val kinds = requireViewById<WrapLineFlowLayout>(R.id.pk_feedback_categories)
        kinds.removeAllViews()
        issues?.issueCategories?.forEach { kind ->
            createTagView(kind.category)?.let {
                kinds.addView(it)
                it.setOnClickListener(FeedbackClickListener(this))
            }
        }
        val rivalTags = requireViewById<WrapLineFlowLayout>(R.id.pk_feedback_rival_tags)
        rivalTags.removeAllViews()
        issues?.pkIssueCategory?.issues?.forEach { issue ->
            createTagView(issue)?.let {
                rivalTags.addView(it)
                it.setOnClickListener(RandomTagClickListener(this))
            }
        }
        val rival = if (rivalTags.childCount > 0) VISIBLE else GONE
        rivalTags.visibility = rival
        requireViewById<View>(R.id.pk_feedback_rival_title).visibility = rival
    }

    /** An unpicked tag showing [text]; none for no text. */
    fun createTagView(text: String?): TextView? {
        if (text == null) {
            return null
        }
        val padding = (8 * resources.displayMetrics.density).toInt()
        return TextView(context).apply {
            this.text = text
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setPadding(2 * padding, padding, 2 * padding, padding)
            setBackgroundResource(if (nightMode) R.drawable.ttlive_pk_feedback_tag_night else R.drawable.ttlive_pk_feedback_tag)
            setTextColor(ResourceUtils.getAppColor(if (nightMode) R.color.ttlive_pk_feedback_tag_text_night else R.color.ttlive_pk_feedback_tag_text))
            tag = false
        }
    }

    /** What the anchor wrote in the text box. */
    fun getFeedbackText(): String = requireViewById<EditText>(R.id.pk_feedback_text).text?.toString() ?: ""
}
