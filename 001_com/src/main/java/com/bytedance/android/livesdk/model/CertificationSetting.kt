/*
 * Holds certification settings that Gson reads from keys prefixed live_certification_setting_.
 * Every field has an initializer, so a key missing from the JSON keeps its default.
 */
package com.bytedance.android.livesdk.model

import com.google.gson.annotations.SerializedName

class CertificationSetting {
    @JvmField
    @SerializedName("live_certification_setting_face_identify")
    var faceIdentify = "zhima_app"

    @JvmField
    @SerializedName("live_certification_setting_info_input")
    var infoInput = "default"

    @JvmField
    @SerializedName("live_certification_setting_show_artificial_entrance")
    var showArtificialEntrance = false

    /**
     * Stored as an integer rather than a boolean, so the setting can carry values other than 0 and
     * 1.
     */
    @JvmField
    @SerializedName("live_certification_setting_manual_use_ocr")
    var manualUseOcr = 0

    companion object {
    }
}
