/*
 * Event that DegradeManager posts on the EventBus, carrying the degrade level.
 */
package com.bytedance.android.livesdk.performance;

public class DegradeEvent {
    public boolean enabled = true;
    public int degradeLevel;

    public DegradeEvent(boolean enable, int level) {
        this.degradeLevel = level;
    }
}
