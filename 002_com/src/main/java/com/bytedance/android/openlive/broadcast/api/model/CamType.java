/*
 * Camera type constants, each carrying an integer code.
 */
package com.bytedance.android.openlive.broadcast.api.model;

public enum CamType {
    APP(1),
    CAM(2);

    public final int value;

    CamType(int value) {
        this.value = value;
    }

    /**
     * Returns the code for a type, or 0 for null, so value(CAM) gives 2.
     */
    public static int value(CamType angle) {
        return angle != null ? angle.value : 0;
    }
}
