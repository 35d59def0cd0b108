package com.bytedance.android.live.liveinteract.api;

import com.bytedance.ies.sdk.widgets.LiveWidget;

/**
 * The widget of a link-mic mode (cross-room, in-room audio, video talk, multi-anchor) that
 * {@link IInteractService} creates and the room's widget manager loads; the anchor link widgets
 * build on it.
 */
public abstract class BaseLinkWidget extends LiveWidget {
}
