// Stands in for Barrage of the danmaku library (com.ss.ugc.live.barrage.model), which no registry
// serves: the name the layouts use for core.Barrage.
package com.ss.ugc.live.barrage.model;

public abstract class Barrage extends com.ss.ugc.live.barrage.core.Barrage {
    /** Whether a barrage was last added to or removed from a running list. */
    public enum ChangeType {
        Added, Removed
    }
}
