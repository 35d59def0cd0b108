// Stands in for the widget framework's LiveWidget (com.bytedance.ies.sdk.widgets), which no registry
// serves: the Widget of the live room.
package com.bytedance.ies.sdk.widgets;

public abstract class LiveWidget extends Widget {
}
