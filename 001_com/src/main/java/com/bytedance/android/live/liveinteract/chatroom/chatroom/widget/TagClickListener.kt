/*
 * Toggles a feedback sub-tag on each tap. The view's tag holds its Boolean selected flag, and the
 * item's text is added to or removed from pkFeedbackView.selectedTags. FeedbackClickListener
 * empties that collection whenever a category is picked or cleared, so choices collected here
 * belong to the current category.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.widget

import android.view.View
import android.widget.TextView
import com.bytedance.android.live.core.utils.ResourceUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TagClickListener(private val pkFeedbackView: PkFeedbackView) :
        View.OnClickListener {
    companion object {
        // Robust hot-patch hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 12936).isSupported) {
            return
        }
        // A null tag means unselected. Selecting applies the selected styling for day or night
        // mode, calls setTagSelected(true), marks the view true and records its text; for example,
        // tapping x and then y gives selectedTags containing x and y.
        if (view.tag == null || view.tag == false) {
            if (pkFeedbackView.isNightMode()) {
                view.setBackgroundResource(2130844245)
            } else {
                view.setBackgroundResource(2130844243)
            }
            pkFeedbackView.setTagSelected(true)
            val tagStr = view as TextView
            if (pkFeedbackView.isNightMode()) {
                tagStr.setTextColor(ResourceUtils.getAppColor(2131626992))
            } else {
                tagStr.setTextColor(ResourceUtils.getAppColor(2131626990))
            }
            tagStr.setTag(true)
            val str = if ((tagStr.getText() == null)) null else tagStr.getText().toString()
            if (str != null) {
                pkFeedbackView.selectedTags.add(str)
            }
        } else {
            // Deselecting restores the unselected styling and removes the text if it is present,
            // so tapping x again after the example above leaves only y. setTagSelected is left
            // unchanged.
            if (pkFeedbackView.isNightMode()) {
                view.setBackgroundResource(2130844246)
            } else {
                view.setBackgroundResource(2130844244)
            }
            val tagStr = view as TextView
            if (pkFeedbackView.isNightMode()) {
                tagStr.setTextColor(ResourceUtils.getAppColor(2131626993))
            } else {
                tagStr.setTextColor(ResourceUtils.getAppColor(2131626991))
            }
            tagStr.setTag(false)
            val str = if ((tagStr.getText() == null)) null else tagStr.getText().toString()
            if (str != null) {
                if (pkFeedbackView.selectedTags.contains(str)) {
                    pkFeedbackView.selectedTags.remove(str)
                }
            }
        }
    }
}
