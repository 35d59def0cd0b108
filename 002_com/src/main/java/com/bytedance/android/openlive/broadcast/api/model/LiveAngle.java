/*
 * Live angle constants, each carrying an integer code from 1 to 3.
 */
package com.bytedance.android.openlive.broadcast.api.model;

public enum LiveAngle {
    STANDARD(1),
    ANGLE_180(2),
    ANGLE_360(3);

    public final int value;

    LiveAngle(int value) {
        this.value = value;
    }

    /**
     * Returns the code for an angle, or 0 for null, so value(ANGLE_360) gives 3.
     */
    public static int value(LiveAngle angle) {
        return angle != null ? angle.value : 0;
    }
}
