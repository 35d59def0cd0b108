/*
 * Link control contract that extends LinkControlBase and adds onLinkMessage, taking a string.
 */
package com.bytedance.android.live.liveinteract.api;

import com.bytedance.android.livesdk.interact.LinkControlBase;

/**
 * 连麦控制类widget
 */
public interface ILinkControlWidget extends LinkControlBase {

    void onLinkMessage(String value);

}
