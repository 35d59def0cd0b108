/*
 * Handles taps on the PK feedback category items and keeps at most one category selected through
 * pkFeedbackView.selectedView and the Boolean flag stored in each view's tag. A tap first restyles
 * the previously selected item as unselected. It then either clears everything, when the same item
 * is tapped again, or selects the new item and stores its text in selectedTag. It also shows the
 * follow-up input for the matching category: a flow layout of sub-issue tags built with
 * createTagView, or the free-text box when that category has no sub-issues. Sub-tag choices in
 * selectedTags are cleared on every category change.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.widget

import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.TextView
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.uikit.layout.WrapLineFlowLayout
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FeedbackClickListener(private val pkFeedbackView: PkFeedbackView) :
        View.OnClickListener {
    /**
     * Patch hook slots: when a hook reports a call as supported, the guarded method returns before
     * running its own body.
     */
    companion object {
        // Robust hot-patch hooks
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Separate slot read only by the one-shot global layout listener created in onClick.
         */
        @JvmField
        var layoutChangeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 12933).isSupported) {
            return
        }
        // Reset the old selection first: its tag goes back to false and it gets the unselected
        // background and text color for the current mode, so a newly tapped item never shows
        // beside a still-highlighted one.
        val pre = pkFeedbackView.selectedView
        if (pre != null) {
            pre.tag = false
            if (pkFeedbackView.isNightMode()) {
                pre.setBackgroundResource(2130844246)
            } else {
                pre.setBackgroundResource(2130844244)
            }
            val preItem = pre as TextView
            if (pkFeedbackView.isNightMode()) {
                preItem.setTextColor(ResourceUtils.getAppColor(2131626993))
            } else {
                preItem.setTextColor(ResourceUtils.getAppColor(2131626991))
            }
        }

        // Tapping the selected item again turns it off. The sub-tags, the selected flag and the
        // category text are cleared, the hint, sub-tag layout and text box are hidden, and
        // selectedView is dropped before returning.
        if (pkFeedbackView.selectedView == view) {
            pkFeedbackView.selectedTags.clear()
            pkFeedbackView.setTagSelected(false)
            // clear
            pkFeedbackView.selectedTag = null
            pkFeedbackView.findViewById<TextView?>(2131172203)?.setVisibility(View.GONE)
            pkFeedbackView.findViewById<WrapLineFlowLayout?>(2131174776)?.removeAllViews()
            pkFeedbackView.findViewById<WrapLineFlowLayout?>(2131174776)?.setVisibility(View.GONE)
            pkFeedbackView.findViewById<EditText?>(2131167953)?.setVisibility(View.GONE)

            pkFeedbackView.selectedView = null
            return
        } else if (pkFeedbackView.initHeight <= 0 && pkFeedbackView.isExpanded()) {
            pkFeedbackView.initHeight = pkFeedbackView.getHeight()
            UIUtils.updateLayout(pkFeedbackView, -3, pkFeedbackView.initHeight)
        }

        if (pkFeedbackView.isExpanded()) {
            val tagLayout: WrapLineFlowLayout? =
                pkFeedbackView.findViewById<WrapLineFlowLayout?>(2131174776)
            // Visibility 8 is View.GONE. The scroll is scheduled only when neither the sub-tag
            // layout nor the text box is showing yet, that is, when the follow-up area is about to
            // appear.
            if (tagLayout != null && tagLayout.visibility == 8) {
                val feedbackText: EditText? =
                    pkFeedbackView.findViewById<EditText?>(2131167953)
                if (feedbackText != null && feedbackText.visibility == 8) {
                    // scroll the title into view once the expanded layout is measured
                    pkFeedbackView.getViewTreeObserver()
                        .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                if (PatchProxy.proxy(
                                        arrayOfNulls<Any>(0), this,
                                        layoutChangeQuickRedirect, false, 12932
                                    ).isSupported
                                ) {
                                    return
                                }
                                // Runs after the next layout pass so the title's Y is measured,
                                // then the listener removes itself so the scroll happens once; the
                                // !! requires that title view to exist.
                                pkFeedbackView.smoothScrollBy(
                                    0,
                                    pkFeedbackView.findViewById<TextView>(2131172330)!!.getY()
                                        .toInt()
                                )
                                pkFeedbackView.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this)
                            }
                        })
                }
            }
        }

        // Sub-tags chosen under the previous category are discarded: picking x and y under
        // category A and then tapping B leaves selectedTags empty.
        pkFeedbackView.selectedTags.clear()
        pkFeedbackView.selectedView = view
        // A null tag counts as unselected, so an item that was never tapped goes through the
        // selecting branch.
        if (view.tag == null || view.tag == false) {
            if (pkFeedbackView.isNightMode()) {
                view.setBackgroundResource(2130844245)
            } else {
                view.setBackgroundResource(2130844243)
            }
            pkFeedbackView.setTagSelected(true)
            val feedbackItem = view as TextView
            if (pkFeedbackView.isNightMode()) {
                feedbackItem.setTextColor(ResourceUtils.getAppColor(2131626992))
            } else {
                feedbackItem.setTextColor(ResourceUtils.getAppColor(2131626990))
            }
            feedbackItem.setTag(true)
            pkFeedbackView.findViewById<TextView?>(2131172203)?.setVisibility(View.VISIBLE)
            pkFeedbackView.selectedTag =
                if ((feedbackItem.getText() == null)) null else feedbackItem.getText().toString()
            val issues = pkFeedbackView.feedbackIssues
            val issueCategories = if ((issues == null)) null else issues.issueCategories
            if (issueCategories != null) {
                // There is no break, so every category whose name equals the tapped text is
                // applied in turn; with duplicate names the last match decides what is shown.
                for (issue in issueCategories) {
                    if (issue.category == pkFeedbackView.selectedTag) {
                        // A category with an empty issue list asks for free text: the text box is
                        // shown, the sub-tag layout is hidden, and the hint gets its text-prompt
                        // string.
                        if (Lists.isEmpty(issue.issues)) {
                            val feedbackText: EditText? =
                                pkFeedbackView.findViewById<EditText?>(2131167953)
                            if (feedbackText != null) {
                                feedbackText.visibility = View.VISIBLE
                            }
                            var tagLayout: WrapLineFlowLayout? =
                                pkFeedbackView.findViewById<WrapLineFlowLayout?>(2131174776)
                            if (tagLayout != null) {
                                tagLayout.visibility = View.GONE
                            }
                            pkFeedbackView.findViewById<TextView?>(2131172203)?.setText(
                                ResourceUtils.getAppString(2131572065)
                            )
                        } else {
                            pkFeedbackView.findViewById<TextView?>(2131172203)?.setText(
                                ResourceUtils.getAppString(2131572063)
                            )
                            // refresh
                            pkFeedbackView.findViewById<WrapLineFlowLayout?>(2131174776)
                                ?.removeAllViews()
                            for (tag in issue.issues!!) {
                                val tagView = pkFeedbackView.createTagView(tag)
                                pkFeedbackView.findViewById<WrapLineFlowLayout?>(2131174776)
                                    ?.addView(tagView)
                                tagView?.setOnClickListener(pkFeedbackView.tagClickListener)
                            }
                            pkFeedbackView.findViewById<WrapLineFlowLayout?>(2131174776)
                                ?.setVisibility(View.VISIBLE)
                            pkFeedbackView.findViewById<EditText?>(2131167953)?.visibility =
                                8
                        }
                    }
                }
            }
        } else {
            // Reached when the tapped item is still tagged true but is not the recorded
            // selectedView. It is restyled as unselected and the follow-up area is cleared, while
            // selectedView keeps pointing at it.
            if (pkFeedbackView.isNightMode()) {
                view.setBackgroundResource(2130844246)
            } else {
                view.setBackgroundResource(2130844244)
            }
            val feedbackItem = view as TextView
            if (pkFeedbackView.isNightMode()) {
                feedbackItem.setTextColor(ResourceUtils.getAppColor(2131626993))
            } else {
                feedbackItem.setTextColor(ResourceUtils.getAppColor(2131626991))
            }
            feedbackItem.setTag(false)
            pkFeedbackView.findViewById<TextView?>(2131172203)?.setVisibility(View.GONE)
            // clear
            pkFeedbackView.selectedTag = null
            pkFeedbackView.findViewById<WrapLineFlowLayout?>(2131174776)?.removeAllViews()
            pkFeedbackView.findViewById<WrapLineFlowLayout?>(2131174776)?.setVisibility(View.GONE)
            pkFeedbackView.findViewById<EditText?>(2131167953)?.setVisibility(View.GONE)
        }
    }
}
