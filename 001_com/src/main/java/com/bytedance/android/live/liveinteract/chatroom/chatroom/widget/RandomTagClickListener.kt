/*
 * Toggles one random-match feedback tag per tap. The view's tag holds its Boolean selected flag,
 * and pkFeedbackView.selectRandomTags mirrors the choice by the item's text. Several items can be
 * selected at once, since nothing here resets the other items.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.widget

import android.view.View
import android.widget.TextView
import com.bytedance.android.live.core.utils.ResourceUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RandomTagClickListener(private val pkFeedbackView: PkFeedbackView) :
        View.OnClickListener {
    companion object {
        // Robust hot-patch hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 12935).isSupported) {
            return
        }
        // A null tag counts as unselected. Selecting applies the selected background and text
        // color for the current mode, tells the feedback view a tag is selected, marks the view
        // true and adds its text.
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
            val feedbackStr =
                if ((feedbackItem.getText() == null)) null else feedbackItem.getText().toString()
            // An item whose getText returns null changes appearance but leaves selectRandomTags
            // untouched.
            if (feedbackStr != null) {
                pkFeedbackView.selectRandomTags.add(feedbackStr)
            }
        } else {
            // Deselecting restores the unselected styling and removes the text from
            // selectRandomTags. setTagSelected is not called here, so that flag is left as it was.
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
            val feedbackStr =
                if ((feedbackItem.getText() == null)) null else feedbackItem.getText().toString()
            if (feedbackStr != null) {
                if (pkFeedbackView.selectRandomTags.contains(feedbackStr)) {
                    pkFeedbackView.selectRandomTags.remove(feedbackStr)
                }
            }
        }
    }
}
