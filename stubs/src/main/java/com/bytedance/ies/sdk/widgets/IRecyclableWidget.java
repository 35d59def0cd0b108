// Stands in for the widget framework's IRecyclableWidget (com.bytedance.ies.sdk.widgets), which no
// registry serves: a widget that is kept after it is unloaded, to be loaded again.
package com.bytedance.ies.sdk.widgets;

public interface IRecyclableWidget {
    void setRecyclable();

    /** Whether it is loaded now. */
    boolean isAlive();

    /** Drops what it kept for being loaded again. */
    void clearAfterDestroyed();
}
