/*
 * A Gson-mapped layout description with a name, a direction mode and two string lists, compared by
 * value. equals and hashCode cover the same four fields, so beans that are equal also hash
 * equally. toString prints the same fields. Each override first lets the patch redirect answer and
 * returns its result when it handles the call.
 */
package com.ss.android.ugc.aweme.shortvideo.duet

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DuetLayoutBean {

    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("name")
    var name: String? = null
    @SerializedName("change_direction_mode")
    var changeDirectionMode = 0
    //可变换的方向状态
    @SerializedName("direction_status")
    var directionStatus: List<String>? = null
    @SerializedName("safety_status")
    var safetyStatus: List<String>? = null

    override fun equals(other: Any?): Boolean {
        val patch =
            PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 174326)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        return if (this === other) {
            true
        } else if (other is DuetLayoutBean) {
            // Lists compare element by element, so two null lists match but a null list and an
            // empty list do not.
            this.name == other.name && this.changeDirectionMode == other.changeDirectionMode && this.directionStatus == other.directionStatus && this.safetyStatus == other.safetyStatus
        } else false
    }

    override fun hashCode(): Int {
        val patch =
            PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 174325)
        if (patch.isSupported) {
            return patch.result as Int
        }
        // Each null field adds 0. A null name, mode 2 and both lists null give 31 * (31 * (31 * 0
        // + 2) + 0) + 0 = 1922.
        var result = if (name != null) name.hashCode() else 0
        result = 31 * result + changeDirectionMode
        result = 31 * result + (if (directionStatus != null) directionStatus.hashCode() else 0)
        return 31 * result + if (safetyStatus != null) safetyStatus.hashCode() else 0
    }

    override fun toString(): String {
        val patch =
            PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 174327)
        return if (patch.isSupported) {
            patch.result as String
        } else {
            "DuetLayoutBean(name=" + name + ", changeDirection=" + changeDirectionMode + ", directionStatus=" + directionStatus + ", safetyStatus=" + safetyStatus + ")"
        }
    }
}
