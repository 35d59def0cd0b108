package com.bytedance.android.livesdk.interact;

/**
 * What the room knows of its link-mic control widget: a marker type, so the room holds the widget
 * that IInteractService made without naming the link-mic classes.
 */
public interface LinkControlBase {
}
