/*
 * Gson model of feedback issues: a list of issue categories plus a separate rival-dislike
 * category, both nullable.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackIssues(
    @JvmField @SerializedName("issue_categories") val issueCategories: List<IssueCategory>?,
    @JvmField @SerializedName("dislike_rival_issue_category") val pkIssueCategory: IssueCategory?
)
