/*
 * Gson-mapped popup timings: the long-press tip defaults to 300 and the record popup to 600 when
 * absent.
 */
package com.bytedance.android.livesdkapi.model;

import com.google.gson.annotations.SerializedName;

public final class PopupTimeConfig {
    @SerializedName("long_press_tip_time")
    public int longPressTipTime = 300;
    @SerializedName("record_popup_time")
    public int recordPopupTime = 600;
}
