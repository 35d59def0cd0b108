/*
 * Gson-mapped task reply with an error tip and an optional nested status holding completion and
 * reward flags; taskData may be null.
 */
package com.bytedance.android.livesdk.activityk.task

import com.google.gson.annotations.SerializedName

class TaskResponse {
    @SerializedName("err_tips")
    var errorTips: String = ""

    @SerializedName("data")
    var taskData: TaskStatus? = null

    class TaskStatus {
        @SerializedName("task_completed")
        var taskCompleted: Boolean = false
        @SerializedName("reward_acquired")
        var rewardAcquired: Boolean = false
    }
}
