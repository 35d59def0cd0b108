/*
 * Carries an integer event type with an optional payload that handlers check with instanceof.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

public final class ViewModelEvent {
    public int type;
    public Object data;

    public ViewModelEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
