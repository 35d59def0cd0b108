/*
 * Mutable pair of an active flag and an int level, both public.
 */
package com.bytedance.android.live.liveinteract.api.model.state;

public class StateHolder {
    public boolean active;
    public int level;

    public StateHolder(boolean active, int level) {
        this.active = active;
        this.level = level;
    }
}
