package com.bytedance.android.livesdk.event;

/**
 * An operation on the anchor's transform widget, on the event bus (ToolbarTransformWidgetBehavior):
 * types 1, 3 and 4 put it online, 2 offline, 3 also opens commerce; 0 is none.
 */
public class TransformWidgetOperationEvent {
    public int operationType;

    public TransformWidgetOperationEvent(int operationType) {
        this.operationType = operationType;
    }
}
